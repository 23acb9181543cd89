/*
 * Hands Koin a new OrderRepository on each invocation, built through its no-argument constructor.
 */
package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import statistics.flow.OrderRepository;

public final class OrderRepositoryCreator extends Lambda<OrderRepository> implements Function2<Scope, ParametersHolder, OrderRepository> {
    public static final OrderRepositoryCreator INSTANCE = new OrderRepositoryCreator();

    public OrderRepositoryCreator() {
        super(2);
    }

    @Override
    public final OrderRepository invoke(Scope factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        // The scope and parameters are only checked for null. No other definition is resolved, so
        // there are no dependencies that must be registered first.
        Intrinsics.checkNotNullParameter(it, "it");
        return new OrderRepository();
    }
}
