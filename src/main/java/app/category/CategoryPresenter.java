/*
 * Abstract presenter that binds to a CategoryView through BasePresenter and leaves loading, adding
 * and selecting categories to subclasses.
 */
package app.category;

import app.mvi.BasePresenter;

import com.norroren.timeRecorder.category.CategoryBean;

import kotlin.jvm.internal.Intrinsics;

public abstract class CategoryPresenter extends BasePresenter {
    public CategoryPresenter(CategoryView baseView) {
        super(baseView);
        Intrinsics.checkNotNullParameter(baseView, "view");
    }

    public abstract void loadCategories();

    public abstract void addCategory();

    public abstract void selectCategory(CategoryBean category);
}
