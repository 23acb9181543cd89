/*
 * Builds the ViewModelProvider.Factory that the activity's ViewModelLazy uses to create
 * StatisticsViewModel through Koin. The constructor only stores its arguments; invoke runs when
 * the lazy value is first read and hands the activity, qualifier, parameters, extras and scope to
 * Koin's getViewModelFactory. StatisticsActivity passes a null qualifier and null parameters,
 * Koin's emptyState supplier as extras, and the activity's own Koin scope.
 */
package com.norroren.timeRecorder.statistics.main;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import statistics.flow.StatisticsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;
    public final Qualifier qualifier;
    public final Function0 parameters;
    public final Function0 extras;
    public final Scope scope;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity activity = this.activity;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        Function0 extras = this.extras;
        Scope scope = this.scope;
        return GetViewModelFactoryKt.getViewModelFactory(activity, Reflection.getOrCreateKotlinClass(StatisticsViewModel.class), qualifier, parameters, extras, scope);
    }

    public ViewModelFactoryProvider(ComponentActivity activity, Qualifier qualifier, Function0 parameters, Function0 extras, Scope scope) {
        super(0);
        this.activity = activity;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.extras = extras;
        this.scope = scope;
    }
}
