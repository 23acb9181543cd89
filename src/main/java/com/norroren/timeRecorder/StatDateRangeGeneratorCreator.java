/*
 * Builds a StatDateRangeGenerator for Koin, wiring in the AppRepository that the calling scope
 * resolves.
 */
package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import app.common.AppRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import statistics.flow.StatDateRangeGenerator;

public final class StatDateRangeGeneratorCreator extends Lambda<StatDateRangeGenerator> implements Function2<Scope, ParametersHolder, StatDateRangeGenerator> {
    public static final StatDateRangeGeneratorCreator INSTANCE = new StatDateRangeGeneratorCreator();

    public StatDateRangeGeneratorCreator() {
        super(2);
    }

    @Override
    public final StatDateRangeGenerator invoke(Scope factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The stat-entry Creators take an AppRepository from the caller's parameters, but this one
        // fetches it from the scope without a qualifier. An AppRepository definition must
        // therefore be registered, and the holder passed in is ignored.
        return new StatDateRangeGenerator((AppRepository) factory.get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null));
    }
}
