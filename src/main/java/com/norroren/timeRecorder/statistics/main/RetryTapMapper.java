/*
 * Ignores its Unit input and returns the shared StatEvent.Cancelled instance; viewIntents applies
 * it to exportConfirmEvents, which receives a value only once storage permission is granted.
 */
package com.norroren.timeRecorder.statistics.main;

import statistics.flow.StatEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RetryTapMapper extends Lambda<StatEvent.Cancelled> implements Function1<Unit, StatEvent.Cancelled> {
    public static final RetryTapMapper INSTANCE = new RetryTapMapper();

    @Override
    public final StatEvent.Cancelled invoke(Unit it) {
        return StatEvent.Cancelled.instance;
    }

    public RetryTapMapper() {
        super(1);
    }
}
