package com.norroren.timeRecorder.explore.fourQuadrant;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.BasePresenterActivity;

import com.norroren.timeRecorder.activity.ActivityBean;
import com.norroren.timeRecorder.activity.activityDetails.ActivityDetailsActivity;
import com.norroren.timerecorder.R;

import gh.l_2;

import kotlin.collections.internal.a0_2;
import kotlin.collections.internal.m_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kj.b_2;

import app.mvi.BasePresenter;

import quadrant.FourQuadrantPresenter;
import quadrant.FourQuadrantView;
import quadrant.QuadrantAdapter;

import tg.f_2;
import tg.g_2;
import tg.u_2;

import app.util.IntentExt;
import app.util.ViewUtilsKt;

/**
 * Shows activities split across four lists, one QuadrantAdapter per quadrant. Tapping an item
 * child in any list opens that activity's details.
 */
public final class FourQuadrantActivity extends BasePresenterActivity implements FourQuadrantView {
    public QuadrantAdapter firstQuadrantAdapter;
    public QuadrantAdapter secondQuadrantAdapter;
    public QuadrantAdapter thirdQuadrantAdapter;
    public QuadrantAdapter fourthQuadrantAdapter;
    public final tg.e_2 viewModelLazy;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public FourQuadrantActivity() {
        // The presenter comes from FourQuadrantDependencyProvider with no qualifier. Its parameter
        // supplier is built from this activity.
        this.viewModelLazy = f_2.b(g_2.SYNCHRONIZED, new FourQuadrantDependencyProvider(this, null, new gh.a_2<kj.a_2>() {
            @Override
            public final kj.a_2 f() {
                return b_2.b(FourQuadrantActivity.this);
            }
        }));
    }

    /**
     * Every presenter access, including getPresenter, goes through viewModelLazy.
     */
    public final FourQuadrantPresenter getViewModel() {
        return (FourQuadrantPresenter) this.viewModelLazy.getValue();
    }

    /**
     * Shared entry point for all four click listeners, so every quadrant navigates the same way.
     */
    public static final void onActivityClicked(FourQuadrantActivity activity, ActivityBean activityBean) {
        activity.openDetails(activityBean);
    }

    /**
     * The bean travels under the extra key "activity"; renaming the key means changing it wherever
     * the details screen reads it.
     */
    public final void openDetails(ActivityBean activityBean) {
        IntentExt intentExt = IntentExt.INSTANCE;
        intentExt.launchActivity(intentExt.buildIntentWithData(a0_2.b(ActivityDetailsActivity.class), this, "activity", activityBean), this);
    }

    /**
     * Until this runs, all show* methods drop incoming lists because the adapter fields are still
     * null. Each adapter is created before its listener is set and before it is attached to its
     * list.
     */
    public final void setupAdapters() {
        firstQuadrantAdapter = new QuadrantAdapter();
        secondQuadrantAdapter = new QuadrantAdapter();
        thirdQuadrantAdapter = new QuadrantAdapter();
        fourthQuadrantAdapter = new QuadrantAdapter();
        QuadrantAdapter firstAdapter = firstQuadrantAdapter;
        if (firstAdapter != null) {
            // The four listeners differ only in their adapter. Each casts the clicked item to
            // ActivityBean and routes it through onActivityClicked.
            ViewUtilsKt.setOnItemChildClick(firstAdapter, new l_2() {

                @Override
                public Object G(Object item) {
                    invoke((ActivityBean) item);
                    return u_2.a;
                }

                public final void invoke(ActivityBean activityBean) {
                    m_2.g(activityBean, "it");
                    FourQuadrantActivity.onActivityClicked(FourQuadrantActivity.this, activityBean);
                }
            });
        }
        QuadrantAdapter secondAdapter = secondQuadrantAdapter;
        if (secondAdapter != null) {
            ViewUtilsKt.setOnItemChildClick(secondAdapter, new l_2() {

                @Override
                public Object G(Object item) {
                    invoke((ActivityBean) item);
                    return u_2.a;
                }

                public final void invoke(ActivityBean activityBean) {
                    m_2.g(activityBean, "it");
                    FourQuadrantActivity.onActivityClicked(FourQuadrantActivity.this, activityBean);
                }
            });
        }
        QuadrantAdapter thirdAdapter = thirdQuadrantAdapter;
        if (thirdAdapter != null) {
            ViewUtilsKt.setOnItemChildClick(thirdAdapter, new l_2() {

                @Override
                public Object G(Object item) {
                    invoke((ActivityBean) item);
                    return u_2.a;
                }

                public final void invoke(ActivityBean activityBean) {
                    m_2.g(activityBean, "it");
                    FourQuadrantActivity.onActivityClicked(FourQuadrantActivity.this, activityBean);
                }
            });
        }
        QuadrantAdapter fourthAdapter = fourthQuadrantAdapter;
        if (fourthAdapter != null) {
            ViewUtilsKt.setOnItemChildClick(fourthAdapter, new l_2() {

                @Override
                public Object G(Object item) {
                    invoke((ActivityBean) item);
                    return u_2.a;
                }

                public final void invoke(ActivityBean activityBean) {
                    m_2.g(activityBean, "it");
                    FourQuadrantActivity.onActivityClicked(FourQuadrantActivity.this, activityBean);
                }
            });
        }
        ((RecyclerView) findViewCached(R.id.first_quadrant_list)).setAdapter(firstQuadrantAdapter);
        ((RecyclerView) findViewCached(R.id.second_quadrant_list)).setAdapter(secondQuadrantAdapter);
        ((RecyclerView) findViewCached(R.id.third_quadrant_list)).setAdapter(thirdQuadrantAdapter);
        ((RecyclerView) findViewCached(R.id.fourth_quadrant_list)).setAdapter(fourthQuadrantAdapter);
    }

    @Override
    public BasePresenter getPresenter() {
        return getViewModel();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_four_quadrant;
    }

    @Override
    public Integer getTitleResId() {
        return R.string.four_quadrant;
    }

    @Override
    public void setupViews() {
        setupAdapters();
    }

    @Override
    public void showFirstQuadrant(List<ActivityBean> list) {
        m_2.g(list, "firstQuadrantList");
        v7.a_2 adapter = firstQuadrantAdapter;
        if (adapter != null) {
            adapter.x0(list);
        }
    }

    @Override
    public void showFourthQuadrant(List<ActivityBean> list) {
        m_2.g(list, "fourthQuadrantActivityList");
        v7.a_2 adapter = fourthQuadrantAdapter;
        if (adapter != null) {
            adapter.x0(list);
        }
    }

    @Override
    public void showSecondQuadrant(List<ActivityBean> list) {
        m_2.g(list, "secondQuadrantList");
        v7.a_2 adapter = secondQuadrantAdapter;
        if (adapter != null) {
            adapter.x0(list);
        }
    }

    @Override
    public void showThirdQuadrant(List<ActivityBean> list) {
        m_2.g(list, "thirdQuadrantActivityList");
        v7.a_2 adapter = thirdQuadrantAdapter;
        if (adapter != null) {
            adapter.x0(list);
        }
    }

    /**
     * Only found views are cached, so a missing id is looked up again on every call and returns
     * null.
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
