package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import app.timerecord.TimeRecordListViewModel;

/**
 * Creator for the list view model; the 2 passed to super matches c0's two parameters.
 */
public final class DefaultViewModelCreator extends Lambda<TimeRecordListViewModel> implements Function2<Scope, ParametersHolder, TimeRecordListViewModel> {
    public static final DefaultViewModelCreator instance = new DefaultViewModelCreator();

    public DefaultViewModelCreator() {
        super(2);
    }

    @Override
    public final TimeRecordListViewModel c0(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // This is Kotlin's default-argument constructor form. Mask 2 (binary 10) sets bit 1, so
        // the second parameter takes its default and the null in that slot is ignored.
        return new TimeRecordListViewModel((SavedStateHandle) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), null, 2, null);
    }
}
