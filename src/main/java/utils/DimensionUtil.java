package utils;

import android.content.Context;

public final class DimensionUtil {
    /**
     * 将 dp 单位的尺寸转为像素
     */
    public static float toPixels(int dimension, Context context) {
        return t7.a_2.a(context, dimension);
    }
}
