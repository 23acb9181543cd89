/*
 * Turns each Integer period from statTypeEvents into a new StatEvent.StatPeriodChanged; invoke is
 * untyped, so it casts its argument to Number and a non-numeric value throws ClassCastException.
 */
package com.norroren.timeRecorder.statistics.main;

import statistics.flow.StatEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexMapper extends Lambda implements Function1 {
    public static final IndexMapper INSTANCE = new IndexMapper();

    public final StatEvent.StatPeriodChanged toIndexEvent(int index) {
        return new StatEvent.StatPeriodChanged(index);
    }

    @Override
    public Object invoke(Object index) {
        return this.toIndexEvent(((Number)index).intValue());
    }

    public IndexMapper() {
        super(1);
    }
}
