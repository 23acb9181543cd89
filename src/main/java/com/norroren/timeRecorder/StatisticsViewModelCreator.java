package com.norroren.timeRecorder;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import nj.a_2;

import qh.c1_2;

import statistics.flow.StatisticsViewModel;

/**
 * Builds StatisticsViewModel like the other view-model creators: the SavedStateHandle comes from
 * the receiver, and nothing is read from the parameters.
 */
public final class StatisticsViewModelCreator extends Lambda implements Function2<a_2, kj.a_2, StatisticsViewModel> {
    public static final StatisticsViewModelCreator INSTANCE = new StatisticsViewModelCreator();

    public StatisticsViewModelCreator() {
        super(2);
    }

    @Override
    public final StatisticsViewModel invoke(a_2 viewModel, kj.a_2 it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookup passes null for both further arguments. The cast fails if a different type
        // comes back.
        return new StatisticsViewModel((SavedStateHandle) viewModel.c(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), c1_2.c());
    }
}
