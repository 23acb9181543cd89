/*
 * Maps a one-level picker position to the year string at that index in MonthStatRangeData, parses
 * it and passes the year to StatisticsActivity.emitMonthIndex, which sends StatPickResult(year,
 * 0); with years ["2023","2024"], position 1 sends (2024, 0).
 */
package com.norroren.timeRecorder.statistics.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MonthSelectListener extends Lambda implements Function1 {
    public final MonthStatRangeData data;
    public final StatisticsActivity activity;

    public MonthSelectListener(MonthStatRangeData data, StatisticsActivity activity) {
        super(1);
        this.data = data;
        this.activity = activity;
    }

    public final void selectMonthOption(int it) {
        int year = Integer.parseInt((String)this.data.getYears().get(it));
        this.activity.emitMonthIndex(year);
    }

    @Override
    public Object invoke(Object position) {
        this.selectMonthOption(((Number)position).intValue());
        return Unit.INSTANCE;
    }
}
