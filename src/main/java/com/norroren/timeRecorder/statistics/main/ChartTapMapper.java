/*
 * Ignores its Unit input and returns the shared StatEvent.Reset instance; viewIntents applies it
 * to categoryStatEvents, offered when the category item of the stat type dialog is tapped.
 */
package com.norroren.timeRecorder.statistics.main;

import statistics.flow.StatEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChartTapMapper extends Lambda<StatEvent.Reset> implements Function1<Unit, StatEvent.Reset> {
    public static final ChartTapMapper INSTANCE = new ChartTapMapper();

    @Override
    public final StatEvent.Reset invoke(Unit it) {
        return StatEvent.Reset.instance;
    }

    public ChartTapMapper() {
        super(1);
    }
}
