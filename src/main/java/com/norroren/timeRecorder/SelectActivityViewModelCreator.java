/*
 * Creates a SelectActivityViewModel for Koin from a SavedStateHandle resolved out of the calling
 * scope, plus the main-thread coroutine dispatcher. SelectActivityModule registers the shared
 * INSTANCE as a factory, so each lookup builds a new view model.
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

import app.selectactivity.SelectActivityViewModel;

public final class SelectActivityViewModelCreator extends Lambda<SelectActivityViewModel> implements Function2<Scope, ParametersHolder, SelectActivityViewModel> {
    public static final SelectActivityViewModelCreator INSTANCE = new SelectActivityViewModelCreator();

    public SelectActivityViewModelCreator() {
        super(2);
    }

    @Override
    public final SelectActivityViewModel invoke(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The handle is fetched unqualified and without parameters, so the scope must already
        // provide one. The holder passed to invoke is not read.
        return new SelectActivityViewModel((SavedStateHandle) viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), Dispatchers.getMain());
    }
}
