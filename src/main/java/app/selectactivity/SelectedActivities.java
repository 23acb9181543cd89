/*
 * Immutable wrapper holding a list of activities; the field is final, but the list is stored as
 * given rather than copied.
 */
package app.selectactivity;

import com.norroren.timeRecorder.activity.ActivityBean;

import java.util.List;

public final class SelectedActivities {
    public final List<ActivityBean> selectedActivities;

    public SelectedActivities(List<ActivityBean> list) {
        this.selectedActivities = list;
    }

    public final List<ActivityBean> getSelectedActivities() {
        return this.selectedActivities;
    }
}
