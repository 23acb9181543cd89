/*
 * Supplies the plan details presenter on demand. invoke gets the Koin container from the stored
 * component and asks it for a PlanDetailsPresenter, passing on the stored qualifier and parameter
 * function. PlanDetailsActivity hands an instance of this class to a Lazy, so the lookup runs only
 * when the presenter is first used.
 */
package com.norroren.timeRecorder.plan.planDetails;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import planDetails.PlanDetailsPresenter;

// Resolves the presenter from the dependency container of the given component.
public final class ServiceProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public ServiceProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // A null qualifier, as PlanDetailsActivity passes, selects the unnamed definition.
        return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(PlanDetailsPresenter.class), qualifier, parameters);
    }
}
