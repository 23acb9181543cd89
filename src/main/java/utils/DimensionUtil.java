/*
 * Converts a dp value to pixels for the current display.
 */
package utils;

import android.content.Context;
import android.util.TypedValue;

public final class DimensionUtil {
    /**
     * 将 dp 单位的尺寸转为像素
     */
    public static float toPixels(int dimension, Context context) {
        // Scales by the display density, so 16 dp with a density of 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimension, context.getResources().getDisplayMetrics());
    }
}
