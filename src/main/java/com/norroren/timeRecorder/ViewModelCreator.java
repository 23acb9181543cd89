package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import androidx.lifecycle.SavedStateHandle;

import app.timerecord.flow.TimeRecordDetailsViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

/**
 * Creator for the details view model; the 2 passed to super matches the two parameters of invoke.
 */
public final class ViewModelCreator extends Lambda<TimeRecordDetailsViewModel> implements Function2<Scope, ParametersHolder, TimeRecordDetailsViewModel> {
    public static final ViewModelCreator instance = new ViewModelCreator();

    public ViewModelCreator() {
        super(2);
    }

    @Override
    public final TimeRecordDetailsViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // A result of get that is not a SavedStateHandle makes the cast throw ClassCastException.
        return new TimeRecordDetailsViewModel((SavedStateHandle) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null));
    }
}
