package com.norroren.timeRecorder;

import androidx.lifecycle.f0_2;

import gh.p_2;

import kotlin.collections.internal.a0_2;
import kotlin.collections.internal.m_2;
import kotlin.collections.internal.n_2;

import nj.a_2;

import app.timerecord.TimeRecordListViewModel;

/**
 * Creator for the list view model; the 2 passed to super matches c0's two parameters.
 */
public final class DefaultViewModelCreator extends n_2<TimeRecordListViewModel> implements p_2<a_2, kj.a_2, TimeRecordListViewModel> {
    public static final DefaultViewModelCreator instance = new DefaultViewModelCreator();

    public DefaultViewModelCreator() {
        super(2);
    }

    @Override
    public final TimeRecordListViewModel c0(a_2 $this$viewModel, kj.a_2 it) {
        m_2.g($this$viewModel, "$this$viewModel");
        m_2.g(it, "it");
        // This is Kotlin's default-argument constructor form. Mask 2 (binary 10) sets bit 1, so
        // the second parameter takes its default and the null in that slot is ignored.
        return new TimeRecordListViewModel((f0_2) $this$viewModel.c(a0_2.b(f0_2.class), null, null), null, 2, null);
    }
}
