package com.bin.david.form.data.format.title;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.column.Column;

/** Stand-in for SmartTable's ITitleDrawFormat: measures and draws the column titles. */
public interface ITitleDrawFormat {
    int measureWidth(Column column, TableConfig config);

    int measureHeight(TableConfig config);

    void draw(Canvas canvas, Column column, Rect rect, TableConfig config);
}
