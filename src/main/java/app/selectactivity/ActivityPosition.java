/*
 * Immutable pair of an activity and its list position; the constructor takes the position first
 * and the activity second.
 */
package app.selectactivity;

import com.norroren.timeRecorder.activity.ActivityBean;

public final class ActivityPosition {
    public final ActivityBean activity;
    public final int position;

    public ActivityPosition(int i, ActivityBean activityBean) {
        this.position = i;
        this.activity = activityBean;
    }

    public final ActivityBean getActivity() {
        return this.activity;
    }

    public final int getPosition() {
        return this.position;
    }
}
