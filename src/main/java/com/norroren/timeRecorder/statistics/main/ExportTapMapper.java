/*
 * Ignores its Unit input and returns the shared StatEvent.Opened instance; viewIntents applies it
 * to moreActionEvents, which the more dialog callback feeds after its action is confirmed.
 */
package com.norroren.timeRecorder.statistics.main;

import statistics.flow.StatEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExportTapMapper extends Lambda<StatEvent.Opened> implements Function1<Unit, StatEvent.Opened> {
    public static final ExportTapMapper INSTANCE = new ExportTapMapper();

    @Override
    public final StatEvent.Opened invoke(Unit it) {
        return StatEvent.Opened.instance;
    }

    public ExportTapMapper() {
        super(1);
    }
}
