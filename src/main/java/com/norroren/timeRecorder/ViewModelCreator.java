package com.norroren.timeRecorder;

import androidx.lifecycle.f0_2;

import app.timerecord.flow.TimeRecordDetailsViewModel;

import gh.p_2;

import kotlin.collections.internal.a0_2;
import kotlin.collections.internal.m_2;
import kotlin.collections.internal.n_2;

import nj.a_2;

/**
 * Creator for the details view model; the 2 passed to super matches the two parameters of c0.
 */
public final class ViewModelCreator extends n_2<TimeRecordDetailsViewModel> implements p_2<a_2, kj.a_2, TimeRecordDetailsViewModel> {
    public static final ViewModelCreator instance = new ViewModelCreator();

    public ViewModelCreator() {
        super(2);
    }

    @Override
    public final TimeRecordDetailsViewModel c0(a_2 $this$viewModel, kj.a_2 it) {
        m_2.g($this$viewModel, "$this$viewModel");
        m_2.g(it, "it");
        // A result of c that is not an f0_2 makes the cast throw ClassCastException.
        return new TimeRecordDetailsViewModel((f0_2) $this$viewModel.c(a0_2.b(f0_2.class), null, null));
    }
}
