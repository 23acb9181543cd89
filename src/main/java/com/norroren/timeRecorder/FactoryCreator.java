/*
 * Builds the table presenter for Koin from a TimeRecordTableView that the caller supplies at
 * injection time, returning it through the TimeRecordTablePresenter type.
 */
package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import app.timetable.TablePresenter;
import app.timetable.TimeRecordTablePresenter;
import app.timetable.TimeRecordTableView;

public final class FactoryCreator extends Lambda<TimeRecordTablePresenter> implements Function2<Scope, ParametersHolder, TimeRecordTablePresenter> {
    public static final FactoryCreator instance = new FactoryCreator();

    public FactoryCreator() {
        super(2);
    }

    @Override
    public final TimeRecordTablePresenter invoke(Scope $this$factory, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        // The unusual label is the name reported in the failure if the parameters holder is null.
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // The view is passed as the first definition parameter
        TimeRecordTableView view = (TimeRecordTableView) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(TimeRecordTableView.class));
        // A new TablePresenter is created on every call and returned as the
        // TimeRecordTablePresenter type that the module binds.
        return new TablePresenter(view);
    }
}
