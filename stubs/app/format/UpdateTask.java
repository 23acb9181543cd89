package app.format;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Huawei UpdateSDK's update-check task (not served here). There is no app store
 * to ask, so on the executor it reports "no update" to the callback: status 3 and the package
 * name asked about.
 */
public final class UpdateTask {
    public static final int STATUS_NO_UPDATE = 3;

    private final UpdateRequest request;
    private final UpdateCallback callback;

    public UpdateTask(Context context, UpdateRequest request, UpdateCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    public UpdateTask executeOnExecutor(Executor executor) {
        executor.execute(() -> {
            Intent intent = new Intent();
            intent.putExtra("status", STATUS_NO_UPDATE);
            intent.putExtra("packageName", request.packageName);
            callback.onResult(intent);
        });
        return this;
    }
}
