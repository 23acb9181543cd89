/*
 * Screen that lists activities for a multi-activity selection and acts as the MultiActivityView
 * for a lazily resolved MultiActivityPresenter, which receives this activity as its parameter.
 * showSelectionAdapter builds the list adapter. updateSelection replaces its rows, and showPrompt
 * and scheduleUpdateRatioGuide update the rest of the screen. The callback given to
 * enableDragAndDrop reports the adapter's current rows to onSelectionChanged, and the confirm
 * button sends them to confirmSelection. Every view lookup goes through a per-activity cache, and
 * every path that reads the adapter does nothing while it is still null.
 */
package com.norroren.timeRecorder.activity.selectMultiActivity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppLog;
import app.mvi.BasePresenter;
import app.selectmulti.MultiActivityAdapter;
import app.selectmulti.MultiActivityPresenter;
import app.selectmulti.MultiActivityView;
import app.util.ViewUtilsKt;
import base.BaseActivity;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.model.GuidePage;
import com.norroren.timerecorder.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import utils.Guides;
import utils.ViewPagerExt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择多个活动-页面
 */
public final class SelectMultiActivityActivity extends BaseActivity implements MultiActivityView {

    public static final Companion Companion = new Companion(null);

    @Override
    public Integer getTitleResId() {
        return R.string.select_multiple_activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_multi_activity;
    }

    @Override
    public void setupViews() {
        // Only the confirm button is wired here; the list adapter is set up separately in
        // showSelectionAdapter.
        bindConfirmButton();
    }

    /**
     * Null until showSelectionAdapter runs; the inner listener classes read it through adapterOf.
     */
    public MultiActivityAdapter adapter;

    /**
     * Resolved once under a lock on first getValue, through the PresenterProvider built in the
     * constructor.
     */
    public final Lazy presenter$delegate;

    @Override
    public BasePresenter getPresenter() {
        return getPresenterInstance();
    }

    public final MultiActivityPresenter getPresenterInstance() {
        return ((MultiActivityPresenter) presenter$delegate.getValue());
    }

    public final void bindConfirmButton() {
        Button btnConfirm = (Button) this.findCachedViewById(R.id.btnConfirm);
        Function1 onConfirm = (Function1) (new ConfirmClickListener());
        ViewUtilsKt.setOnSingleClick((View) btnConfirm, onConfirm);
    }

    @Override
    public void showSelectionAdapter(long categoryId, long categoryColor, long activityId) {
        Function0 selectionChanged = (Function0) (new SelectionChangedListener());
        this.adapter = new MultiActivityAdapter(categoryId, categoryColor, activityId);
        ViewUtilsKt.enableDragAndDrop(this.adapter, selectionChanged);
        ((RecyclerView) this.findCachedViewById(R.id.rv_list)).setAdapter((RecyclerView.Adapter) this.adapter);
    }

    @Override
    public void showPrompt(String prompt) {
        Intrinsics.checkNotNullParameter(prompt, "prompt");
        ((TextView) this.findCachedViewById(R.id.tv_tag)).setText((CharSequence) prompt);
    }

