/*
 * Abstract presenter for the activity search screen. It hands its ActivityView to BasePresenter
 * and leaves subclasses to handle search keywords, category selection, title edits, and deleting
 * or clicking a listed activity.
 */
package activity.search;

import app.mvi.BasePresenter;

import com.norroren.timeRecorder.activity.ActivityBean;
import com.norroren.timeRecorder.category.CategoryBean;

/**
 * 记录展示的presenter
 */
public abstract class ActivityPresenter extends BasePresenter {

    public ActivityPresenter(ActivityView view) {
        super(view);
    }

    // 搜索
    public abstract void onSearch(String keyword);
    // 选择范畴
    public abstract void onCategorySelected(CategoryBean category);

    public abstract void onTitleChanged(String title);
    // 删除记录
    public abstract void onActivityDeleted(ActivityBean bean);
    // 点击记录
    public abstract void onActivityClicked(ActivityBean bean, int position);
}
