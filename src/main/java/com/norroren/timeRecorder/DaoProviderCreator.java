package com.norroren.timeRecorder;

import com.norroren.timeRecorder.repositories.databases.AppDatabase;

import gh.p_2;

import kotlin.collections.internal.a0_2;
import kotlin.collections.internal.m_2;
import kotlin.collections.internal.n_2;

import nj.a_2;

import app.timerecord.TimeRecordDataSource;

public final class DaoProviderCreator extends n_2<TimeRecordDataSource> implements p_2<a_2, kj.a_2, TimeRecordDataSource> {
    public static final DaoProviderCreator instance = new DaoProviderCreator();

    public DaoProviderCreator() {
        super(2);
    }

    /**
     * Registered with Singleton kind in DatabaseModule, unlike the other creators here.
     */
    @Override
    public final TimeRecordDataSource c0(a_2 $this$single, kj.a_2 it) {
        m_2.g($this$single, "$this$single");
        m_2.g(it, "it");
        // The data source wraps the AppDatabase returned by c. A result of another type throws
        // ClassCastException.
        return new TimeRecordDataSource((AppDatabase) $this$single.c(a0_2.b(AppDatabase.class), null, null));
    }
}
