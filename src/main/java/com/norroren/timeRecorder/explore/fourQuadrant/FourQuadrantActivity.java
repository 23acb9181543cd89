/*
 * Displays activities split into four quadrants, each in its own RecyclerView backed by a
 * QuadrantAdapter. A FourQuadrantPresenter is resolved lazily from the Koin container with this
 * activity passed as its parameter. The showFirstQuadrant to showFourthQuadrant callbacks of
 * FourQuadrantView replace the matching adapter's data. Tapping an item child in any quadrant
 * opens ActivityDetailsActivity with that ActivityBean, and returning to this screen calls
 * loadActivities again. A show call that arrives before setupAdapters has run finds a null adapter
 * and drops its list.
 */
package com.norroren.timeRecorder.explore.fourQuadrant;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.BasePresenterActivity;

import com.norroren.timeRecorder.activity.ActivityBean;
import com.norroren.timeRecorder.activity.activityDetails.ActivityDetailsActivity;
import com.norroren.timerecorder.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

import app.mvi.BasePresenter;

import quadrant.FourQuadrantPresenter;
import quadrant.FourQuadrantView;
import quadrant.QuadrantAdapter;

import app.util.IntentExt;
import app.util.ViewUtilsKt;

public final class FourQuadrantActivity extends BasePresenterActivity implements FourQuadrantView {
    /**
     * Each adapter stays null until setupAdapters runs, and every show method checks for that.
     */
    public QuadrantAdapter firstQuadrantAdapter;
    public QuadrantAdapter secondQuadrantAdapter;
    public QuadrantAdapter thirdQuadrantAdapter;
    public QuadrantAdapter fourthQuadrantAdapter;
    /**
     * Holds the presenter, which is created on the first getValue under a synchronized lazy, so
     * one instance serves this activity.
     */
    public final Lazy viewModelLazy;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public FourQuadrantActivity() {
        // The provider asks Koin for FourQuadrantPresenter with no qualifier, and its parameters
        // are built from this activity, so the presenter's definition receives this activity.
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FourQuadrantDependencyProvider(this, null, new Function0<ParametersHolder>() {
            @Override
            public final ParametersHolder invoke() {
                return ParametersHolderKt.parametersOf(FourQuadrantActivity.this);
            }
        }));
    }

    public final FourQuadrantPresenter getViewModel() {
        return (FourQuadrantPresenter) this.viewModelLazy.getValue();
    }

    /**
     * A static bridge that all four click listeners use to reach openDetails on the given
     * activity.
     */
    public static final void onActivityClicked(FourQuadrantActivity activity, ActivityBean activityBean) {
        activity.openDetails(activityBean);
    }

    public final void openDetails(ActivityBean activityBean) {
        IntentExt intentExt = IntentExt.INSTANCE;
        // Builds an intent for ActivityDetailsActivity that carries the bean under the key
        // "activity", then starts it from this context.
        intentExt.launchActivity(intentExt.buildIntentWithData(Reflection.getOrCreateKotlinClass(ActivityDetailsActivity.class), this, "activity", activityBean), this);
    }

    /**
     * Creates a fresh adapter for each quadrant, gives every one the same click handling, and
     * binds them to the four lists. Calling it again replaces all the adapters along with any data
     * they held.
     */
    public final void setupAdapters() {
        firstQuadrantAdapter = new QuadrantAdapter();
        secondQuadrantAdapter = new QuadrantAdapter();
        thirdQuadrantAdapter = new QuadrantAdapter();
        fourthQuadrantAdapter = new QuadrantAdapter();
        QuadrantAdapter firstAdapter = firstQuadrantAdapter;
        // The adapter was assigned just above. Its listener casts the tapped item to ActivityBean
        // and routes it to onActivityClicked.
        if (firstAdapter != null) {
            ViewUtilsKt.setOnItemChildClick(firstAdapter, new Function1() {

                @Override
                public Object invoke(Object item) {
                    invoke((ActivityBean) item);
                    return Unit.INSTANCE;
                }

                public final void invoke(ActivityBean activityBean) {
                    Intrinsics.checkNotNullParameter(activityBean, "it");
                    FourQuadrantActivity.onActivityClicked(FourQuadrantActivity.this, activityBean);
                }
            });
        }
        QuadrantAdapter secondAdapter = secondQuadrantAdapter;
        if (secondAdapter != null) {
            ViewUtilsKt.setOnItemChildClick(secondAdapter, new Function1() {

                @Override
                public Object invoke(Object item) {
                    invoke((ActivityBean) item);
                    return Unit.INSTANCE;
                }

                public final void invoke(ActivityBean activityBean) {
                    Intrinsics.checkNotNullParameter(activityBean, "it");
                    FourQuadrantActivity.onActivityClicked(FourQuadrantActivity.this, activityBean);
                }
            });
        }
        QuadrantAdapter thirdAdapter = thirdQuadrantAdapter;
        if (thirdAdapter != null) {
            ViewUtilsKt.setOnItemChildClick(thirdAdapter, new Function1() {

                @Override
                public Object invoke(Object item) {
                    invoke((ActivityBean) item);
                    return Unit.INSTANCE;
                }

                public final void invoke(ActivityBean activityBean) {
                    Intrinsics.checkNotNullParameter(activityBean, "it");
                    FourQuadrantActivity.onActivityClicked(FourQuadrantActivity.this, activityBean);
                }
            });
        }
        QuadrantAdapter fourthAdapter = fourthQuadrantAdapter;
        if (fourthAdapter != null) {
            ViewUtilsKt.setOnItemChildClick(fourthAdapter, new Function1() {

                @Override
                public Object invoke(Object item) {
                    invoke((ActivityBean) item);
                    return Unit.INSTANCE;
                }

                public final void invoke(ActivityBean activityBean) {
                    Intrinsics.checkNotNullParameter(activityBean, "it");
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
        // Reading the presenter here triggers the lazy Koin lookup if that has not happened yet.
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
        // The adapters have to exist before any list is shown.
        setupAdapters();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from an activity's details, whose quadrant may have changed.
        getViewModel().loadActivities();
    }

    @Override
    public void showFirstQuadrant(List<ActivityBean> list) {
        // Each show method replaces the whole list held by its adapter. A call made while the
        // adapter is still null is ignored.
        Intrinsics.checkNotNullParameter(list, "firstQuadrantList");
        QuadrantAdapter adapter = firstQuadrantAdapter;
        if (adapter != null) {
            adapter.setList(list);
        }
    }

    @Override
    public void showFourthQuadrant(List<ActivityBean> list) {
        Intrinsics.checkNotNullParameter(list, "fourthQuadrantActivityList");
        QuadrantAdapter adapter = fourthQuadrantAdapter;
        if (adapter != null) {
            adapter.setList(list);
        }
    }

    @Override
    public void showSecondQuadrant(List<ActivityBean> list) {
        Intrinsics.checkNotNullParameter(list, "secondQuadrantList");
        QuadrantAdapter adapter = secondQuadrantAdapter;
        if (adapter != null) {
            adapter.setList(list);
        }
    }

    @Override
    public void showThirdQuadrant(List<ActivityBean> list) {
        Intrinsics.checkNotNullParameter(list, "thirdQuadrantActivityList");
        QuadrantAdapter adapter = thirdQuadrantAdapter;
        if (adapter != null) {
            adapter.setList(list);
        }
    }

    /**
     * All four list ids have to be in the layout, because a null result would be cast and then
     * dereferenced by setAdapter. Misses are never cached.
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
