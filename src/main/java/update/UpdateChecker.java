/*
 * Starts an asynchronous update check for a package. Bad arguments or a missing network are
 * reported straight to the callback as an Intent with an integer "status" extra. Otherwise the app
 * context is initialised, version info is logged, and an UpdateTask built from a no-dialog
 * UpdateRequest runs on a shared thread pool and reports to the same callback.
 */
package update;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.context.AppContext;
import app.format.UpdateCallback;
import app.format.UpdateRequest;
import app.format.UpdateTask;

import app.network.NetworkUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UpdateChecker {

    private static final ExecutorService UPDATE_EXECUTOR = Executors.newCachedThreadPool();

    public static void checkUpdate(Context context, String packageName, UpdateCallback callback) {
        // A null callback leaves nowhere to report, so in that case the call just returns.
        if (context == null || TextUtils.isEmpty(packageName) || callback == null) {
            if (callback != null) {
                Intent intent = new Intent();
                intent.putExtra("status", 1); // 参数错误
                callback.onResult(intent);
            }
            return;
        }

        if (!NetworkUtils.isConnected(context)) {
            Intent intent = new Intent();
            intent.putExtra("status", 2); // 网络不可用
            callback.onResult(intent);
            return;
        }

        // logVersion also initialises AppContext, which happens before the task is created.
        logVersion(context);

        UpdateRequest detailRequest = new UpdateRequest.Builder()
                .setShowDialog(false)
                .setPackageName(packageName)
                .build();

        UpdateTask detailTask = new UpdateTask(context, detailRequest, callback);
        // Tasks run on a shared cached pool whose idle threads are released after a timeout.
        detailTask.executeOnExecutor(UPDATE_EXECUTOR);
    }

    public static void logVersion(Context context) {
        AppContext.init(context);
        Log.i("updatesdk", "UpdateSDK version is: 2.0.6.302 ,flavor: envrelease ,pkgName: " + context.getPackageName());
    }
}
