package app.format;

import android.content.Intent;

/**
 * Stand-in for the Huawei UpdateSDK's update-check callback (not served here): receives the
 * result as an Intent whose "status" extra holds the status code.
 */
public interface UpdateCallback {
    void onResult(Intent intent);
}
