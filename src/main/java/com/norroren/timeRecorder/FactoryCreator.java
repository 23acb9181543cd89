package com.norroren.timeRecorder;

import gh.p_2;

import kotlin.collections.internal.a0_2;
import kotlin.collections.internal.m_2;
import kotlin.collections.internal.n_2;

import nj.a_2;

import app.timetable.TablePresenter;
import app.timetable.TimeRecordTablePresenter;
import app.timetable.TimeRecordTableView;

public final class FactoryCreator extends n_2<TimeRecordTablePresenter> implements p_2<a_2, kj.a_2, TimeRecordTablePresenter> {
    public static final FactoryCreator instance = new FactoryCreator();

    public FactoryCreator() {
        super(2);
    }

    @Override
    public final TimeRecordTablePresenter c0(a_2 $this$factory, kj.a_2 parameters) {
        m_2.g($this$factory, "$this$factory");
        // The string names the destructured parameter and is used only by this check.
        m_2.g(parameters, "<name for destructuring parameter 0>");
        // The view is passed as the first definition parameter
        TimeRecordTableView view = (TimeRecordTableView) parameters.b(0, a0_2.b(TimeRecordTableView.class));
        // TablePresenter is returned where a TimeRecordTablePresenter is declared, so it has to
        // stay a subtype of it.
        return new TablePresenter(view);
    }
}
