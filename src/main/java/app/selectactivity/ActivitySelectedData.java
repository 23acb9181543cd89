/*
 * Immutable value pairing an activity with a list position and a remark string. equals checks all
 * three fields, comparing the activity and the remark through Intrinsics.areEqual, so two null
 * values count as equal. hashCode combines the same three fields, so equal objects hash alike.
 */
package app.selectactivity;

import kotlin.jvm.internal.Intrinsics;
import com.norroren.timeRecorder.activity.ActivityBean;

public final class ActivitySelectedData {
    public final ActivityBean item;
    public final int position;
    public final String remark;

    public ActivitySelectedData(ActivityBean activityBean, int i, String str) {
        this.item = activityBean;
        this.position = i;
        this.remark = str;
    }

    public final ActivityBean getItem() {
        return this.item;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getRemark() {
        return this.remark;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivitySelectedData)) {
            return false;
        }
        ActivitySelectedData activitySelectedData = (ActivitySelectedData) obj;
        if (!Intrinsics.areEqual(this.item, activitySelectedData.item)) {
            return false;
        }
        if (this.position != activitySelectedData.position) {
            return false;
        }
        return Intrinsics.areEqual(this.remark, activitySelectedData.remark);
    }

    public int hashCode() {
        // Fields are folded in order with a 31 multiplier: item hash times 31, plus the position,
        // then that sum times 31, plus the remark hash.
        return (((this.item.hashCode() * 31) + Integer.hashCode(this.position)) * 31) + this.remark.hashCode();
    }

    public String toString() {
        return "ActivitySelectedData(item=" + this.item + ", position=" + this.position + ", remark=" + this.remark + ")";
    }
}
