package com.app.hubert.guide.core;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for NewbieGuide's Controller: shows the builder's pages one after another as an overlay
 * on the anchor (the activity's content by default); a tap moves to the next page, and after the
 * last the guide is removed. A label that was shown once is not shown again unless alwaysShow.
 */
public class Controller {
    private final Builder builder;
    private FrameLayout overlay;
    private int index;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        SharedPreferences prefs = builder.activity.getSharedPreferences("NewbieGuide", 0);
        if (builder.pages.isEmpty() || (!builder.alwaysShow && prefs.getBoolean(builder.label, false))) {
            return;
        }
        prefs.edit().putBoolean(builder.label, true).apply();
        ViewGroup anchor = builder.anchor != null ? builder.anchor
                : (ViewGroup) builder.activity.getWindow().getDecorView();
        overlay = new FrameLayout(builder.activity);
        overlay.setOnClickListener(v -> showPage(index + 1));
        anchor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShowed(this);
        }
        showPage(0);
    }

    private void showPage(int page) {
        overlay.removeAllViews();
        if (page >= builder.pages.size()) {
            remove();
            return;
        }
        index = page;
        int layoutRes = builder.pages.get(page).getLayoutRes();
        if (layoutRes != 0) {
            LayoutInflater.from(builder.activity).inflate(layoutRes, overlay, true);
        }
    }

    public void remove() {
        if (overlay == null) {
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        if (builder.listener != null) {
            builder.listener.onRemoved(this);
        }
    }
}
