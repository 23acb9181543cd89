package com.norroren.timeRecorder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nj.a_2;

import statistics.flow.StatTypeStore;
import statistics.flow.StatTypeStoreImpl;

/**
 * Exposes StatTypeStoreImpl only under the StatTypeStore type. The creator holds no state.
 */
public final class StatTypeStoreCreator extends Lambda implements Function2<a_2, kj.a_2, StatTypeStore> {
    public static final StatTypeStoreCreator INSTANCE = new StatTypeStoreCreator();

    public StatTypeStoreCreator() {
        super(2);
    }

    @Override
    public final StatTypeStore invoke(a_2 factory, kj.a_2 it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Returns a new instance per invocation, so no state is shared between the stores it hands
        // out.
        return new StatTypeStoreImpl();
    }
}
