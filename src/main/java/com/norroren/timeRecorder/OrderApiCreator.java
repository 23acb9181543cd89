/*
 * Produces an OrderApi for Koin by resolving the Retrofit instance registered in the current scope
 * and asking it to implement the OrderApi interface.
 */
package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

import statistics.flow.OrderApi;

public final class OrderApiCreator extends Lambda<OrderApi> implements Function2<Scope, ParametersHolder, OrderApi> {
    public static final OrderApiCreator INSTANCE = new OrderApiCreator();

    public OrderApiCreator() {
        super(2);
    }

    @Override
    public final OrderApi invoke(Scope factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Retrofit is looked up with no qualifier and no parameters on every invocation, so a
        // Retrofit definition must exist in the scope before any OrderApi is requested. create
        // returns a generated implementation of the interface.
        Object service = ((Retrofit) factory.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(OrderApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "get<Retrofit>().create(O\u2026erApiService::class.java)");
        return (OrderApi) service;
    }
}
