package com.norroren.timeRecorder.category.categoryDetails;

import android.content.ComponentCallbacks;

import colorpicker.CategoryDetailsPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the category details presenter from the dependency container.
public final class CategoryDetailsPresenterProvider extends Lambda implements Function0 {
    public final Function0 parameters;
    public final lj.a_2 qualifier;
    public final ComponentCallbacks componentCallbacks;

    /**
     * The details activity passes null for qualifier.
     */
    public CategoryDetailsPresenterProvider(ComponentCallbacks componentCallbacks, lj.a_2 qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // Runs only through the activity's synchronized lazy, on first presenter access. The
        // qualifier and the parameters function are passed through unchanged.
        return ti.a_2.a(componentCallbacks).c(Reflection.getOrCreateKotlinClass(CategoryDetailsPresenter.class), qualifier, parameters);
    }
}
