/*
 * Gives Koin a freshly constructed MonthRangeCalculator each time invoke runs, with no
 * dependencies taken from the scope or the parameters.
 */
package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import statistics.flow.MonthRangeCalculator;

public final class MonthRangeCalculatorCreator extends Lambda<MonthRangeCalculator> implements Function2<Scope, ParametersHolder, MonthRangeCalculator> {
    public static final MonthRangeCalculatorCreator INSTANCE = new MonthRangeCalculatorCreator();

    public MonthRangeCalculatorCreator() {
        super(2);
    }

    @Override
    public final MonthRangeCalculator invoke(Scope factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        // Only null arguments stop creation here; otherwise the scope and holder are unused.
        Intrinsics.checkNotNullParameter(it, "it");
        return new MonthRangeCalculator();
    }
}
