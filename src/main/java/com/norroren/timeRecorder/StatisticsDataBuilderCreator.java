/*
 * Provides Koin with a newly constructed StatisticsDataBuilder on each invocation, taking nothing
 * from the scope.
 */
package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import statistics.StatisticsDataBuilder;

public final class StatisticsDataBuilderCreator extends Lambda<StatisticsDataBuilder> implements Function2<Scope, ParametersHolder, StatisticsDataBuilder> {
    public static final StatisticsDataBuilderCreator INSTANCE = new StatisticsDataBuilderCreator();

    public StatisticsDataBuilderCreator() {
        super(2);
    }

    @Override
    public final StatisticsDataBuilder invoke(Scope factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        // Parameters passed at resolution are null-checked but otherwise ignored, since the
        // builder's constructor takes no arguments.
        Intrinsics.checkNotNullParameter(it, "it");
        return new StatisticsDataBuilder();
    }
}
