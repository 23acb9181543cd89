/*
 * Supplies Koin with a new StatTypeStoreImpl on each invocation, returned through the
 * StatTypeStore interface type.
 */
package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import statistics.flow.StatTypeStore;
import statistics.flow.StatTypeStoreImpl;

public final class StatTypeStoreCreator extends Lambda<StatTypeStore> implements Function2<Scope, ParametersHolder, StatTypeStore> {
    public static final StatTypeStoreCreator INSTANCE = new StatTypeStoreCreator();

    public StatTypeStoreCreator() {
        super(2);
    }

    @Override
    public final StatTypeStore invoke(Scope factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Because the declared return type is the interface, code that depends on StatTypeStore
        // never names the implementation. Both arguments are only null-checked.
        return new StatTypeStoreImpl();
    }
}
