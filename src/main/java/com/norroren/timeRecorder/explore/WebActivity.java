/*
 * Shows a web page in a WebView, driven entirely by the launching Intent. The "url" extra is
 * loaded if present, and the "title" extra becomes the screen title. Both extras are logged, and
 * the action bar gets an up arrow because showsHomeAsUp returns true.
 */
package com.norroren.timeRecorder.explore;

import android.view.View;
import android.webkit.WebView;

import app.AppLog;

import com.norroren.timerecorder.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.LinkedHashMap;
import java.util.Map;

import app.mvi.BaseActivity;

public final class WebActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public WebActivity() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    public void setupViews() {
        String url = getIntent().getStringExtra("url");
        AppLog.INSTANCE.logInfo("url: " + url);
        // Without a url extra the WebView is never given a page to load, and no error is shown.
        if (url != null) {
            ((WebView) findViewCached(R.id.web)).loadUrl(url);
        }

        String title = getIntent().getStringExtra("title");
        AppLog.INSTANCE.logInfo("title: " + title);
        // This runs even when the title extra is absent, in which case it passes null.
        setTitle(title);

        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(showsHomeAsUp());
        }
    }

    @Override
    public boolean showsHomeAsUp() {
        return true;
    }

    /**
     * Hits return the stored view, and misses fall back to findViewById. Only non-null results are
     * stored, so a missing id is looked up again on every call.
     */
    public View findViewCached(int id) {
        Map<Integer, View> map = viewCache;
        View cachedView = map.get(id);
        if (cachedView == null) {
            cachedView = findViewById(id);
            if (cachedView != null) {
                map.put(id, cachedView);
            } else {
                cachedView = null;
            }
        }
        return cachedView;
    }

    public static final class Companion {

        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
