/*
 * Koin factory body that makes a new CategoryListPresenter for each request, bound to the
 * CategoryView given as the first parameter. RepositoryModule exposes it as CategoryPresenter.
 */
package com.norroren.timeRecorder;

import app.category.CategoryListPresenter;
import app.category.CategoryPresenter;
import app.category.CategoryView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RepositoryCreator extends Lambda<CategoryPresenter> implements Function2<Scope, ParametersHolder, CategoryPresenter> {
    public static final RepositoryCreator INSTANCE = new RepositoryCreator();

    public RepositoryCreator() {
        super(2);
    }

    @Override
    public final CategoryPresenter invoke(Scope factory, ParametersHolder dstr$view) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(dstr$view, "<name for destructuring parameter 0>");
        // The view must be passed through parametersOf at index 0. elementAt fails if it is
        // absent, and the cast fails if it is not a CategoryView.
        return new CategoryListPresenter((CategoryView) dstr$view.elementAt(0, Reflection.getOrCreateKotlinClass(CategoryView.class)));
    }
}
