package com.norroren.timeRecorder.plan.planDetails;

import android.content.ComponentCallbacks;

import gh.a_2;

import kotlin.collections.internal.a0_2;
import kotlin.collections.internal.n_2;

import planDetails.PlanDetailsPresenter;

// Resolves the presenter from the dependency container of the given component.
public final class ServiceProvider extends n_2 implements a_2 {
    public final ComponentCallbacks callbacks;
    public final lj.a_2 qualifier;
    public final a_2 parameters;

    public ServiceProvider(ComponentCallbacks callbacks, lj.a_2 qualifier, a_2 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object f() {
        ComponentCallbacks callbacks = this.callbacks;
        lj.a_2 qualifier = this.qualifier;
        a_2 parameters = this.parameters;
        // Every call does a fresh lookup of PlanDetailsPresenter with the stored qualifier and
        // parameters. The qualifier is null when built from PlanDetailsActivity.
        return ti.a_2.a(callbacks).c(a0_2.b(PlanDetailsPresenter.class), qualifier, parameters);
    }
}
