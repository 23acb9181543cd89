package com.norroren.timeRecorder;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import nj.a_2;

import qh.c1_2;

import app.selectactivity.SelectActivityViewModel;

/**
 * Builds SelectActivityViewModel from a SavedStateHandle resolved through the receiver. It holds
 * no state, so the shared INSTANCE is reused.
 */
public final class SelectActivityViewModelCreator extends Lambda implements Function2<a_2, kj.a_2, SelectActivityViewModel> {
    public static final SelectActivityViewModelCreator INSTANCE = new SelectActivityViewModelCreator();

    public SelectActivityViewModelCreator() {
        super(2);
    }

    @Override
    public final SelectActivityViewModel invoke(a_2 viewModel, kj.a_2 it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The handle is looked up by class with null for both remaining arguments. The cast fails
        // if another type comes back.
        return new SelectActivityViewModel((SavedStateHandle) viewModel.c(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), c1_2.c());
    }
}
