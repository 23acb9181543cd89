package com.bin.david.form.data.format.sequence;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;

/**
 * Stand-in for SmartTable's ISequenceFormat: the titles of the rows. Position 0 is the column
 * title row; data row i has position i + 1.
 */
public interface ISequenceFormat {
    String format(Integer position);

    void draw(Canvas canvas, int position, Rect rect, TableConfig config);
}
