/*
 * Creates a StatisticsViewModel for Koin from the SavedStateHandle available in the calling scope
 * and the main coroutine dispatcher, producing one new view model per call.
 */
package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import kotlinx.coroutines.Dispatchers;

import statistics.flow.StatisticsViewModel;

public final class StatisticsViewModelCreator extends Lambda<StatisticsViewModel> implements Function2<Scope, ParametersHolder, StatisticsViewModel> {
    public static final StatisticsViewModelCreator INSTANCE = new StatisticsViewModelCreator();

    public StatisticsViewModelCreator() {
        super(2);
    }

    @Override
    public final StatisticsViewModel invoke(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The handle is looked up by class with no qualifier and no parameters, so resolution
        // fails unless the scope supplies one. The ParametersHolder is not read.
        return new StatisticsViewModel((SavedStateHandle) viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), Dispatchers.getMain());
    }
}
