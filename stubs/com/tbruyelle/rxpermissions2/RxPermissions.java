package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

/**
 * Stand-in for RxPermissions (tbruyelle/RxPermissions, served only from JitPack): request(...)
 * answers at once whether the permissions are held, without asking the user. Storage permissions
 * count as held from Android 10 on, where an app writes its own external files without them.
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            boolean scopedStorage = Build.VERSION.SDK_INT >= 29 && permission.endsWith("_EXTERNAL_STORAGE");
            granted &= scopedStorage || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return Observable.just(granted);
    }
}
