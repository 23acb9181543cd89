package com.bin.david.form.data.column;

import android.graphics.Paint;

import com.bin.david.form.data.format.draw.IDrawFormat;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for SmartTable's Column: a titled column of cells drawn by one format. */
public class Column<T> {
    private String columnName;
    private List<T> datas = new ArrayList<>();
    private IDrawFormat<T> drawFormat;
    private Paint.Align textAlign;

    public Column(String columnName, IDrawFormat<T> drawFormat) {
        this.columnName = columnName;
        this.drawFormat = drawFormat;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public IDrawFormat<T> getDrawFormat() {
        return drawFormat;
    }

    /** Null: the column title style's alignment applies. */
    public Paint.Align getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(Paint.Align textAlign) {
        this.textAlign = textAlign;
    }

    /** The text of the cell in a row. */
    public String format(int position) {
        T data = datas.get(position);
        return data == null ? "" : String.valueOf(data);
    }
}
