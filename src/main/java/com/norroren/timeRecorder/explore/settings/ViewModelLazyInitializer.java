package com.norroren.timeRecorder.explore.settings;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import settings.SettingsPresenter;

/**
 * Resolves SettingsPresenter from the scope tied to the given component. The qualifier is null
 * when called from SettingsActivity.
 */
public final class ViewModelLazyInitializer extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final lj.a_2 qualifier;
    public final Function0 parameters;

    public ViewModelLazyInitializer(ComponentCallbacks componentCallbacks, lj.a_2 qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = callbacks;
        // The parameters function is passed along unevaluated, so the parameters are built only
        // during this resolution.
        return ti.a_2.a(componentCallbacks).c(Reflection.getOrCreateKotlinClass(SettingsPresenter.class), this.qualifier, parameters);
    }
}
