/*
 * Creates a TimeRecordListViewModel for Koin from the SavedStateHandle found in the calling scope;
 * the definition parameters are checked for null but otherwise not read.
 */
package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import app.timerecord.TimeRecordListViewModel;

public final class DefaultViewModelCreator extends Lambda<TimeRecordListViewModel> implements Function2<Scope, ParametersHolder, TimeRecordListViewModel> {
    public static final DefaultViewModelCreator instance = new DefaultViewModelCreator();

    public DefaultViewModelCreator() {
        super(2);
    }

    /**
     * Each call builds a new view model, so the scope must be able to supply a SavedStateHandle at
     * that moment, or get throws.
     */
    @Override
    public final TimeRecordListViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The second parameter, the dispatcher, takes its default.
        return new TimeRecordListViewModel((SavedStateHandle) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null));
    }
}
