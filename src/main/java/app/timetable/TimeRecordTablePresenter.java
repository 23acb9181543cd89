package app.timetable;

import app.ExtrasReader;
import app.mvp.ViewPresenter;

import java.util.Calendar;

/**
 * Reload hooks the fragment calls when EventBus reports record changes.
 */
public abstract class TimeRecordTablePresenter extends ViewPresenter {

    public TimeRecordTablePresenter(TimeRecordTableView view) {
        super(view);
    }

    /**
     * Called once the table's view is made, with its arguments.
     */
    public abstract void onViewInitialized(ExtrasReader extras);

    @Override
    public void onEvent(ExtrasReader reader) {
        onViewInitialized(reader);
    }

    /**
     * Called with the day chosen in the date picker: the table shows that day's records.
     */
    public abstract void onDateSelected(Calendar calendar);

    /**
     * Called for RefreshEvent.
     */
    public abstract void onRecordInserted();

    /**
     * Called for ModifyRecordEvent and RecordsAddedEvent.
     */
    public abstract void onRecordUpdated();

}
