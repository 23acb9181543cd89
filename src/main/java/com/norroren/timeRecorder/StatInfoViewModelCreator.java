package com.norroren.timeRecorder;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import nj.a_2;

import qh.c1_2;

import statInfo.StatInfoViewModel;

/**
 * Builds StatInfoViewModel the same way as the other view-model creators. It holds no state.
 */
public final class StatInfoViewModelCreator extends Lambda implements Function2<a_2, kj.a_2, StatInfoViewModel> {
    public static final StatInfoViewModelCreator INSTANCE = new StatInfoViewModelCreator();

    public StatInfoViewModelCreator() {
        super(2);
    }

    @Override
    public final StatInfoViewModel invoke(a_2 viewModel, kj.a_2 it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The SavedStateHandle comes from the receiver, so callers pass no parameters. The cast
        // fails if another type comes back.
        return new StatInfoViewModel((SavedStateHandle) viewModel.c(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), c1_2.c());
    }
}
