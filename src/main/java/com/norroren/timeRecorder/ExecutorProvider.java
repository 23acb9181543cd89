package com.norroren.timeRecorder;

import app.attrs.NetworkClient;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import yj.v_2;

/**
 * Supplies the v_2 singleton from NetworkClient.createRetrofit. Through Koin it is called at most
 * once per process.
 */
public final class ExecutorProvider extends Lambda<v_2> implements Function2<Scope, ParametersHolder, v_2> {
    public static final ExecutorProvider INSTANCE = new ExecutorProvider();

    public ExecutorProvider() {
        super(2);
    }

    @Override
    public final v_2 invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return NetworkClient.INSTANCE.createRetrofit();
    }
}
