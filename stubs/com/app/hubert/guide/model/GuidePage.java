package com.app.hubert.guide.model;

import android.view.View;

/**
 * Stand-in for NewbieGuide's GuidePage: one page of a guide, its layout and the views it
 * highlights.
 */
public class GuidePage {
    private int layoutRes;
    private View highLight;
    private RelativeGuide relativeGuide;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /**
     * Each call replaces the one stored view here, while NewbieGuide adds every call to a list of
     * highlights.
     */
    public GuidePage addHighLight(View view) {
        this.highLight = view;
        return this;
    }

    public GuidePage addHighLight(View view, RelativeGuide relativeGuide) {
        this.highLight = view;
        this.relativeGuide = relativeGuide;
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public int getLayoutRes() {
        if (layoutRes == 0 && relativeGuide != null) {
            return relativeGuide.layout;
        }
        return layoutRes;
    }
}
