/*
 * Wraps each StatPickResult offered on monthIndexEvents into a new StatEvent.SelectedYearChanged;
 * those results carry a year and 0, and viewIntents uses the stateless INSTANCE through mapFlow.
 */
package com.norroren.timeRecorder.statistics.main;

import statistics.flow.StatEvent;
import statistics.flow.StatPickResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WeekRangeMapper extends Lambda<StatEvent.SelectedYearChanged> implements Function1<StatPickResult, StatEvent.SelectedYearChanged> {
    public static final WeekRangeMapper INSTANCE = new WeekRangeMapper();

    @Override
    public final StatEvent.SelectedYearChanged invoke(StatPickResult it) {
        return new StatEvent.SelectedYearChanged(it);
    }

    public WeekRangeMapper() {
        super(1);
    }
}
