/*
 * Koin single-definition body for Retrofit that ignores its scope and parameters and leaves all
 * building to NetworkClient.
 */
package com.norroren.timeRecorder;

import app.attrs.NetworkClient;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit singleton from NetworkClient.createRetrofit. Through Koin it is called at most
 * once per process.
 */
public final class ExecutorProvider extends Lambda<Retrofit> implements Function2<Scope, ParametersHolder, Retrofit> {
    public static final ExecutorProvider INSTANCE = new ExecutorProvider();

    public ExecutorProvider() {
        super(2);
    }

    @Override
    public final Retrofit invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // No other Koin definition is consulted, so this Retrofit depends on nothing else
        // registered in the container. The checks above only reject null arguments.
        return NetworkClient.INSTANCE.createRetrofit();
    }
}
