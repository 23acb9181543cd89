/*
 * Creates a new TimeRecordPromptViewModel through its no-argument constructor.
 * SelectActivityModule registers the shared INSTANCE as a factory, so each lookup gets its own
 * view model.
 */
package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import app.selectactivity.TimeRecordPromptViewModel;

public final class TimeRecordPromptCreator extends Lambda<TimeRecordPromptViewModel> implements Function2<Scope, ParametersHolder, TimeRecordPromptViewModel> {
    public static final TimeRecordPromptCreator INSTANCE = new TimeRecordPromptCreator();

    public TimeRecordPromptCreator() {
        super(2);
    }

    @Override
    public final TimeRecordPromptViewModel invoke(Scope factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        // The arguments are only null-checked; nothing is resolved from the scope, and any
        // parameters are ignored.
        Intrinsics.checkNotNullParameter(it, "it");
        return new TimeRecordPromptViewModel();
    }
}
