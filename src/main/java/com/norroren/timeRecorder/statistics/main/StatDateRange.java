/*
 * Immutable value holding eight long bounds, a start and an end for each of the day, week, month
 * and year statistics periods. equals and hashCode compare all eight fields. copy and copy$default
 * derive a changed instance without touching the original. Parceling writes and reads the longs in
 * one fixed order: day, week, month, year, each as start then end.
 */
package com.norroren.timeRecorder.statistics.main;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class StatDateRange implements Parcelable {


    /**
     * Android uses this static CREATOR field to unparcel instances.
     */
    public static final Creator<StatDateRange> CREATOR = new StatDateRangeCreator();
    public final long dayStatEnd;
    public final long dayStatStart;
    public final long monthStatEnd;
    public final long monthStatStart;
    public final long weekStatEnd;
    public final long weekStatStart;
    public final long yearStatEnd;
    public final long yearStatStart;

    /**
     * No ordering between a start and its end is checked here, so the values are stored exactly as
     * given.
     */
    public StatDateRange(long dayStatStart, long dayStatEnd, long weekStatStart, long weekStatEnd, long monthStatStart, long monthStatEnd, long yearStatStart, long yearStatEnd) {
        this.dayStatStart = dayStatStart;
        this.dayStatEnd = dayStatEnd;
        this.weekStatStart = weekStatStart;
        this.weekStatEnd = weekStatEnd;
        this.monthStatStart = monthStatStart;
        this.monthStatEnd = monthStatEnd;
        this.yearStatStart = yearStatStart;
        this.yearStatEnd = yearStatEnd;
    }

    /**
     * Every field is final, so copy always returns a new object and leaves the receiver unchanged.
     */
    public final StatDateRange copy(long dayStatStart, long dayStatEnd, long weekStatStart, long weekStatEnd, long monthStatStart, long monthStatEnd, long yearStatStart, long yearStatEnd) {
        return new StatDateRange(dayStatStart, dayStatEnd, weekStatStart, weekStatEnd, monthStatStart, monthStatEnd, yearStatStart, yearStatEnd);
    }

    // Each set bit of mask keeps the range's own value instead of the matching argument.
    public static StatDateRange copy$default(StatDateRange statDateRange, long dayStatStart, long dayStatEnd, long weekStatStart, long weekStatEnd, long monthStatStart, long monthStatEnd, long yearStatStart, long yearStatEnd, int mask, Object obj) {
        long newDayStatStart;
        long newDayStatEnd;
        long newWeekStatStart;
        long newWeekStatEnd;
        long newMonthStatStart;
        long newMonthStatEnd;
        long newYearStatStart;
        // The mask bits follow parameter order: 1 dayStatStart, 2 dayStatEnd, 4 weekStatStart, 8
        // weekStatEnd, 16 monthStatStart, 32 monthStatEnd, 64 yearStatStart, 128 yearStatEnd. Mask
        // 254 keeps everything except dayStatStart, which is taken from the argument. The trailing
        // obj parameter is never read.
        if ((mask & 1) != 0) {
            newDayStatStart = statDateRange.dayStatStart;
        } else {
            newDayStatStart = dayStatStart;
        }
        if ((mask & 2) != 0) {
            newDayStatEnd = statDateRange.dayStatEnd;
        } else {
            newDayStatEnd = dayStatEnd;
        }
        if ((mask & 4) != 0) {
            newWeekStatStart = statDateRange.weekStatStart;
        } else {
            newWeekStatStart = weekStatStart;
        }
        if ((mask & 8) != 0) {
            newWeekStatEnd = statDateRange.weekStatEnd;
        } else {
            newWeekStatEnd = weekStatEnd;
        }
        if ((mask & 16) != 0) {
            newMonthStatStart = statDateRange.monthStatStart;
        } else {
            newMonthStatStart = monthStatStart;
        }
        if ((mask & 32) != 0) {
            newMonthStatEnd = statDateRange.monthStatEnd;
        } else {
            newMonthStatEnd = monthStatEnd;
        }
        if ((mask & 64) != 0) {
            newYearStatStart = statDateRange.yearStatStart;
        } else {
            newYearStatStart = yearStatStart;
        }
        // The eighth field needs no local variable, because bit 128 is tested inline.
        return statDateRange.copy(newDayStatStart, newDayStatEnd, newWeekStatStart, newWeekStatEnd, newMonthStatStart, newMonthStatEnd, newYearStatStart, (mask & 128) != 0 ? statDateRange.yearStatEnd : yearStatEnd);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public final long getDayStatEnd() {
        return this.dayStatEnd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatDateRange)) {
            return false;
        }
        StatDateRange statDateRange = (StatDateRange) obj;
        // Fields are compared in constructor order, and the first mismatch returns false.
        if (this.dayStatStart != statDateRange.dayStatStart) {
            return false;
        }
        if (this.dayStatEnd != statDateRange.dayStatEnd) {
            return false;
        }
        if (this.weekStatStart != statDateRange.weekStatStart) {
            return false;
        }
        if (this.weekStatEnd != statDateRange.weekStatEnd) {
            return false;
        }
        if (this.monthStatStart != statDateRange.monthStatStart) {
            return false;
        }
        if (this.monthStatEnd != statDateRange.monthStatEnd) {
            return false;
        }
        if (this.yearStatStart != statDateRange.yearStatStart) {
            return false;
        }
        if (this.yearStatEnd != statDateRange.yearStatEnd) {
            return false;
        }
        return true;
    }


    public final long getDayStatStart() {
        return this.dayStatStart;
    }


    public final long getMonthStatEnd() {
        return this.monthStatEnd;
    }


    public final long getMonthStatStart() {
        return this.monthStatStart;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds each value to (int)(v ^ (v >>> 32)), and the eight results are
        // combined with base 31. With all fields 0 the hash is 0. With only yearStatEnd = 5 it is
        // 5. With only dayStatStart = 1 it is 31 to the seventh power, truncated to int.
        return (((((((((((((Long.hashCode(this.dayStatStart) * 31) + Long.hashCode(this.dayStatEnd)) * 31) + Long.hashCode(this.weekStatStart)) * 31) + Long.hashCode(this.weekStatEnd)) * 31) + Long.hashCode(this.monthStatStart)) * 31) + Long.hashCode(this.monthStatEnd)) * 31) + Long.hashCode(this.yearStatStart)) * 31) + Long.hashCode(this.yearStatEnd);
    }


    public final long getWeekStatEnd() {
        return this.weekStatEnd;
    }


    public final long getWeekStatStart() {
        return this.weekStatStart;
    }


    public final long getYearStatEnd() {
        return this.yearStatEnd;
    }


    public final long getYearStatStart() {
        return this.yearStatStart;
    }

    @Override
    public String toString() {
        return "StatDateRange(dayStatStart=" + this.dayStatStart + ", dayStatEnd=" + this.dayStatEnd + ", weekStatStart=" + this.weekStatStart + ", weekStatEnd=" + this.weekStatEnd + ", monthStatStart=" + this.monthStatStart + ", monthStatEnd=" + this.monthStatEnd + ", yearStatStart=" + this.yearStatStart + ", yearStatEnd=" + this.yearStatEnd + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order must stay in step with the eight reads in the creator below.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeLong(this.dayStatStart);
        parcel.writeLong(this.dayStatEnd);
        parcel.writeLong(this.weekStatStart);
        parcel.writeLong(this.weekStatEnd);
        parcel.writeLong(this.monthStatStart);
        parcel.writeLong(this.monthStatEnd);
        parcel.writeLong(this.yearStatStart);
        parcel.writeLong(this.yearStatEnd);
    }


    public static final class StatDateRangeCreator implements Creator<StatDateRange> {
        @Override
        public final StatDateRange createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The reads run left to right, so each long lands in the constructor parameter that
            // matches its write position.
            return new StatDateRange(parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong());
        }

        @Override
        public final StatDateRange[] newArray(int size) {
            return new StatDateRange[size];
        }
    }
}
