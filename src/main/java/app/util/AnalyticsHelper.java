/*
 * Forwards activity pause and resume to Umeng's MobclickAgent session tracking through a shared
 * singleton, passing the Context unchanged.
 */
package app.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.umeng.analytics.MobclickAgent;

public final class AnalyticsHelper {
    public static final AnalyticsHelper INSTANCE = new AnalyticsHelper();

    public final void pauseSession(@NonNull Context context) {
        MobclickAgent.onPause(context);
    }

    public final void resumeSession(@NonNull Context context) {
        MobclickAgent.onResume(context);
    }
}
