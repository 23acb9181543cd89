package com.app.hubert.guide.util;

import android.content.Context;

/** Stand-in for NewbieGuide's ScreenUtils: dp to pixels on the device's screen. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
