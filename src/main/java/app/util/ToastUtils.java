/*
 * Shows short or long toasts from any thread by wrapping each toast in a Function0 action and
 * handing it to postOrRun. postOrRun calls the action at once on the main thread or posts it to
 * the main looper. The Context comes from the caller, from the application instance, or, for
 * fragments, from the hosting BaseActivity's own showToast.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.FlowBindingKt;
import app.TimeRecorderApp;
import app.mvi.BaseActivity;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToastUtils {
    public static final ToastUtils INSTANCE = new ToastUtils();
    public static final ToastUtils instance = INSTANCE;

    // Runs the action directly on the main thread, otherwise posts it there
    public static final void postOrRun(Function0<Unit> action) {
        // Each off-thread call creates a new Handler on the main looper, and the posted Runnable
        // forwards to invokeAction.
        if (FlowBindingKt.isMainThread()) action.invoke();
        else new Handler(Looper.getMainLooper()).post(() -> invokeAction(action));
    }

    /**
     * It takes a raw Function0, so it accepts any of the toast action classes below.
     */
    public static final void invokeAction(@NonNull Function0 action) {
        action.invoke();
    }

    public final void showShortToast(@NonNull String string, @NonNull Context context) {
        postOrRun(new ShortToastAction(context, string));
    }

    public static final void showLongToast(@NonNull Context context, @NonNull String msg) {
        postOrRun(new LongToastAction(context, msg));
    }

    public final void showToast(@NonNull Context context, @NonNull String msg) {
        // Same as showShortToast with the arguments reordered.
        showShortToast(msg, context);
    }

    public final void showInFragment(@NonNull Fragment fragment, @NonNull String msg) {
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment gives null and a host that is not a BaseActivity fails this check;
        // in both cases no toast is shown.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showToast(msg);
        }
    }

    public final void showAppToast(@NonNull String msg) {
        // This uses the application context, so it works without any activity in front.
        showToast(TimeRecorderApp.Companion.getInstance(), msg);
    }

    /**
     * Captures the context and message so the toast can be built later on the main thread; invoke
     * shows it with LENGTH_LONG and returns Unit.
     */
    private static final class LongToastAction extends Lambda implements Function0 {
        @NonNull
        public final Context context;
        @NonNull
        public final String msg;

        public LongToastAction(@NonNull Context context, @NonNull String msg) {
            super(0);
            this.context = context;
            this.msg = msg;
        }

        public final void showToast() {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }

        @Override
        public Object invoke() {
            showToast();
            return Unit.INSTANCE;
        }
    }

    /**
     * This class is not static, so each instance keeps a reference to its enclosing ToastUtils,
     * unlike LongToastAction.
     */
    private final class ShortToastAction extends Lambda implements Function0 {
        @NonNull
        public final Context context;
        @NonNull
        public final String msg;

        public ShortToastAction(@NonNull Context context, @NonNull String msg) {
            super(0);
            this.context = context;
            this.msg = msg;
        }

        public final void showToast() {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public Object invoke() {
            showToast();
            return Unit.INSTANCE;
        }
    }
}
