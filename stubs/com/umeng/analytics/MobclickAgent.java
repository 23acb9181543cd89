package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's page analytics (not served here): page events are accepted and dropped.
 */
public final class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
