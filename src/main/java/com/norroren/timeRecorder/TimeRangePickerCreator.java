package com.norroren.timeRecorder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nj.a_2;

import app.selectactivity.TimeRangePicker;

/**
 * Creator for the Factory definition in SelectActivityModule. It reads nothing from its receiver
 * or parameters.
 */
public final class TimeRangePickerCreator extends Lambda implements Function2<a_2, kj.a_2, TimeRangePicker> {
    public static final TimeRangePickerCreator INSTANCE = new TimeRangePickerCreator();

    public TimeRangePickerCreator() {
        super(2);
    }

    @Override
    public final TimeRangePicker invoke(a_2 factory, kj.a_2 it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Returns a fresh TimeRangePicker on every invocation.
        return new TimeRangePicker();
    }
}
