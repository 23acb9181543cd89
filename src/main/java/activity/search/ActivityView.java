/*
 * Contract the activity search presenter drives: it renders activity lists and single updated
 * items, totals and messages, and switches between loading, empty and finished states.
 */
package activity.search;

import app.mvi.BaseView;

import com.norroren.timeRecorder.activity.ActivityBean;

import java.util.List;

/**
 * 历史活动展示的View
 */
public interface ActivityView extends BaseView {

    // 展示历史活动列表
    void showActivities(List<ActivityBean> list, boolean isMatched, boolean keep);

    // 刷新某个下标的活动
    void updateActivity(int index, ActivityBean item);

    // 展示提示信息
    void showMessage(String msg);

    void hideLoading();

    void showEmpty();

    void showLoading();

    // 展示总数
    void showTotal(int total);

    void finish();
}
