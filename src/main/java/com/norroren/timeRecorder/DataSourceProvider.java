/*
 * Koin single-definition body that builds the AppRepository from the AppDatabase and KvStorage
 * defined in the same scope.
 */
package com.norroren.timeRecorder;

import com.norroren.timeRecorder.repositories.databases.AppDatabase;

import app.common.AppRepository;

import storage.KvStorage;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DataSourceProvider extends Lambda<AppRepository> implements Function2<Scope, ParametersHolder, AppRepository> {
    public static final DataSourceProvider INSTANCE = new DataSourceProvider();

    public DataSourceProvider() {
        super(2);
    }

    @Override
    public final AppRepository invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both dependencies are looked up when this runs, not when the module is declared, so the
        // order of definitions in initKoin does not matter. A missing definition makes the get
        // throw.
        Object obj = single.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null);
        return new AppRepository((AppDatabase) obj, (KvStorage) single.get(Reflection.getOrCreateKotlinClass(KvStorage.class), null, null));
    }
}
