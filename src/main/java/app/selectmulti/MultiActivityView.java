package app.selectmulti;

import com.norroren.timeRecorder.activity.selectMultiActivity.MultiActivityBean;

import app.mvi.BaseView;

import java.util.List;

/**
 * The screen that splits a span over several activities (SelectMultiActivityActivity).
 */
public interface MultiActivityView extends BaseView {
    /** Builds the list for a span of totalTimeSpan ms starting at startTime. */
    void showSelectionAdapter(long investedTime, long startTime, long totalTimeSpan);

    void showPrompt(String prompt);

    void updateSelection(List<MultiActivityBean> selectedActivityList);

    void scheduleUpdateRatioGuide();

    void finish();
}
