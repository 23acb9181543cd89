package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.sequence.ISequenceFormat;
import com.bin.david.form.data.format.title.ITitleDrawFormat;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for SmartTable's TableData: the columns of a table and how its titles are drawn. */
public class TableData<T> {
    private String tableName;
    private List<Column> columns;
    private ITitleDrawFormat titleDrawFormat;
    private ISequenceFormat ySequenceFormat;
    private OnItemClickListener<T> onItemClickListener;

    public TableData(String tableName, List<Column> columns) {
        this.tableName = tableName;
        this.columns = columns != null ? columns : new ArrayList<>();
    }

    public String getTableName() {
        return tableName;
    }

    public List<Column> getColumns() {
        return columns;
    }

    /** The number of data rows: the longest column. */
    public int getLineSize() {
        int size = 0;
        for (Column column : columns) {
            size = Math.max(size, column.getDatas().size());
        }
        return size;
    }

    public ITitleDrawFormat getTitleDrawFormat() {
        return titleDrawFormat;
    }

    public void setTitleDrawFormat(ITitleDrawFormat titleDrawFormat) {
        this.titleDrawFormat = titleDrawFormat;
    }

    public ISequenceFormat getYSequenceFormat() {
        return ySequenceFormat;
    }

    public void setYSequenceFormat(ISequenceFormat ySequenceFormat) {
        this.ySequenceFormat = ySequenceFormat;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** A tap on a data cell: its column, text, data, column index and row index. */
    public interface OnItemClickListener<T> {
        void onClick(Column<T> column, String value, T t, int col, int row);
    }
}
