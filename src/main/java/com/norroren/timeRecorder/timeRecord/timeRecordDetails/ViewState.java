/*
 * Holds the time record details page state in final fields. These are the activity name, the start
 * and end times both as raw Long values and as preformatted text, a duration text, a remark, and
 * whether the guide has been shown. The starting state from initial or Companion.create has every
 * field null and the guide flag false. copy and copy$default build changed states, and equals and
 * hashCode cover all eight fields. writeToParcel and Creator.createFromParcel must keep the same
 * field order, with a presence int before each Long time.
 */
package com.norroren.timeRecorder.timeRecord.timeRecordDetails;

import android.os.Parcel;
import android.os.Parcelable;

import app.mvi.BaseState;

import java.util.Objects;

/**
 * TimeRecordDetails Page ViewState
 */
public final class ViewState implements Parcelable, BaseState {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<ViewState> CREATOR = new Creator();

    public final String activityName;
    public final String formattedStartTime;
    public final Long startTime;
    public final String formattedEndTime;
    public final Long endTime;
    public final String durationText;
    public final String remark;
    public final boolean isGuideShown;

    public ViewState(String activityName, String formattedStartTime, Long startTime, String formattedEndTime,
            Long endTime, String durationText, String remark, boolean isGuideShown) {
        this.activityName = activityName;
        this.formattedStartTime = formattedStartTime;
        this.startTime = startTime;
        this.formattedEndTime = formattedEndTime;
        this.endTime = endTime;
        this.durationText = durationText;
        this.remark = remark;
        this.isGuideShown = isGuideShown;
    }

    // Copy with defaults: each set bit in the mask keeps the value of the given state
    public static ViewState copy$default(ViewState state, String activityName, String formattedStartTime,
            Long startTime, String formattedEndTime, Long endTime, String durationText, String remark,
            boolean isGuideShown, int mask, Object marker) {
        // Mask bits follow field order, from 1 for activityName up to 0x80 for isGuideShown. For
        // example, a mask of 0xBF (0xFF minus 0x40) keeps every field from state except remark,
        // which comes from the argument. The marker is not read.
        return state.copy((mask & 1) != 0 ? state.activityName : activityName,
                (mask & 2) != 0 ? state.formattedStartTime : formattedStartTime,
                (mask & 4) != 0 ? state.startTime : startTime,
                (mask & 8) != 0 ? state.formattedEndTime : formattedEndTime,
                (mask & 0x10) != 0 ? state.endTime : endTime,
                (mask & 0x20) != 0 ? state.durationText : durationText,
                (mask & 0x40) != 0 ? state.remark : remark,
                (mask & 0x80) != 0 ? state.isGuideShown : isGuideShown);
    }

    public final ViewState copy(String activityName, String formattedStartTime, Long startTime,
            String formattedEndTime, Long endTime, String durationText, String remark, boolean isGuideShown) {
        return new ViewState(activityName, formattedStartTime, startTime, formattedEndTime, endTime, durationText,
                remark, isGuideShown);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getActivityName() {
        return activityName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ViewState)) {
            return false;
        }
        ViewState state = (ViewState) o;
        // Strings and Long times are compared with Objects.equals, so two nulls match and a null
        // never matches a value.
        if (!Objects.equals(activityName, state.activityName)) {
            return false;
        }
        if (!Objects.equals(formattedStartTime, state.formattedStartTime)) {
            return false;
        }
        if (!Objects.equals(startTime, state.startTime)) {
            return false;
        }
        if (!Objects.equals(formattedEndTime, state.formattedEndTime)) {
            return false;
        }
        if (!Objects.equals(endTime, state.endTime)) {
            return false;
        }
        if (!Objects.equals(durationText, state.durationText)) {
            return false;
        }
        if (!Objects.equals(remark, state.remark)) {
            return false;
        }
        return isGuideShown == state.isGuideShown;
    }

    public final String getDurationText() {
        return durationText;
    }

    public final Long getEndTime() {
        return endTime;
    }

    public final String getFormattedEndTime() {
        return formattedEndTime;
    }

    @Override
    public int hashCode() {
        // Each field folds in with the usual 31 multiplier, nulls adding 0 and the guide flag
        // adding 1 or 0, which keeps it consistent with equals.
        int result = activityName == null ? 0 : activityName.hashCode();
        result = result * 31 + (formattedStartTime == null ? 0 : formattedStartTime.hashCode());
        result = result * 31 + (startTime == null ? 0 : startTime.hashCode());
        result = result * 31 + (formattedEndTime == null ? 0 : formattedEndTime.hashCode());
        result = result * 31 + (endTime == null ? 0 : endTime.hashCode());
        result = result * 31 + (durationText == null ? 0 : durationText.hashCode());
        result = result * 31 + (remark == null ? 0 : remark.hashCode());
        result = result * 31 + (isGuideShown ? 1 : 0);
        return result;
    }

    public final String getFormattedStartTime() {
        return formattedStartTime;
    }

    public final String getRemark() {
        return remark;
    }

    public final Long getStartTime() {
        return startTime;
    }

    public final boolean isGuideShown() {
        return isGuideShown;
    }

    @Override
    public String toString() {
        return "ViewState(activityName=" + activityName + ", formattedStartTime=" + formattedStartTime
                + ", startTime=" + startTime + ", formattedEndTime=" + formattedEndTime + ", endTime=" + endTime
                + ", durationText=" + durationText + ", remark=" + remark + ", isGuideShown=" + isGuideShown + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Parcel.writeString accepts null strings itself, so only the Long times need a separate
        // presence int.
        parcel.writeString(activityName);
        parcel.writeString(formattedStartTime);
        // A null start time writes just 0; a start time of 1000 writes 1 and then the long 1000.
        if (startTime == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(startTime);
        }
        parcel.writeString(formattedEndTime);
        // Uses the same presence scheme as the start time, written after the formatted end time
        // text.
        if (endTime == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(endTime);
        }
        parcel.writeString(durationText);
        parcel.writeString(remark);
        // The guide flag goes last as 1 or 0, and any nonzero int is read back as true.
        parcel.writeInt(isGuideShown ? 1 : 0);
    }

    /** The starting state, as the view model names it. */
    public static ViewState initial() {
        return Companion.create();
    }

    public static final class Companion {
        public Companion() {}

        public final ViewState create() {
            // All text and times start null and the guide counts as not shown.
            return new ViewState(null, null, null, null, null, null, null, false);
        }
    }

    public static final class Creator implements Parcelable.Creator<ViewState> {
        @Override
        public final ViewState createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, which reproduces the write order. Each
            // presence int is read just before the long it guards, so reordering these arguments
            // would misread the parcel.
            return new ViewState(parcel.readString(), parcel.readString(),
                    parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), parcel.readString(),
                    parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), parcel.readString(),
                    parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final ViewState[] newArray(int size) {
            return new ViewState[size];
        }
    }
}
