package com.norroren.timeRecorder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nj.a_2;

import statistics.flow.OrderRepository;

/**
 * Creator that needs nothing from its receiver or parameters. It holds no state.
 */
public final class OrderRepositoryCreator extends Lambda implements Function2<a_2, kj.a_2, OrderRepository> {
    public static final OrderRepositoryCreator INSTANCE = new OrderRepositoryCreator();

    public OrderRepositoryCreator() {
        super(2);
    }

    @Override
    public final OrderRepository invoke(a_2 factory, kj.a_2 it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Returns a new OrderRepository on every invocation. Callers never share one.
        return new OrderRepository();
    }
}
