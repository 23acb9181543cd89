/*
 * Koin single-definition body that obtains the AppDatabase through its companion getInstance,
 * passing in the Android Context held by the scope.
 */
package com.norroren.timeRecorder;

import android.content.Context;

import com.norroren.timeRecorder.repositories.databases.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DatabaseProvider extends Lambda<AppDatabase> implements Function2<Scope, ParametersHolder, AppDatabase> {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    public DatabaseProvider() {
        super(2);
    }

    @Override
    public final AppDatabase invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Context comes from androidContext in initKoin, where MyApplication registers itself,
        // so this resolves only after startKoin has run that setup.
        return AppDatabase.COMPANION.getInstance((Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
