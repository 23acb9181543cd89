/*
 * Returns the existing SharedPrefsStorage.INSTANCE object to Koin rather than constructing a new
 * storage, so every resolution yields that one object.
 */
package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import app.kvstore.SharedPrefsStorage;

public final class SharedPrefsStorageCreator extends Lambda<SharedPrefsStorage> implements Function2<Scope, ParametersHolder, SharedPrefsStorage> {
    public static final SharedPrefsStorageCreator INSTANCE = new SharedPrefsStorageCreator();

    public SharedPrefsStorageCreator() {
        super(2);
    }

    @Override
    public final SharedPrefsStorage invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // SelectActivityModule registers this Creator as a singleton, and the parameters are never
        // read.
        return SharedPrefsStorage.INSTANCE;
    }
}
