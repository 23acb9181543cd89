/*
 * Wraps each StatPickResult offered on weekSelectEvents, holding a year and a week number, into a
 * new StatEvent.SelectedWeekChanged; viewIntents uses the stateless INSTANCE through mapFlow.
 */
package com.norroren.timeRecorder.statistics.main;

import statistics.flow.StatEvent;
import statistics.flow.StatPickResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityRangeMapper extends Lambda<StatEvent.SelectedWeekChanged> implements Function1<StatPickResult, StatEvent.SelectedWeekChanged> {
    public static final ActivityRangeMapper INSTANCE = new ActivityRangeMapper();

    @Override
    public final StatEvent.SelectedWeekChanged invoke(StatPickResult it) {
        return new StatEvent.SelectedWeekChanged(it);
    }

    public ActivityRangeMapper() {
        super(1);
    }
}
