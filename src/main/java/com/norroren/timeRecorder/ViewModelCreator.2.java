package com.norroren.timeRecorder;

import androidx.lifecycle.f0_2;

import activityDetails.ActivityDetailsViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import qh.c1_2;

/**
 * Builds a new ActivityDetailsViewModel on each request. The first argument is resolved from the
 * requesting scope; the second comes from c1_2.c().
 */
public final class ViewModelCreator extends Lambda<ActivityDetailsViewModel> implements Function2<Scope, ParametersHolder, ActivityDetailsViewModel> {
    public static final ViewModelCreator INSTANCE = new ViewModelCreator();

    public ViewModelCreator() {
        super(2);
    }

    @Override
    public final ActivityDetailsViewModel invoke(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ActivityDetailsViewModel((f0_2) viewModel.get(Reflection.getOrCreateKotlinClass(f0_2.class), null, null), c1_2.c());
    }
}
