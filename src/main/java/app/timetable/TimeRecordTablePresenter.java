package app.timetable;

import app.mvp.ViewPresenter;

/**
 * Reload hooks the fragment calls when EventBus reports record changes.
 */
public abstract class TimeRecordTablePresenter extends ViewPresenter {

    public TimeRecordTablePresenter(TimeRecordTableView view) {
        super(view);
    }

    /**
     * Called for RefreshEvent.
     */
    public abstract void onRecordInserted();

    /**
     * Called for ModifyRecordEvent and RecordsAddedEvent.
     */
    public abstract void onRecordUpdated();

}
