/*
 * Wraps each Date offered on dateRangeEvents by the day picker callback into a new
 * StatEvent.SelectedDayChanged; viewIntents uses the stateless INSTANCE through mapFlow, so one
 * object serves every emission.
 */
package com.norroren.timeRecorder.statistics.main;

import statistics.flow.StatEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

public final class DateSelectedMapper extends Lambda<StatEvent.SelectedDayChanged> implements Function1<Date, StatEvent.SelectedDayChanged> {
    public static final DateSelectedMapper INSTANCE = new DateSelectedMapper();

    @Override
    public final StatEvent.SelectedDayChanged invoke(Date date) {
        return new StatEvent.SelectedDayChanged(date);
    }

    public DateSelectedMapper() {
        super(1);
    }
}
