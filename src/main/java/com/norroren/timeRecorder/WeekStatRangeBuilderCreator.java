/*
 * Hands Koin a fresh WeekStatRangeBuilder on every invocation, built by its no-argument
 * constructor without any scope lookups.
 */
package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import statistics.flow.WeekStatRangeBuilder;

public final class WeekStatRangeBuilderCreator extends Lambda<WeekStatRangeBuilder> implements Function2<Scope, ParametersHolder, WeekStatRangeBuilder> {
    public static final WeekStatRangeBuilderCreator INSTANCE = new WeekStatRangeBuilderCreator();

    public WeekStatRangeBuilderCreator() {
        super(2);
    }

    @Override
    public final WeekStatRangeBuilder invoke(Scope factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        // Both arguments are only null-checked; resolution parameters have no effect on the
        // builder returned.
        Intrinsics.checkNotNullParameter(it, "it");
        return new WeekStatRangeBuilder();
    }
}
