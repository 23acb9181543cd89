package com.norroren.timeRecorder.explore.fourQuadrant;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import quadrant.FourQuadrantPresenter;

/**
 * Supplier that asks the component's container for FourQuadrantPresenter on each call to invoke. It
 * passes along the qualifier and parameter supplier given at construction.
 */
public final class FourQuadrantDependencyProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public FourQuadrantDependencyProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(FourQuadrantPresenter.class), this.qualifier, this.parameters);
    }
}
