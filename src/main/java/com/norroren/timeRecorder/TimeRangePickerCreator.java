/*
 * Returns a new TimeRangePicker for each Koin resolution; SelectActivityModule registers the
 * shared INSTANCE as an unnamed factory.
 */
package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import app.selectactivity.TimeRangePicker;

public final class TimeRangePickerCreator extends Lambda<TimeRangePicker> implements Function2<Scope, ParametersHolder, TimeRangePicker> {
    public static final TimeRangePickerCreator INSTANCE = new TimeRangePickerCreator();

    public TimeRangePickerCreator() {
        super(2);
    }

    @Override
    public final TimeRangePicker invoke(Scope factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        // No scope lookups or parameters are used, so the picker has no registered dependencies.
        Intrinsics.checkNotNullParameter(it, "it");
        return new TimeRangePicker();
    }
}
