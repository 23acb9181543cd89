package app.selectmulti;

import com.norroren.timeRecorder.activity.selectMultiActivity.MultiActivityBean;

import app.mvi.BasePresenter;

import java.util.List;

/**
 * Presenter of the screen that splits a span over several activities.
 */
public abstract class MultiActivityPresenter extends BasePresenter {

    public MultiActivityPresenter(MultiActivityView view) {
        super(view);
    }

    /** Saves one record per activity with a share. */
    public abstract void confirmSelection(List<MultiActivityBean> data);

    /** The list was reordered or its shares changed. */
    public abstract void onSelectionChanged(List<MultiActivityBean> data);
}
