/*
 * Converts a two-level week picker selection into a year and a week number and forwards them to
 * StatisticsActivity.emitWeekRange; the first position picks both the year string and that year's
 * list of week labels.
 */
package com.norroren.timeRecorder.statistics.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.List;

public final class WeekRangeSelectListener extends Lambda implements Function2 {
    public final WeekStatRangeData data;
    public final StatisticsActivity activity;

    public WeekRangeSelectListener(WeekStatRangeData data, StatisticsActivity activity) {
        super(2);
        this.data = data;
        this.activity = activity;
    }

    /**
     * For example, years ["2024"] and a week label at [0][4] made of the prefix followed by "5"
     * give emitWeekRange(2024, 5); a label still non-numeric after the replace throws
     * NumberFormatException.
     */
    public final void selectWeekItem(int firPos, int secPos) {
        int year = Integer.parseInt((String)this.data.getYears().get(firPos));
        // strips the "\u7b2c " prefix of the week label
        int weekRange = Integer.parseInt(StringsKt.replace((String)((List)this.data.getWeeks().get(firPos)).get(secPos), "\u7b2c ", "", false));
        this.activity.emitWeekRange(year, weekRange);
    }

    @Override
    public Object invoke(Object firstPos, Object secondPos) {
        this.selectWeekItem(((Number)firstPos).intValue(), ((Number)secondPos).intValue());
        return Unit.INSTANCE;
    }
}
