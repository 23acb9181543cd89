/*
 * A ResultCode that also carries a packed Intent; getIntent returns it unchanged through the
 * identity helper passThrough.
 */
package app.auth;

import android.content.Intent;

import com.huawei.hms.core.aidl.annotation.Packed;

public class IntentResult
        extends ResultCode {
    public static <T> T passThrough(T value) {
        return value;
    }

    @Packed
    public Intent intent;

    public Intent getIntent() {
        return passThrough(this.intent);
    }
}