    @Override
    public void updateSelection(List<MultiActivityBean> selectedActivityList) {
        Intrinsics.checkNotNullParameter(selectedActivityList, "selectedActivityList");
        MultiActivityAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setNewData(
                CollectionsKt.toList(selectedActivityList)
            );
        }
    }

    @Override
    public void scheduleUpdateRatioGuide() {
        SelectMultiActivityActivity activity = this;
        ((RecyclerView) this.findCachedViewById(R.id.rv_list)).postDelayed(() -> showUpdateRatioGuide(activity), 200L);
    }

    /**
     * Maps view ids to views already found; it must exist before any lookup, so the constructor
     * creates it first.
     */
    public Map<Integer, View> viewCache;

    /**
     * Returns the cached view, or finds and caches it. A missing view returns null and is not
     * cached, so the next call searches again.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    /**
     * Builds the parameter supplier and the lazy presenter holder, but resolves nothing yet.
     */
    public SelectMultiActivityActivity() {
        this.viewCache = new LinkedHashMap<>();
        Function0 scopeProvider = new ScopeProvider();
        this.presenter$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            (Function0) (new PresenterProvider(this, null, scopeProvider)));
    }

    /**
     * Static accessors the inner listener classes use to reach the outer activity's adapter and
     * presenter.
     */
    public static final MultiActivityAdapter adapterOf(SelectMultiActivityActivity activity) {
        return activity.adapter;
    }

    public static final MultiActivityPresenter presenterOf(SelectMultiActivityActivity activity) {
        return activity.getPresenterInstance();
    }

    /**
     * Shows a one-page guide labeled updateRatio that highlights the first list row, with a
     * completion listener that logs its removal. It returns early when there is no adapter or it
     * has no rows (an item count of 0 is below 1), when the list has no layout manager, or when
     * row 0 has no attached view yet.
     */
    public static final void showUpdateRatioGuide(final SelectMultiActivityActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MultiActivityAdapter adapter = this$0.adapter;
        if ((adapter != null ? adapter.getItemCount() : 0) < 1) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) this$0.findCachedViewById(R.id.rv_list)).getLayoutManager();
        View anchor;
        if (layoutManager != null) {
            anchor = layoutManager.findViewByPosition(0);
        } else {
            anchor = null;
        }
        AppLog.INSTANCE.logInfo("showUpdateRatioGuide---firstItem: " + anchor);
        if (anchor == null) {
            return;
        }
        Builder guideBuilder = Guides.newGuide(this$0).setLabel("updateRatio")
                .addGuidePage(GuidePage.newInstance().addHighLight(anchor).setLayoutRes(R.layout.guide_update_activity_duration));
        Intrinsics.checkNotNullExpressionValue(guideBuilder, "GuideUtils.with(this)\n  \u2026ration)\n                )");
        ViewPagerExt.addCompleteListener(guideBuilder, UpdateRatioGuideRemoved.INSTANCE).show();
    }

    /**
     * Builds the Koin parameters for the presenter, holding only the outer activity.
     */
    final class ScopeProvider extends Lambda implements Function0 {
        @Override
        public final ParametersHolder invoke() {
            return ParametersHolderKt.parametersOf(SelectMultiActivityActivity.this);
        }

        public ScopeProvider() {
            super(0);
        }
    }

    final class ConfirmClickListener extends Lambda implements Function1 {
        @Override
        public Object invoke(Object view) {
            this.onConfirm((View) view);
            return Unit.INSTANCE;
        }

        /**
         * Sends the adapter's current rows to confirmSelection; does nothing when there is no
         * adapter or its data is null.
         */
        public final void onConfirm(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            MultiActivityAdapter adapter = SelectMultiActivityActivity.adapterOf(SelectMultiActivityActivity.this);
            if (adapter != null) {
                List selectedList = adapter.getData();
                if (selectedList == null) {
                    return;
                }

                SelectMultiActivityActivity.presenterOf(SelectMultiActivityActivity.this).confirmSelection(selectedList);
            }

        }

        public ConfirmClickListener() {
            super(1);
        }
    }

    final class SelectionChangedListener extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            this.notifySelection();
            return Unit.INSTANCE;
        }

        /**
         * Uses the same guard as the confirm handler but reports to onSelectionChanged; this is
         * the callback handed to enableDragAndDrop.
         */
        public final void notifySelection() {
            MultiActivityAdapter adapter = SelectMultiActivityActivity.adapterOf(SelectMultiActivityActivity.this);
            if (adapter != null) {
                List selectedList = adapter.getData();
                if (selectedList == null) {
                    return;
                }

                SelectMultiActivityActivity.presenterOf(SelectMultiActivityActivity.this).onSelectionChanged(selectedList);
            }

        }

        public SelectionChangedListener() {
            super(0);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
