/*
 * Koin single-definition body for KvStorage that returns the SharedPrefsStorage object, so every
 * KvStorage lookup yields that one shared instance.
 */
package com.norroren.timeRecorder;

import storage.KvStorage;
import app.kvstore.SharedPrefsStorage;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SettingsProvider extends Lambda<KvStorage> implements Function2<Scope, ParametersHolder, KvStorage> {
    public static final SettingsProvider INSTANCE = new SettingsProvider();

    public SettingsProvider() {
        super(2);
    }

    @Override
    public final KvStorage invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Nothing is built here; the scope and parameters are only null-checked.
        return SharedPrefsStorage.INSTANCE;
    }
}
