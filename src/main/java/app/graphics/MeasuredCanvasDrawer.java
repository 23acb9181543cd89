package app.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Drawer for a typed value, which can be measured before it is drawn.
 */
public interface MeasuredCanvasDrawer<T> {
    int measure(T source);

    /**
     *
     * @param canvas target canvas
     * @param bounds drawing area
     * @param paint paint with color, stroke and text properties
     */
    void draw(Canvas canvas, Rect bounds, T value, Paint paint);
}
