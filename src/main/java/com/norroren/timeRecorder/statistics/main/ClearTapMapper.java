/*
 * Ignores its Unit input and returns the shared StatEvent.Dismissed instance; viewIntents applies
 * it to loginResultEvents, which receives a value only after LoginActivity returns RESULT_OK.
 */
package com.norroren.timeRecorder.statistics.main;

import statistics.flow.StatEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearTapMapper extends Lambda<StatEvent.Dismissed> implements Function1<Unit, StatEvent.Dismissed> {
    public static final ClearTapMapper INSTANCE = new ClearTapMapper();

    @Override
    public final StatEvent.Dismissed invoke(Unit it) {
        return StatEvent.Dismissed.instance;
    }

    public ClearTapMapper() {
        super(1);
    }
}
