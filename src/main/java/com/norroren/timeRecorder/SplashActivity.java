/*
 * Splash screen that shows the activity_splash layout only until its content hook runs, then hands
 * control to MainActivity.
 */
package com.norroren.timeRecorder;

import android.view.View;

import com.norroren.timeRecorder.main.MainActivity;
import com.norroren.timerecorder.R;

import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.Map;

import app.mvi.BaseActivity;

import utils.ActivityStarter;

public final class SplashActivity extends BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    // Opens the main screen and closes the splash screen
    @Override
    public void onCreateContent() {
        ActivityStarter.INSTANCE.startActivityFor(Reflection.getOrCreateKotlinClass(MainActivity.class), this);
        // Calling finish after starting MainActivity removes the splash from the back stack, so
        // pressing Back on the main screen does not return here.
        this.finish();
    }
}
