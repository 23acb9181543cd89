/*
 * State of the statistics main screen: an optional Integer title, week and month picker data, and
 * the start and end dates for the day picker. Any field may be null. The class implements
 * BaseState for the screen's state handling and Parcelable so the state can be saved and restored.
 * writeToParcel puts a 0/1 presence flag before the title, week data and month data, and it writes
 * the two Calendars with Java serialization. The creator reads everything back in that same order.
 * Both the no-argument constructor and Companion.createDefault produce a state whose fields are
 * all null.
 */
package com.norroren.timeRecorder.statistics.main;

import android.os.Parcel;
import android.os.Parcelable;

import app.mvi.BaseState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class ViewState implements BaseState, Parcelable {


    /**
     * The companion gives callers createDefault as a named way to get the empty state.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Android resolves this CREATOR field when unparceling a ViewState.
     */
    public static final Creator<ViewState> CREATOR = new ViewStateCreator();
    public final Calendar dayPickerEndDate;
    public final Calendar dayPickerStartDate;
    public final MonthStatRangeData monthStatRangeData;
    public final Integer title;
    public final WeekStatRangeData weekStatRangeData;

    public ViewState() {
        // Mask 31 sets all five bits, so every field is forced to null.
        this(null, null, null, null, null, 31, null);
    }

    public ViewState(Integer title, WeekStatRangeData weekStatRangeData, MonthStatRangeData monthStatRangeData, Calendar dayPickerStartDate, Calendar dayPickerEndDate) {
        this.title = title;
        this.weekStatRangeData = weekStatRangeData;
        this.monthStatRangeData = monthStatRangeData;
        this.dayPickerStartDate = dayPickerStartDate;
        this.dayPickerEndDate = dayPickerEndDate;
    }

    // Each set bit of mask replaces the matching argument with null.
    public ViewState(Integer title, WeekStatRangeData weekStatRangeData, MonthStatRangeData monthStatRangeData, Calendar dayPickerStartDate, Calendar dayPickerEndDate, int mask, DefaultConstructorMarker marker) {
        // The mask bits follow parameter order: 1 title, 2 week data, 4 month data, 8 start date,
        // 16 end date. Each set bit substitutes null, and the marker is never read.
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : weekStatRangeData, (mask & 4) != 0 ? null : monthStatRangeData, (mask & 8) != 0 ? null : dayPickerStartDate, (mask & 16) != 0 ? null : dayPickerEndDate);
    }

    /**
     * copy always builds a fresh state, so the receiver keeps its old values.
     */
    public final ViewState copy(Integer title, WeekStatRangeData weekStatRangeData, MonthStatRangeData monthStatRangeData, Calendar dayPickerStartDate, Calendar dayPickerEndDate) {
        return new ViewState(title, weekStatRangeData, monthStatRangeData, dayPickerStartDate, dayPickerEndDate);
    }

    // Each set bit of mask keeps the state's own value instead of the matching argument.
    public static ViewState copy$default(ViewState viewState, Integer title, WeekStatRangeData weekStatRangeData, MonthStatRangeData monthStatRangeData, Calendar dayPickerStartDate, Calendar dayPickerEndDate, int mask, Object obj) {
        Integer newTitle;
        WeekStatRangeData newWeekStatRangeData;
        MonthStatRangeData newMonthStatRangeData;
        Calendar newDayPickerStartDate;
        Calendar newDayPickerEndDate;
        // This mask uses the same bit layout as the masked constructor. Mask 30 keeps every field
        // except title, so only the passed title changes.
        if ((mask & 1) != 0) {
            newTitle = viewState.title;
        } else {
            newTitle = title;
        }
        if ((mask & 2) != 0) {
            newWeekStatRangeData = viewState.weekStatRangeData;
        } else {
            newWeekStatRangeData = weekStatRangeData;
        }
        if ((mask & 4) != 0) {
            newMonthStatRangeData = viewState.monthStatRangeData;
        } else {
            newMonthStatRangeData = monthStatRangeData;
        }
        if ((mask & 8) != 0) {
            newDayPickerStartDate = viewState.dayPickerStartDate;
        } else {
            newDayPickerStartDate = dayPickerStartDate;
        }
        if ((mask & 16) != 0) {
            newDayPickerEndDate = viewState.dayPickerEndDate;
        } else {
            newDayPickerEndDate = dayPickerEndDate;
        }
        return viewState.copy(newTitle, newWeekStatRangeData, newMonthStatRangeData, newDayPickerStartDate, newDayPickerEndDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public final Calendar getDayPickerEndDate() {
        return this.dayPickerEndDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewState)) {
            return false;
        }
        ViewState viewState = (ViewState) obj;
        // areEqual treats two nulls as equal and a single null as unequal. Non-null values fall
        // back to their own equals, including Calendar.equals for the dates.
        if (!Intrinsics.areEqual(this.title, viewState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.weekStatRangeData, viewState.weekStatRangeData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.monthStatRangeData, viewState.monthStatRangeData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dayPickerStartDate, viewState.dayPickerStartDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dayPickerEndDate, viewState.dayPickerEndDate)) {
            return false;
        }
        return true;
    }


    public final Calendar getDayPickerStartDate() {
        return this.dayPickerStartDate;
    }


    public final MonthStatRangeData getMonthStatRangeData() {
        return this.monthStatRangeData;
    }


    public final Integer getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        int titleHash;
        int weekHash;
        int monthHash;
        int startHash;
        Integer title = this.title;
        // A null field adds 0, and endHash starts at 0 so only its non-null branch needs an
        // assignment. For example, with only title = 7 set: 7*31 = 217, then 6727, 208537 and
        // 6464647, plus 0, giving 6464647.
        int endHash = 0;
        if (title == null) {
            titleHash = 0;
        } else {
            titleHash = title.hashCode();
        }
        int afterTitle = titleHash * 31;
        WeekStatRangeData weekStatRangeData = this.weekStatRangeData;
        if (weekStatRangeData == null) {
            weekHash = 0;
        } else {
            weekHash = weekStatRangeData.hashCode();
        }
        int afterWeek = (afterTitle + weekHash) * 31;
        MonthStatRangeData monthStatRangeData = this.monthStatRangeData;
        if (monthStatRangeData == null) {
            monthHash = 0;
        } else {
            monthHash = monthStatRangeData.hashCode();
        }
        int afterMonth = (afterWeek + monthHash) * 31;
        Calendar startDate = this.dayPickerStartDate;
        if (startDate == null) {
            startHash = 0;
        } else {
            startHash = startDate.hashCode();
        }
        int afterStart = (afterMonth + startHash) * 31;
        Calendar endDate = this.dayPickerEndDate;
        if (endDate != null) {
            endHash = endDate.hashCode();
        }
        return afterStart + endHash;
    }


    public final WeekStatRangeData getWeekStatRangeData() {
        return this.weekStatRangeData;
    }

    @Override
    public String toString() {
        return "ViewState(title=" + this.title + ", weekStatRangeData=" + this.weekStatRangeData + ", monthStatRangeData=" + this.monthStatRangeData + ", dayPickerStartDate=" + this.dayPickerStartDate + ", dayPickerEndDate=" + this.dayPickerEndDate + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        Integer title = this.title;
        // A flag of 0 means null. A flag of 1 is followed by the value, and the creator reads the
        // flag first to decide whether to read the value.
        if (title == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(title.intValue());
        }
        WeekStatRangeData weekStatRangeData = this.weekStatRangeData;
        if (weekStatRangeData == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The nested data is written inline without a class name, so the creator must call
            // WeekStatRangeData.CREATOR directly and in this same position.
            weekStatRangeData.writeToParcel(parcel, flags);
        }
        MonthStatRangeData monthStatRangeData = this.monthStatRangeData;
        if (monthStatRangeData == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            monthStatRangeData.writeToParcel(parcel, flags);
        }
        // Parcel.writeSerializable accepts null, and readSerializable gives null back, so the
        // dates need no presence flag.
        parcel.writeSerializable(this.dayPickerStartDate);
        parcel.writeSerializable(this.dayPickerEndDate);
    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }


        public final ViewState createDefault() {
            // Mask 28 nulls the month data and both dates. Title and week data are passed as null
            // anyway, so the result equals new ViewState().
            return new ViewState(null, null, null, null, null, 28, null);
        }

    }

    public static final class ViewStateCreator implements Creator<ViewState> {
        @Override
        public final ViewState createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Each ternary consumes its flag before deciding whether to read a payload.
            // Left-to-right evaluation keeps these reads in the order writeToParcel used.
            return new ViewState(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : WeekStatRangeData.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : MonthStatRangeData.CREATOR.createFromParcel(parcel), (Calendar) parcel.readSerializable(), (Calendar) parcel.readSerializable());
        }

        @Override
        public final ViewState[] newArray(int size) {
            return new ViewState[size];
        }
    }
}
