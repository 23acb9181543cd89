package com.norroren.timeRecorder.explore.fourQuadrant;

import android.content.ComponentCallbacks;

import gh.a_2;

import kotlin.collections.internal.a0_2;
import kotlin.collections.internal.n_2;

import quadrant.FourQuadrantPresenter;

/**
 * Supplier that asks the component's container for FourQuadrantPresenter on each call to f. It
 * passes along the qualifier and parameter supplier given at construction.
 */
public final class FourQuadrantDependencyProvider extends n_2 implements a_2 {
    public final ComponentCallbacks callbacks;
    public final lj.a_2 qualifier;
    public final a_2 parameters;

    public FourQuadrantDependencyProvider(ComponentCallbacks componentCallbacks, lj.a_2 qualifier, a_2 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object f() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return ti.a_2.a(componentCallbacks).c(a0_2.b(FourQuadrantPresenter.class), this.qualifier, this.parameters);
    }
}
