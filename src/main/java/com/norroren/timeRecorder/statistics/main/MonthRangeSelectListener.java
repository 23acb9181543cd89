/*
 * Converts a two-level month picker selection into a year and a month and forwards them to
 * StatisticsActivity.emitMonthRange; the picker calls invoke with boxed positions.
 */
package com.norroren.timeRecorder.statistics.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class MonthRangeSelectListener extends Lambda implements Function2 {
    public final MonthStatRangeData data;
    public final StatisticsActivity activity;

    public MonthRangeSelectListener(MonthStatRangeData data, StatisticsActivity activity) {
        super(2);
        this.data = data;
        this.activity = activity;
    }

    /**
     * Both levels are looked up with firPos: years ["2023","2024"] and months[1] = ["1","2","3"]
     * with positions (1, 2) give emitMonthRange(2024, 3); a non-numeric string throws
     * NumberFormatException.
     */
    public final void selectMonthItem(int firPos, int secPos) {
        int year = Integer.parseInt((String)this.data.getYears().get(firPos));
        int month = Integer.parseInt((String)((List)this.data.getMonths().get(firPos)).get(secPos));
        this.activity.emitMonthRange(year, month);
    }

    @Override
    public Object invoke(Object firstPos, Object secondPos) {
        this.selectMonthItem(((Number)firstPos).intValue(), ((Number)secondPos).intValue());
        return Unit.INSTANCE;
    }
}
