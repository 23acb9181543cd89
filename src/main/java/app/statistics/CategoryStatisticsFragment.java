/*
 * Shows category statistics as four ActivityStatDayFragment pages in a ViewPager2 with tabs, with
 * position 0 as day, 1 week, 2 month and 3 year in the page arguments, the adapter, the tab labels
 * and date routing. initViews builds all four pages, then sets the pager adapter over them, then
 * attaches the tabs, which need that adapter. Every page gets its period, the Category statistics
 * kind and, if the arguments hold a StatDateRange, that period's start and end times. Views are
 * fetched once into viewCache, which is emptied when the view is destroyed.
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

public final class CategoryStatisticsFragment extends BaseFragment {
    /**
     * Set by initFragments and null before it; the adapter, refresh and date routing all go
     * through these four fields.
     */
    public ActivityStatDayFragment dayFragment;
    public ActivityStatDayFragment monthFragment;
    public ActivityStatDayFragment weekFragment;
    public ActivityStatDayFragment yearFragment;
    /**
     * Keyed by view id; holds views of the current view hierarchy only.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Static read access to the day page field, null before initFragments; the next three do the
     * same for month, week and year.
     */
    public static final ActivityStatDayFragment getDayFragment(CategoryStatisticsFragment categoryStatisticsFragment) {
        return categoryStatisticsFragment.dayFragment;
    }

    public static final ActivityStatDayFragment getMonthFragment(CategoryStatisticsFragment categoryStatisticsFragment) {
        return categoryStatisticsFragment.monthFragment;
    }

    public static final ActivityStatDayFragment getWeekFragment(CategoryStatisticsFragment categoryStatisticsFragment) {
        return categoryStatisticsFragment.weekFragment;
    }

    public static final ActivityStatDayFragment getYearFragment(CategoryStatisticsFragment categoryStatisticsFragment) {
        return categoryStatisticsFragment.yearFragment;
    }

    public final void setupViewPager() {
        ((ViewPager2) findViewByIdCached(R.id.viewPager)).setAdapter(new FragmentStateAdapter(this) {
            // One page per period, so createFragment is asked for positions 0 to 3 only.
            @Override
            public int getItemCount() {
                return 4;
            }

            // Returns the page built in initFragments rather than a new one, logging the position
            // first; 3 and any larger position give the year page.
            @Override // androidx.viewpager2.adapter.FragmentStateAdapter
            public Fragment createFragment(int i10) {
                ActivityStatDayFragment activityStatDayFragment = null;
                AppLog.INSTANCE.logInfo("createFragment---position: " + i10);
                if (i10 == 0) {
                    activityStatDayFragment = CategoryStatisticsFragment.this.dayFragment;
                } else if (i10 == 1) {
                    activityStatDayFragment = CategoryStatisticsFragment.this.weekFragment;
                } else if (i10 == 2) {
                    activityStatDayFragment = CategoryStatisticsFragment.this.monthFragment;
                } else {
                    activityStatDayFragment = CategoryStatisticsFragment.this.yearFragment;
                }
                return activityStatDayFragment;
            }
        });
        ViewPager2 viewPager = (ViewPager2) findViewByIdCached(R.id.viewPager);
        // The adapter hands out the same four page objects, so none may be removed and made again.
        viewPager.setOffscreenPageLimit(3);
        // The shared CategoryPageSelectListener posts each position it is called with as a
        // PeriodSelectedEvent.
        ViewPagerExt.addPageChangeListener(viewPager, CategoryPageSelectListener.INSTANCE);
    }

    /**
     * Tab label by position, in createFragment's order; positions other than 0 to 2 get the year
     * label.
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
        // Reuses the activity statistics layout, so this fragment depends on it holding the
        // viewPager and tabLayout ids.
        return R.layout.fragment_activity_statistics;
    }

    @Override // app.mvi.BaseFragment
    public void initViews() {
        // setupViewPager's adapter returns the page fields, and TabLayoutMediator.attach throws
        // without an adapter, so this order must hold.
        initFragments();
        setupViewPager();
        setupTabs();
    }

    @Override // app.mvi.BaseFragment, androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy so the next one is looked up afresh through
        // getView.
        clearViewCache();
    }

    /**
     * Sends the range to the page at position i10, e.g. 0 calls
     * dayFragment.requestStatRange(startDate, endDate); any value other than 0 to 3, or a null
     * page, is ignored.
     */
    public final void onSelectedDateChanged(int i10, Date startDate, Date endDate) {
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
        // A null arguments Bundle or a missing key leaves statDateRange null, and every page is
        // then built with period and kind only.
        Bundle S02 = getArguments();
        StatDateRange statDateRange = null;
        StatDateRange parcelable = S02 != null ? (StatDateRange) S02.getParcelable("statDateRange") : null;
        if (parcelable instanceof StatDateRange) {
            statDateRange = parcelable;
        }
        AppLog.INSTANCE.logInfo("initFragments---statDateRange: " + statDateRange);
        this.dayFragment = new ActivityStatDayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("statPeriod", 0);
        bundle.putInt("statType", StatisticsCategoryKind.Category.getValue());
        // Start and end are written only when a range exists, so a page without a range finds
        // neither key.
        if (statDateRange != null) {
            bundle.putLong("statStartTime", statDateRange.getDayStatStart());
        }
        if (statDateRange != null) {
            bundle.putLong("statEndTime", statDateRange.getDayStatEnd());
        }
        ActivityStatDayFragment activityStatDayFragment = this.dayFragment;
        if (activityStatDayFragment != null) {
            activityStatDayFragment.setArguments(bundle);
        }
        // Week page, statPeriod 1, filled from the range's week bounds.
        this.weekFragment = new ActivityStatDayFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("statPeriod", 1);
        bundle2.putInt("statType", StatisticsCategoryKind.Category.getValue());
        if (statDateRange != null) {
            bundle2.putLong("statStartTime", statDateRange.getWeekStatStart());
        }
        if (statDateRange != null) {
            bundle2.putLong("statEndTime", statDateRange.getWeekStatEnd());
        }
        ActivityStatDayFragment activityStatDayFragment2 = this.weekFragment;
        if (activityStatDayFragment2 != null) {
            activityStatDayFragment2.setArguments(bundle2);
        }
        // Month page, statPeriod 2, from the range's month bounds.
        this.monthFragment = new ActivityStatDayFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("statPeriod", 2);
        bundle3.putInt("statType", StatisticsCategoryKind.Category.getValue());
        if (statDateRange != null) {
            bundle3.putLong("statStartTime", statDateRange.getMonthStatStart());
        }
        if (statDateRange != null) {
            bundle3.putLong("statEndTime", statDateRange.getMonthStatEnd());
        }
        ActivityStatDayFragment activityStatDayFragment3 = this.monthFragment;
        if (activityStatDayFragment3 != null) {
            activityStatDayFragment3.setArguments(bundle3);
        }
        // The year page is built by its own method with the same rules and statPeriod 3.
        initYearFragment(statDateRange);
    }

    /**
     * Replaces yearFragment with a new page whose arguments carry statPeriod 3, the Category kind
     * and, if statDateRange is non-null, the year start and end.
     */
    public final void initYearFragment(StatDateRange statDateRange) {
        this.yearFragment = new ActivityStatDayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("statPeriod", 3);
        bundle.putInt("statType", StatisticsCategoryKind.Category.getValue());
        if (statDateRange != null) {
            bundle.putLong("statStartTime", statDateRange.getYearStatStart());
        }
        if (statDateRange != null) {
            bundle.putLong("statEndTime", statDateRange.getYearStatEnd());
        }
        ActivityStatDayFragment activityStatDayFragment = this.yearFragment;
        if (activityStatDayFragment != null) {
            activityStatDayFragment.setArguments(bundle);
        }
    }

    /**
     * Asks every page that exists, day first and year last, to reload; null pages are skipped.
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

    /**
     * Every findViewByIdCached(R.id.tabLayout) after the first is served from viewCache, so the
     * repeated lookups cost one map read each.
     */
    public final void setupTabs() {
        ((TabLayout) findViewByIdCached(R.id.tabLayout)).addTab(((TabLayout) findViewByIdCached(R.id.tabLayout)).newTab().setText(PeriodTabLabels.getDayLabel()));
        ((TabLayout) findViewByIdCached(R.id.tabLayout)).addTab(((TabLayout) findViewByIdCached(R.id.tabLayout)).newTab().setText(PeriodTabLabels.getWeekLabel()));
        ((TabLayout) findViewByIdCached(R.id.tabLayout)).addTab(((TabLayout) findViewByIdCached(R.id.tabLayout)).newTab().setText(PeriodTabLabels.getMonthLabel()));
        ((TabLayout) findViewByIdCached(R.id.tabLayout)).addTab(((TabLayout) findViewByIdCached(R.id.tabLayout)).newTab().setText(PeriodTabLabels.getYearLabel()));
        // attach empties the tab list and rebuilds it from the adapter's four items, labelling
        // each through configureTab.
        new TabLayoutMediator((TabLayout) findViewByIdCached(R.id.tabLayout), (ViewPager2) findViewByIdCached(R.id.viewPager),
                (tab, i10) -> CategoryStatisticsFragment.configureTab(tab, i10)).attach();
    }

    // Looks a view up in the fragment's root view and caches it by id.
    public View findViewByIdCached(int i10) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i10));
        // Returns null when getView gives no root or the id is missing. Null results are not cached, so
        // the lookup is retried next time.
        if (view == null && (view = getView()) != null && (view = view.findViewById(i10)) != null) {
            map.put(Integer.valueOf(i10), view);
        }
        return view;
    }
}
