/*
 * Wraps each StatPickResult offered on monthCategoryEvents, holding a year and a month, into a new
 * StatEvent.SelectedMonthChanged; viewIntents uses the stateless INSTANCE through mapFlow.
 */
package com.norroren.timeRecorder.statistics.main;

import statistics.flow.StatEvent;
import statistics.flow.StatPickResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CategoryRangeMapper extends Lambda<StatEvent.SelectedMonthChanged> implements Function1<StatPickResult, StatEvent.SelectedMonthChanged> {
    public static final CategoryRangeMapper INSTANCE = new CategoryRangeMapper();

    @Override
    public final StatEvent.SelectedMonthChanged invoke(StatPickResult it) {
        return new StatEvent.SelectedMonthChanged(it);
    }

    public CategoryRangeMapper() {
        super(1);
    }
}
