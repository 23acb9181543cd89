package app.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws into the given bounds with the caller's paint; unlike MeasuredCanvasDrawer it takes no
 * value.
 */
public interface CanvasDrawer {
    /**
     *
     * @param canvas target canvas
     * @param bounds drawing area
     * @param paint paint with color, stroke and text properties if needed
     */
    void draw(Canvas canvas, Rect bounds, Paint paint);
}
