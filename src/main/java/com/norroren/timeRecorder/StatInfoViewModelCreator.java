/*
 * Creates a StatInfoViewModel from the scope's SavedStateHandle and the main coroutine dispatcher.
 * ActivityStatModule registers the shared INSTANCE as an unnamed factory, so every lookup builds a
 * new view model.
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

import statInfo.StatInfoViewModel;

public final class StatInfoViewModelCreator extends Lambda<StatInfoViewModel> implements Function2<Scope, ParametersHolder, StatInfoViewModel> {
    public static final StatInfoViewModelCreator INSTANCE = new StatInfoViewModelCreator();

    public StatInfoViewModelCreator() {
        super(2);
    }

    @Override
    public final StatInfoViewModel invoke(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The SavedStateHandle is resolved without a qualifier or parameters and must be available
        // in the scope. Caller parameters are not used.
        return new StatInfoViewModel((SavedStateHandle) viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), Dispatchers.getMain());
    }
}
