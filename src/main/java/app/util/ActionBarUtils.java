/*
 * Sets action-bar titles on a BaseActivity from a String or a string resource, and in some paths
 * also syncs the home-as-up button with the activity's showHomeAsUp(). Each step re-reads
 * getSupportActionBar() and quietly skips that step when it returns null, so activities without an
 * action bar are left alone.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;

import app.mvi.BaseActivity;

import java.util.Objects;

public final class ActionBarUtils {
    public static final ActionBarUtils INSTANCE;

    static {
        INSTANCE = new ActionBarUtils();
    }

    public final void setActivityTitle(@NonNull String string, @NonNull BaseActivity activity) {
        // The argument order is swapped relative to setTitleIfChanged, so an unchanged or null
        // title is skipped here too.
        setTitleIfChanged(activity, string);
    }

    public final <T extends BaseActivity> void setTitleResWithHome(@NonNull T activity, @StringRes int res) {
        // Formats the resource with no arguments and always applies it along with the home-as-up
        // flag, unlike setTitleIfChanged.
        String title = StringResKt.getFormattedString(res);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
        ActionBar actionBar2 = activity.getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(activity.showHomeAsUp());
        }
    }

    public static final <T extends BaseActivity> void setTitleIfChanged(@NonNull T activity, @Nullable String string) {
        if (string == null) return;
        ActionBar actionBar = activity.getSupportActionBar();
        CharSequence title = (actionBar != null) ? actionBar.getTitle() : null;
        // This uses the current title's own equals, so only a title equal to the String counts as
        // unchanged. For example, current "Home" and new "Home" returns here without touching the
        // home button, while "Stats" sets both.
        if (Objects.equals(title, string)) return;
        ActionBar actionBar2 = activity.getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setTitle(string);
        }
        ActionBar actionBar3 = activity.getSupportActionBar();
        if (actionBar3 != null) {
            actionBar3.setDisplayHomeAsUpEnabled(activity.showHomeAsUp());
        }
    }

    public static final <T extends BaseActivity> void setTitleRes(@NonNull T activity, @StringRes int res) {
        // Only the title changes here; the home-as-up state is left as it is.
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResKt.getFormattedString(res));
        }
    }
}
