/*
 * Defines the presenter contract for the multi-select activity list: it is built around a
 * MultiActivityView and must handle refresh, keyword search, and clicking, deleting, re-timing or
 * renaming a single activity.
 */
package app.category2;

import com.norroren.timeRecorder.activity.ActivityBean;

import mvi.BasePresenter;

public abstract class MultiActivityPresenter extends BasePresenter {
    
    public MultiActivityPresenter(MultiActivityView view) {
        super(view);
    }
    
    public abstract void onRefresh();
    
    public abstract void onSearch(String keywords);
    
    public abstract void onActivityClick(ActivityBean activityBean);
    
    /**
     * The position argument lets an implementation update the row at that index in the view.
     */
    public abstract void onActivityDeleted(ActivityBean activityBean, int position);
    
    public abstract void onActivityTimeChanged(ActivityBean activityBean, int position);
    
    public abstract void onActivityEdited(ActivityBean activityBean, int position, String newName);
}
