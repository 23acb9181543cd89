/*
 * Supplies the category list presenter as a no-argument Kotlin function, which the activity's lazy
 * presenter field calls once. invoke looks up the Koin container reachable from the stored
 * component and fetches the instance registered under CategoryPresenter's class. It uses the
 * stored qualifier, which is null when the activity builds it, and the stored parameter supplier.
 */
package com.norroren.timeRecorder.category.categoryList;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import app.category.CategoryPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the category list presenter from the dependency container.
public final class CategoryListPresenterProvider extends Lambda implements Function0 {
    public final Function0 parameters;
    public final Qualifier qualifier;
    public final ComponentCallbacks componentCallbacks;

    public CategoryListPresenterProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        // super(0) declares the lambda's arity: invoke takes no arguments.
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(CategoryPresenter.class), qualifier, parameters);
    }
}
