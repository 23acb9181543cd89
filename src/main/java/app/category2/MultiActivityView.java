/*
 * Lists what a presenter can ask the multi-select activity screen to do. It can render activities
 * together with two time values, and categories with selection and icon flags. It can show the
 * checked count with an enabled flag, show loading, empty and message states, set the check state
 * of a row, and open a remark dialog.
 */
package app.category2;

import com.norroren.timeRecorder.activity.selectMultiActivity.MultiActivityBean;
import com.norroren.timeRecorder.category.CategoryBean;

import app.mvi.BaseView;

import java.util.List;

public interface MultiActivityView extends BaseView {
    /**
     * 显示活动
     */
    void showActivities(List<MultiActivityBean> activities, long investedTime, long openPageTime);
    
    /**
     * @param showIcon 是否显示图标
     */
    void showCategories(List<CategoryBean> categories, boolean select, boolean showIcon);
    
    /**
     * 更新勾选数量
     */
    void updateSelectedCount(int checkedActivityCount, boolean enabled);
    
    /**
     * 显示加载中
     */
    void showLoading();
    
    /**
     * 设置是否显示序号
     */
    void setShowDetail(boolean showDetail);
    
    void showMessage(String msg);
    
    /**
     * 显示备注对话框
     */
    void showRemarkDialog();
    
    /** 显示了道是空的 */
    void showEmpty();
    /** 通知记录列表刷新 */
    void postRefresh();
    
    /**
     * Sets or clears the check state of the row at position.
     */
    void setCheckedAt(int position, boolean checked);
    
    void hideNext();
}
