package com.bin.david.form.data.style;

import android.graphics.Color;
import android.graphics.Paint;

/** Stand-in for SmartTable's LineStyle: width and colour of grid lines. */
public class LineStyle {
    private float width = 2f;
    private int color = Color.parseColor("#dddddd");

    public LineStyle() {
    }

    public LineStyle(float width, int color) {
        this.width = width;
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public void fillPaint(Paint paint) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
    }
}
