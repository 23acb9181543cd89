/*
 * Shows one day's activity statistics as a pie chart and a clickable list, driven by a view model
 * that takes merged UI events and answers with chart-update actions. Item clicks, range changes
 * and refresh requests are pushed into three channels, and observeEvents turns them into events.
 * The view model's actions arrive in handleEvent, which either redraws the list and chart or
 * starts another screen. Views are looked up through an id cache that is emptied when the
 * fragment's view is destroyed.
 */
package activitystat.day;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;


import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.norroren.timeRecorder.statistics.activityStat.ActivityStatActivity;
import com.norroren.timeRecorder.statistics.statInfo.ViewState;
import com.norroren.timeRecorder.timeRecord.list.TimeRecordListActivity;
import com.norroren.timerecorder.R;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;
import org.koin.androidx.viewmodel.scope.ScopeExtKt;
import org.koin.core.scope.Scope;

import app.FlowExtKt;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.mvi.BaseMVIFragment;

import statInfo.StatEvent;
import statInfo.StatInfoViewModel;
import statInfo.ChartUpdateAction;

import app.statistics.ActivityStatItem;

import statistics.flow.StatisticsCategoryKind;

import app.util.StringResKt;
import app.util.ViewUtilsKt;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ActivityStatDayFragment extends BaseMVIFragment<StatEvent, ViewState, ChartUpdateAction, StatInfoViewModel> {
    public static final Companion Companion = new Companion();

    // Adapter
    public ActivityStatAdapter adapter;
    /**
     * Keyed by view id. It holds only views that were actually found and is emptied by clearViews.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Resolved on the first getViewModel call. The owner producer returns the fragment itself, so
     * the view model lives in this fragment's store and is built by the Koin factory from the
     * fragment's scope with an empty state.
     */
    public final Lazy viewModelLazy;

    // Event channels exposed by this Fragment
    public final Channel<ActivityStatItem> itemClicks;
    public final Channel<Pair<Date, Date>> rangeChanges;
    public final Channel<Unit> refreshRequests;

    public ActivityStatDayFragment() {
        super();
        Function0<Bundle> state = ScopeExtKt.emptyState();
        Function0<Fragment> ownerProducer = () -> this;
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(StatInfoViewModel.class),
                () -> ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore(),
                () -> GetViewModelFactoryKt.getViewModelFactory(
                        (ViewModelStoreOwner) ownerProducer.invoke(),
                        Reflection.getOrCreateKotlinClass(StatInfoViewModel.class),
                        null,
                        null,
                        state,
                        scope
                )
        );
        // Capacity -2 is the kotlinx BUFFERED constant, which gives each channel the default
        // buffer. When that buffer is full, offer returns false and does not queue the value
        // instead of suspending.
        itemClicks = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        rangeChanges = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        refreshRequests = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
    }

    /**
     * Looks up a view of the fragment's layout, caching it by id.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        // Returns null when there is no root view and when the id is not in the layout. Misses are
        // not cached, so a later call looks the view up again.
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public StatInfoViewModel getViewModel() {
        return (StatInfoViewModel) viewModelLazy.getValue();
    }

    @Override
    public void handleEvent(ChartUpdateAction event) {
        // The pie action redraws both the list and the chart, while the bar action only rebuilds
        // the list. The two Show actions start other screens, and any other action is ignored.
        if (event instanceof ChartUpdateAction.UpdateRvStatInfoAndUpdatePieChart) {
            ChartUpdateAction.UpdateRvStatInfoAndUpdatePieChart pieEvent = (ChartUpdateAction.UpdateRvStatInfoAndUpdatePieChart) event;
            showPieData(
                    pieEvent.getStatInfos(),
                    pieEvent.getPieEntries(),
                    pieEvent.getColors()
            );
        } else if (event instanceof ChartUpdateAction.UpdateRvStatInfoAndUpdateBarChart) {
            setupList(((ChartUpdateAction.UpdateRvStatInfoAndUpdateBarChart) event).getStatInfos());
        } else if (event instanceof ChartUpdateAction.ShowActivityStatOfCategory) {
            ChartUpdateAction.ShowActivityStatOfCategory categoryEvent = (ChartUpdateAction.ShowActivityStatOfCategory) event;
            openActivityStat(
                    categoryEvent.getActivityId(),
                    categoryEvent.getStatPeriod(),
                    categoryEvent.getStatStartTime(),
                    categoryEvent.getStatEndTime()
            );
        } else if (event instanceof ChartUpdateAction.ShowTimeRecordOfActivity) {
            ChartUpdateAction.ShowTimeRecordOfActivity recordEvent = (ChartUpdateAction.ShowTimeRecordOfActivity) event;
            openTimeRecordList(
                    recordEvent.getActivityId(),
                    recordEvent.getStatPeriod(),
                    recordEvent.getStatType(),
                    recordEvent.getStatStartTime(),
                    recordEvent.getStatEndTime()
            );
        }
    }

    public final void setupChart() {
        // Hides the legend and the description. With percent values turned on, slice values are
        // shown as a share of the total, and the PercentFormatter in configurePieData formats them
        // that way.
        int chartId = R.id.pcRecords;
        ((PieChart) findCachedViewById(chartId)).getLegend().setEnabled(false);
        ((PieChart) findCachedViewById(chartId)).getDescription().setEnabled(false);
        ((PieChart) findCachedViewById(chartId)).setUsePercentValues(true);
    }

    /**
     * Init is emitted once, as soon as collection starts. The other three streams emit whenever
     * their channels receive a value.
     */
    @Override
    public Flow<StatEvent> observeEvents() {
        // Combine any events we want from this ui
        return FlowKt.merge(
                FlowKt.flowOf(StatEvent.Init.INSTANCE),
                FlowExtKt.mapFlow(itemClicks, it -> new StatEvent.StatItemClicked(it)),
                FlowExtKt.mapFlow(rangeChanges, it -> new StatEvent.StatDateRangeChanged(it)),
                FlowExtKt.mapFlow(refreshRequests, it -> StatEvent.Refresh.INSTANCE)
        );
    }

    // Public API for consumers
    public final void requestStatRange(Date startDate, Date endDate) {
        // The two dates travel as a pair and reach the view model as a StatDateRangeChanged event.
        rangeChanges.offer(new Pair<>(startDate, endDate));
    }

    public final void requestRefresh() {
        // Unit carries no data; it only signals a Refresh event.
        refreshRequests.offer(Unit.INSTANCE);
    }

    @Override
    public void render(ViewState viewState) {
    }

    public final void openActivityStat(
            Long activityId,
            Integer statPeriod,
            Long statStartTime,
            Long statEndTime
    ) {
        // The helpers nest, so the innermost call runs first. The intent gets statPeriod, then
        // category (holding the activity id), the start and end times, and a localized title.
        startIntent(putString(putLong(putLong(putLong(
                newIntentWithInt(ActivityStatActivity.class, "statPeriod", statPeriod),
                "category", activityId),
                "statStartTime", statStartTime),
                "statEndTime", statEndTime),
                "title", StringResKt.getString(R.string.category_statistics)));
    }

    public final void openTimeRecordList(
            Long activityId,
            Integer statPeriod,
            int statType,
            Long statStartTime,
            Long statEndTime
    ) {
        // Only an exact match with the Category value keeps the category type. Any other statType,
        // including unknown values, is sent as Activity.
        boolean isCategory = statType == StatisticsCategoryKind.Category.getValue();

        int statTypeValue = isCategory ? StatisticsCategoryKind.Category.getValue() : StatisticsCategoryKind.Activity.getValue();

        // The activity id goes under the key "activity", followed by the period, the normalized
        // type, the start time and the end time.
        startIntent(putLong(putLong(putInt(putInt(
                newIntentWithLong(TimeRecordListActivity.class, "activity", activityId),
                "statPeriod", statPeriod),
                "statType", statTypeValue),
                "statStartTime", statStartTime),
                "statEndTime", statEndTime));
    }

    public final void showPieData(
            List<ActivityStatItem> statInfos,
            List<? extends PieEntry> pieEntries,
            List<Integer> colors
    ) {
        // The list is rebuilt even when there are no pie entries, so it reflects the latest
        // statistics in both branches.
        setupList(statInfos);

        // With no entries, the message view replaces the chart. Otherwise the chart is shown and
        // the message is hidden.
        if (!pieEntries.isEmpty()) {
            configurePieData(pieEntries, colors);
            ((TextView) findCachedViewById(R.id.tvMessage)).setVisibility(View.GONE);
            ((PieChart) findCachedViewById(R.id.pcRecords)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findCachedViewById(R.id.tvMessage)).setVisibility(View.VISIBLE);
            ((PieChart) findCachedViewById(R.id.pcRecords)).setVisibility(View.GONE);
        }
    }

    /**
     * 统计指定类别下所有活动的饼状图
     */
    public final void configurePieData(List<? extends PieEntry> pieEntries, List<Integer> colors) {
        PieChart chart = (PieChart) findCachedViewById(R.id.pcRecords);
        // The chart is null when no view exists, and then nothing is drawn.
        if (chart == null) {
            return;
        }

        // The raw cast lets a list of PieEntry subtypes pass as List<PieEntry>. The label is empty
        // because the legend is disabled.
        PieDataSet dataSet = new PieDataSet((List) pieEntries, "");
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(11f);
        data.setValueFormatter(new PercentFormatter(chart));
        chart.setEntryLabelColor(StringResKt.getColor(R.color.gray_8));
        dataSet.setDrawValues(true);
        // -1 is the ARGB int for opaque white, used for the value text drawn on the slices.
        data.setValueTextColor(-1);

        chart.setData(data);
        // Redraws with the new data, then runs a 1400 ms Y-axis animation.
        chart.invalidate();

        chart.animateY(1400, Easing.EaseInOutQuad);

        // Sets the message visibility here too, so that callers other than showPieData also get
        // it.
        if (!pieEntries.isEmpty()) {
            ((TextView) findCachedViewById(R.id.tvMessage)).setVisibility(View.GONE);
        } else {
            ((TextView) findCachedViewById(R.id.tvMessage)).setVisibility(View.VISIBLE);
        }
    }

    public final void setupList(List<ActivityStatItem> statInfos) {
        // Each call builds a new adapter and replaces the field. A click pushes the tapped item
        // into itemClicks, and observeEvents maps it to StatItemClicked.
        ViewUtilsKt.onItemClick(adapter = new ActivityStatAdapter(statInfos), it -> {
            itemClicks.offer(it);
            return Unit.INSTANCE;
        });

        RecyclerView rvStatInfos = (RecyclerView) findCachedViewById(R.id.rvStatInfos);
        // Without the recycler view, the new adapter stays in the field but is not attached.
        if (rvStatInfos == null) {
            return;
        }
        rvStatInfos.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops lookups from returning views of the destroyed layout once a new
        // view is created.
        clearViews();
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_stat_day;
    }

    @Override
    public void initViews() {
        // Only chart options are set here; the list and the data are filled in when actions reach
        // handleEvent.
        setupChart();
    }

    public static final class Companion {
        public Companion() {}
    }
}
