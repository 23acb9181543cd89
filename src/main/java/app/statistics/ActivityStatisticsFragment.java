/*
 * Shows activity statistics as four ActivityStatDayFragment pages in a ViewPager2 with matching
 * tabs, where position 0 is day, 1 week, 2 month and 3 year throughout: in the page arguments, the
 * adapter, the tab labels and date routing. initViews builds the pages first, then the pager, then
 * the tabs, because the adapter reads the page fields and the tab mediator needs the adapter. Each
 * page is told its period, the Activity statistics kind and, when the arguments carry a
 * StatDateRange, its start and end times. Views are looked up once through viewCache, which
 * onDestroyView empties.
 */
package app.statistics;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.norroren.timeRecorder.statistics.main.StatDateRange;
import com.norroren.timerecorder.R;

import activitystat.day.ActivityStatDayFragment;
import app.AppLog;
import app.mvi.BaseFragment;
import statistics.flow.StatisticsCategoryKind;
import utils.ViewPagerExt;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityStatisticsFragment extends BaseFragment {
    /**
     * Page fields are null until initFragments runs, and are then replaced by restored pages when
     * the child fragment manager already holds them.
     */
    public ActivityStatDayFragment dayFragment;
    public ActivityStatDayFragment monthFragment;
    public ActivityStatDayFragment weekFragment;
    public ActivityStatDayFragment yearFragment;
    /**
     * Keyed by view id; holds only views of the current view hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Static read access to the day page, null before initFragments; the other three accessors do
     * the same for their pages.
     */
    public static final ActivityStatDayFragment getDayFragment(ActivityStatisticsFragment activityStatisticsFragment) {
        return activityStatisticsFragment.dayFragment;
    }

    public static final ActivityStatDayFragment getMonthFragment(ActivityStatisticsFragment activityStatisticsFragment) {
        return activityStatisticsFragment.monthFragment;
    }

    public static final ActivityStatDayFragment getWeekFragment(ActivityStatisticsFragment activityStatisticsFragment) {
        return activityStatisticsFragment.weekFragment;
    }

    public static final ActivityStatDayFragment getYearFragment(ActivityStatisticsFragment activityStatisticsFragment) {
        return activityStatisticsFragment.yearFragment;
    }

    public final void setupViewPager() {
        ((ViewPager2) findViewByIdCached(R.id.viewPager)).setAdapter(new FragmentStateAdapter(this) {
            // Four pages, so the pager only asks createFragment for positions 0 to 3.
            @Override
            public int getItemCount() {
                return 4;
            }

            // Hands back the page built in initFragments instead of creating one, so the fragment
            // that receives refresh and range calls is the one shown; position 3 and anything
            // above map to the year page.
            @Override // androidx.viewpager2.adapter.FragmentStateAdapter
            public Fragment createFragment(int i10) {
                ActivityStatDayFragment activityStatDayFragment = null;
                if (i10 == 0) {
                    activityStatDayFragment = ActivityStatisticsFragment.this.dayFragment;
                } else if (i10 == 1) {
                    activityStatDayFragment = ActivityStatisticsFragment.this.weekFragment;
                } else if (i10 == 2) {
                    activityStatDayFragment = ActivityStatisticsFragment.this.monthFragment;
                } else {
                    activityStatDayFragment = ActivityStatisticsFragment.this.yearFragment;
                }
                return activityStatDayFragment;
            }
        });
        ViewPager2 viewPager = (ViewPager2) findViewByIdCached(R.id.viewPager);
        // The adapter hands out the same four page objects, so none may be removed and made again.
        viewPager.setOffscreenPageLimit(3);
        // ActivityPageSelectListener, called with a position, posts it as a PeriodSelectedEvent on
        // the default EventBus.
        ViewPagerExt.addPageChangeListener(viewPager, ActivityPageSelectListener.INSTANCE);
    }

    /**
     * Labels a tab by position in the same order as createFragment; any position other than 0 to 2
     * gets the year label.
     */
    public static final void configureTab(TabLayout.Tab tab, int i10) {
        String label;
        if (i10 == 0) {
            label = PeriodTabLabels.getDayLabel();
        } else if (i10 == 1) {
            label = PeriodTabLabels.getWeekLabel();
        } else if (i10 == 2) {
            label = PeriodTabLabels.getMonthLabel();
        } else {
            label = PeriodTabLabels.getYearLabel();
        }
        tab.setText(label);
    }

    @Override // app.mvi.BaseFragment
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override // app.mvi.BaseFragment
    public int getLayoutId() {
        return R.layout.fragment_activity_statistics;
    }

    @Override // app.mvi.BaseFragment
    public void initViews() {
        // Order matters: setupViewPager's adapter returns the page fields, so they must be set
        // first, and TabLayoutMediator.attach throws if the pager has no adapter yet, so setupTabs
        // comes last.
        initFragments();
        setupViewPager();
        setupTabs();
    }

    @Override // app.mvi.BaseFragment, androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy just destroyed; emptying the map makes the next
        // hierarchy's lookups go through getView again instead of returning stale views.
        clearViewCache();
    }

    /**
     * Routes a date range to the page whose position equals i10, e.g. 2 calls
     * monthFragment.requestStatRange(startDate, endDate); values outside 0 to 3, or a page that is
     * still null, change nothing.
     */
    public final void onSelectedDateChanged(int i10, Date startDate, Date endDate) {
        AppLog.INSTANCE.logInfo("onSelectedDateChanged---date: " + startDate);
        if (i10 == 0) {
            ActivityStatDayFragment activityStatDayFragment = this.dayFragment;
            if (activityStatDayFragment != null) {
                activityStatDayFragment.requestStatRange(startDate, endDate);
                return;
            }
            return;
        }
        if (i10 == 1) {
            ActivityStatDayFragment activityStatDayFragment2 = this.weekFragment;
            if (activityStatDayFragment2 != null) {
                activityStatDayFragment2.requestStatRange(startDate, endDate);
                return;
            }
            return;
        }
        if (i10 == 2) {
            ActivityStatDayFragment activityStatDayFragment3 = this.monthFragment;
            if (activityStatDayFragment3 != null) {
                activityStatDayFragment3.requestStatRange(startDate, endDate);
                return;
            }
            return;
        }
        if (i10 != 3) {
            return;
        }
        ActivityStatDayFragment activityStatDayFragment4 = this.yearFragment;
        if (activityStatDayFragment4 != null) {
            activityStatDayFragment4.requestStatRange(startDate, endDate);
        }
    }

    public final void initFragments() {
        // A missing arguments Bundle, a missing key or a value of another class all leave
        // statDateRange null, and each page is then built with no start or end time.
        Bundle S02 = getArguments();
        StatDateRange statDateRange = null;
        Object parcelable = S02 != null ? S02.getParcelable("statDateRange") : null;
        if (parcelable instanceof StatDateRange) {
            statDateRange = (StatDateRange) parcelable;
        }
        // Fresh pages are always built first; restoredPage may discard them right after.
        initDayFragment(statDateRange);
        initWeekFragment(statDateRange);
        initMonthFragment(statDateRange);
        initYearFragment(statDateRange);
        // After the fragment is recreated, the pager restores its own saved pages under those
        // tags; taking them keeps refreshFragments and onSelectedDateChanged aimed at the pages on
        // screen rather than at the fresh, unattached ones.
        this.dayFragment = restoredPage(0, this.dayFragment);
        this.weekFragment = restoredPage(1, this.weekFragment);
        this.monthFragment = restoredPage(2, this.monthFragment);
        this.yearFragment = restoredPage(3, this.yearFragment);
    }

    // Pages the pager kept in the child fragment manager under its "f" + position tag win over new ones.
    private ActivityStatDayFragment restoredPage(int position, ActivityStatDayFragment created) {
        // findFragmentByTag gives null when nothing is stored under the tag, and the instanceof
        // check also fails for another fragment type, so created is kept in both cases.
        Fragment restored = getChildFragmentManager().findFragmentByTag("f" + position);
        return restored instanceof ActivityStatDayFragment ? (ActivityStatDayFragment) restored : created;
    }

    public final void setupTabs() {
        ((TabLayout) findViewByIdCached(R.id.tabLayout)).addTab(((TabLayout) findViewByIdCached(R.id.tabLayout)).newTab().setText(PeriodTabLabels.getDayLabel()));
        ((TabLayout) findViewByIdCached(R.id.tabLayout)).addTab(((TabLayout) findViewByIdCached(R.id.tabLayout)).newTab().setText(PeriodTabLabels.getWeekLabel()));
        ((TabLayout) findViewByIdCached(R.id.tabLayout)).addTab(((TabLayout) findViewByIdCached(R.id.tabLayout)).newTab().setText(PeriodTabLabels.getMonthLabel()));
        ((TabLayout) findViewByIdCached(R.id.tabLayout)).addTab(((TabLayout) findViewByIdCached(R.id.tabLayout)).newTab().setText(PeriodTabLabels.getYearLabel()));
        // attach clears the tab list and fills it from the adapter's four items, naming each
        // through configureTab; it needs the pager adapter set by setupViewPager.
        new TabLayoutMediator((TabLayout) findViewByIdCached(R.id.tabLayout), (ViewPager2) findViewByIdCached(R.id.viewPager),
                (tab, i10) -> ActivityStatisticsFragment.configureTab(tab, i10)).attach();
    }

    /**
     * statPeriod 1 matches the week pager position and statType is the Activity kind's value.
     * Start and end are each put only when a range was supplied, so a page given no range finds
     * neither key.
     */
    public final void initWeekFragment(StatDateRange statDateRange) {
        this.weekFragment = new ActivityStatDayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("statPeriod", 1);
        bundle.putInt("statType", StatisticsCategoryKind.Activity.getValue());
        Long l10 = null;
        Long valueOf = statDateRange != null ? Long.valueOf(statDateRange.getWeekStatStart()) : null;
        if (statDateRange != null) {
            l10 = Long.valueOf(statDateRange.getWeekStatEnd());
        }
        if (valueOf != null) {
            bundle.putLong("statStartTime", valueOf.longValue());
        }
        if (l10 != null) {
            bundle.putLong("statEndTime", l10.longValue());
        }
        ActivityStatDayFragment activityStatDayFragment = this.weekFragment;
        if (activityStatDayFragment != null) {
            activityStatDayFragment.setArguments(bundle);
        }
    }

    /**
     * statPeriod 3 marks the year page; the range's year start and end go in only when
     * statDateRange is non-null.
     */
    public final void initYearFragment(StatDateRange statDateRange) {
        this.yearFragment = new ActivityStatDayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("statPeriod", 3);
        bundle.putInt("statType", StatisticsCategoryKind.Activity.getValue());
        Long l10 = null;
        Long valueOf = statDateRange != null ? Long.valueOf(statDateRange.getYearStatStart()) : null;
        if (statDateRange != null) {
            l10 = Long.valueOf(statDateRange.getYearStatEnd());
        }
        if (valueOf != null) {
            bundle.putLong("statStartTime", valueOf.longValue());
        }
        if (l10 != null) {
            bundle.putLong("statEndTime", l10.longValue());
        }
        ActivityStatDayFragment activityStatDayFragment = this.yearFragment;
        if (activityStatDayFragment != null) {
            activityStatDayFragment.setArguments(bundle);
        }
    }

    /**
     * Same shape for the day page with statPeriod 0; the logged start time reads null when no
     * range was supplied.
     */
    public final void initDayFragment(StatDateRange statDateRange) {
        this.dayFragment = new ActivityStatDayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("statPeriod", 0);
        bundle.putInt("statType", StatisticsCategoryKind.Activity.getValue());
        Long l10 = null;
        Long valueOf = statDateRange != null ? Long.valueOf(statDateRange.getDayStatStart()) : null;
        if (statDateRange != null) {
            l10 = Long.valueOf(statDateRange.getDayStatEnd());
        }
        AppLog.INSTANCE.logInfo("initDayFragment---statStartTime: " + valueOf);
        if (valueOf != null) {
            bundle.putLong("statStartTime", valueOf.longValue());
        }
        if (l10 != null) {
            bundle.putLong("statEndTime", l10.longValue());
        }
        ActivityStatDayFragment activityStatDayFragment = this.dayFragment;
        if (activityStatDayFragment != null) {
            activityStatDayFragment.setArguments(bundle);
        }
    }

    /**
     * statPeriod 2 for the month page, filled from the range's month start and end when a range
     * exists.
     */
    public final void initMonthFragment(StatDateRange statDateRange) {
        this.monthFragment = new ActivityStatDayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("statPeriod", 2);
        bundle.putInt("statType", StatisticsCategoryKind.Activity.getValue());
        Long l10 = null;
        Long valueOf = statDateRange != null ? Long.valueOf(statDateRange.getMonthStatStart()) : null;
        if (statDateRange != null) {
            l10 = Long.valueOf(statDateRange.getMonthStatEnd());
        }
        if (valueOf != null) {
            bundle.putLong("statStartTime", valueOf.longValue());
        }
        if (l10 != null) {
            bundle.putLong("statEndTime", l10.longValue());
        }
        ActivityStatDayFragment activityStatDayFragment = this.monthFragment;
        if (activityStatDayFragment != null) {
            activityStatDayFragment.setArguments(bundle);
        }
    }

    /**
     * Asks each existing page, day to year, to refresh; pages not yet built are skipped.
     */
    public final void refreshFragments() {
        ActivityStatDayFragment activityStatDayFragment = this.dayFragment;
        if (activityStatDayFragment != null) {
            activityStatDayFragment.requestRefresh();
        }
        ActivityStatDayFragment activityStatDayFragment2 = this.weekFragment;
        if (activityStatDayFragment2 != null) {
            activityStatDayFragment2.requestRefresh();
        }
        ActivityStatDayFragment activityStatDayFragment3 = this.monthFragment;
        if (activityStatDayFragment3 != null) {
            activityStatDayFragment3.requestRefresh();
        }
        ActivityStatDayFragment activityStatDayFragment4 = this.yearFragment;
        if (activityStatDayFragment4 != null) {
            activityStatDayFragment4.requestRefresh();
        }
    }

    // Looks a view up in the fragment's root view and caches it by id.
    public View findViewByIdCached(int i10) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i10));
        // Returns null when getView gives no root or the id is not found. Null is not cached, so a
        // later call tries the lookup again.
        if (view == null && (view = getView()) != null && (view = view.findViewById(i10)) != null) {
            map.put(Integer.valueOf(i10), view);
        }
        return view;
    }
}
