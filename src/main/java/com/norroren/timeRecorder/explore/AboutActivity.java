/*
 * Shows an about screen whose only interactive view, the privacy button, hands a fixed
 * privacy-policy page and a localized title to Browser.openUrl. Views are found through
 * findViewCached, which keeps each found view in viewCache so later lookups of the same id skip
 * findViewById.
 */
package com.norroren.timeRecorder.explore;

import android.view.View;
import android.widget.TextView;

import com.norroren.timerecorder.R;

import defaults.Browser;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import app.mvi.BaseActivity;

import kotlin.Unit;

import app.util.StringResKt;
import app.util.ViewUtilsKt;

public final class AboutActivity extends BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public Integer getTitleResId() {
        return R.string.about;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    public void setupViews() {
        TextView btnPrivacy = (TextView) findViewCached(R.id.btnPrivacy);
        Intrinsics.checkNotNullExpressionValue(btnPrivacy, "btnPrivacy");
        ViewUtilsKt.setOnSingleClick(btnPrivacy, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            Browser.openUrl(
                    this,
                    "https://www.appmaker.example/protocol/privacy.html",
                    StringResKt.getFormattedString(R.string.privacy_police)
            );
            return Unit.INSTANCE;
        });
    }

    /**
     * Only non-null results are stored, so an id absent from the layout is searched again on every
     * call and yields null each time.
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
}
