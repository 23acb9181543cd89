package com.norroren.timeRecorder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nj.a_2;

import app.selectactivity.TimeRecordPromptViewModel;

/**
 * Creator for the prompt view model. It needs nothing from its receiver or parameters and holds no
 * state.
 */
public final class TimeRecordPromptCreator extends Lambda implements Function2<a_2, kj.a_2, TimeRecordPromptViewModel> {
    public static final TimeRecordPromptCreator INSTANCE = new TimeRecordPromptCreator();

    public TimeRecordPromptCreator() {
        super(2);
    }

    @Override
    public final TimeRecordPromptViewModel invoke(a_2 factory, kj.a_2 it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Returns a new instance per invocation, so no two callers share one.
        return new TimeRecordPromptViewModel();
    }
}
