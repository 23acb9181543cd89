/*
 * Builds a SettingsPresenter around the SettingsView the caller passes as the first resolution
 * parameter, and returns it typed as Presenter.
 */
package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import settings.Presenter;
import settings.SettingsPresenter;
import settings.SettingsView;

public final class SettingsPresenterCreator extends Lambda<Presenter> implements Function2<Scope, ParametersHolder, Presenter> {
    public static final SettingsPresenterCreator INSTANCE = new SettingsPresenterCreator();

    public SettingsPresenterCreator() {
        super(2);
    }

    @Override
    public final Presenter invoke(Scope factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // The view is taken by position 0, unlike the type-based lookups in the stat-entry
        // Creators. If no parameters are passed, the lookup fails; if the first value is of
        // another type, the cast fails.
        SettingsView view = (SettingsView) it.elementAt(0, Reflection.getOrCreateKotlinClass(SettingsView.class));
        return new SettingsPresenter(view);
    }
}
