package app.auth;

import android.content.Intent;

import ob.a_2;

public class IntentResult
        extends ResultCode {
    public static <T> T passThrough(T value) {
        return value;
    }

    @a_2
    public Intent intent;

    /**
     * Returns the stored intent unchanged, or null if never assigned.
     */
    public Intent getIntent() {
        return passThrough(this.intent);
    }
}
