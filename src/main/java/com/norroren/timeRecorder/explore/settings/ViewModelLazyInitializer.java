/*
 * Serves as the initializer of a Kotlin lazy: when the lazy first needs a value, it asks the Koin
 * instance reached through the given ComponentCallbacks for a settings.Presenter, passing the
 * stored qualifier and parameter supplier.
 */
package com.norroren.timeRecorder.explore.settings;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import settings.Presenter;

public final class ViewModelLazyInitializer extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public ViewModelLazyInitializer(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * A null qualifier selects the definition registered without a qualifier.
     */
    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = callbacks;
        return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(Presenter.class), this.qualifier, parameters);
    }
}
