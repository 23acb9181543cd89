/*
 * Ignores its Unit input and returns the shared StatEvent.Started instance; viewIntents applies it
 * to exportDoneEvents, which fires when the saved-file dialog callback runs.
 */
package com.norroren.timeRecorder.statistics.main;

import statistics.flow.StatEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CategoryTapMapper extends Lambda<StatEvent.Started> implements Function1<Unit, StatEvent.Started> {
    public static final CategoryTapMapper INSTANCE = new CategoryTapMapper();

    @Override
    public final StatEvent.Started invoke(Unit it) {
        return StatEvent.Started.instance;
    }

    public CategoryTapMapper() {
        super(1);
    }
}
