/*
 * Callbacks a category presenter drives: a full list, one item, one category's detail, or an error
 * message.
 */
package app.category;

import app.mvi.BaseView;

import com.norroren.timeRecorder.category.CategoryBean;

import java.util.List;

public interface CategoryView extends BaseView {
    void showCategories(List<CategoryBean> categories);

    void showCategoryItem(CategoryBean category);

    void showCategoryDetail(CategoryBean category);

    void showError(String message);
}
