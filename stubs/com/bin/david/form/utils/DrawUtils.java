package com.bin.david.form.utils;

import android.graphics.Paint;

import com.bin.david.form.data.style.FontStyle;

/** Stand-in for SmartTable's DrawUtils: text measures for drawing in a cell. */
public final class DrawUtils {
    private DrawUtils() {
    }

    /** The height of one line in the style's font. */
    public static int getTextHeight(FontStyle style, Paint paint) {
        style.fillPaint(paint);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) (metrics.descent - metrics.ascent);
    }

    /** The x to draw at so that the text is centred between left and right, for the paint's align. */
    public static float getTextCenterX(int left, int right, Paint paint) {
        Paint.Align align = paint.getTextAlign();
        if (align == Paint.Align.LEFT) {
            return left;
        }
        if (align == Paint.Align.RIGHT) {
            return right;
        }
        return (left + right) / 2f;
    }

    /** The baseline that centres one line of text on centerY. */
    public static float getTextCenterY(int centerY, Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return centerY - (metrics.ascent + metrics.descent) / 2f;
    }
}
