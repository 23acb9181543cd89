package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.draw.IDrawFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for SmartTable's ArrayTableData: a table from a two-dimensional array, data[column][row],
 * one title per column.
 */
public class ArrayTableData<T> extends TableData<T> {
    private final List<Column<T>> arrayColumns;

    private ArrayTableData(String tableName, List<Column<T>> arrayColumns) {
        super(tableName, new ArrayList<Column>(arrayColumns));
        this.arrayColumns = arrayColumns;
    }

    public static <T> ArrayTableData<T> create(String tableName, String[] titleNames, T[][] data,
            IDrawFormat<T> drawFormat) {
        List<Column<T>> columns = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            Column<T> column = new Column<>(titleNames == null ? "" : titleNames[i], drawFormat);
            column.setDatas(new ArrayList<>(Arrays.asList(data[i])));
            columns.add(column);
        }
        return new ArrayTableData<>(tableName, columns);
    }

    public List<Column<T>> getArrayColumns() {
        return arrayColumns;
    }
}
