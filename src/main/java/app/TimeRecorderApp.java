/*
 * Application subclass that stores itself in the static instance field from onCreate, so the
 * Companion can hand out the application as a Context anywhere in the process. Before onCreate
 * runs, getContext and getInstance return null. clearCache empties the CacheManager singleton.
 */
package app;

import android.app.Application;
import android.content.Context;

import cache.CacheManager;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class TimeRecorderApp extends Application {
    public static TimeRecorderApp instance;
    public static final Companion Companion = new Companion(null);

    public final void clearCache() {
        CacheManager.Companion.getInstance().clear();
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        Companion.setInstance(this);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Its marker argument is ignored; the static Companion field builds the companion through
         * it, passing null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Context getContext() {
            return TimeRecorderApp.instance;
        }

        public final TimeRecorderApp getInstance() {
            return TimeRecorderApp.instance;
        }

        public final void setInstance(TimeRecorderApp timerecorderapp) {
            TimeRecorderApp.instance = timerecorderapp;
        }
    }
}
