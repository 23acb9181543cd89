package com.bin.david.form.utils;

import android.content.Context;

/** Stand-in for SmartTable's (com.github.huangyanbin:SmartTable) DensityUtils: dp/sp to pixels. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
