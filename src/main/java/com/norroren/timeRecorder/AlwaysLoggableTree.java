package com.norroren.timeRecorder;

import com.orhanobut.logger.AndroidLogAdapter;

// Lets every message through to logcat, whatever its priority or tag
public final class AlwaysLoggableTree extends AndroidLogAdapter {
    /**
     * Ignores both arguments, so no level or tag is ever filtered out.
     */
    @Override
    public boolean isLoggable(int level, String tag) {
        return true;
    }
}
