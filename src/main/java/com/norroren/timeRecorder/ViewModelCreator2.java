/*
 * Koin definition for ActivityDetailsViewModel, written as a two-argument function that takes the
 * resolving scope and the request's parameters.
 */
package com.norroren.timeRecorder;

import androidx.lifecycle.SavedStateHandle;

import activityDetails.ActivityDetailsViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlinx.coroutines.Dispatchers;

/**
 * Builds a new ActivityDetailsViewModel on each request. The first argument is resolved from the
 * requesting scope; the second comes from Dispatchers.getMain().
 */
public final class ViewModelCreator2 extends Lambda<ActivityDetailsViewModel> implements Function2<Scope, ParametersHolder, ActivityDetailsViewModel> {
    /**
     * The lambda holds no state, so this one shared instance serves every request.
     */
    public static final ViewModelCreator2 INSTANCE = new ViewModelCreator2();

    public ViewModelCreator2() {
        // 2 is the lambda's arity, matching Function2.
        super(2);
    }

    @Override
    public final ActivityDetailsViewModel invoke(Scope viewModel, ParametersHolder it) {
        // Both arguments are non-null Kotlin parameters, so a null here throws at once.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The parameters are ignored. SavedStateHandle is looked up with no qualifier, so the
        // requesting scope must be able to provide one.
        return new ActivityDetailsViewModel((SavedStateHandle) viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), Dispatchers.getMain());
    }
}
