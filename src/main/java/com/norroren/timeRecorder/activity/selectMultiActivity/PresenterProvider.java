/*
 * Resolves the MultiActivityPresenter when invoked. It gets the Koin container reachable from the
 * stored ComponentCallbacks and asks it for that type using the stored qualifier and parameter
 * supplier. The activity wraps this in a synchronized lazy, so the lookup runs on first use, not
 * when the activity is constructed.
 */
package com.norroren.timeRecorder.activity.selectMultiActivity;

import android.content.ComponentCallbacks;

import app.selectmulti.MultiActivityPresenter;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PresenterProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        final ComponentCallbacks callbacks = this.callbacks;
        final Qualifier qualifier = this.qualifier;
        final Function0 parameters = this.parameters;
        return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(MultiActivityPresenter.class), qualifier, parameters);
    }

    public PresenterProvider(final ComponentCallbacks callbacks, final Qualifier qualifier, final Function0 parameters) {
        // Arity 0 because invoke takes no arguments.
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
