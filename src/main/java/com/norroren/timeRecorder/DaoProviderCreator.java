/*
 * Builds the TimeRecordDataSource for a Koin definition by resolving AppDatabase from the same
 * scope and passing it to the constructor.
 */
package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import com.norroren.timeRecorder.repositories.databases.AppDatabase;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import app.timerecord.TimeRecordDataSource;

public final class DaoProviderCreator extends Lambda<TimeRecordDataSource> implements Function2<Scope, ParametersHolder, TimeRecordDataSource> {
    public static final DaoProviderCreator instance = new DaoProviderCreator();

    public DaoProviderCreator() {
        super(2);
    }

    @Override
    public final TimeRecordDataSource invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The AppDatabase lookup is unnamed and takes no parameters; if no AppDatabase is
        // registered, Koin's get throws and no data source is built.
        return new TimeRecordDataSource((AppDatabase) $this$single.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
