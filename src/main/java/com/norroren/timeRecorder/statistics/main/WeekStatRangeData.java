/*
 * Carries the choices for a year-and-week picker: year labels, a nested list of week labels, and a
 * default selected year and week. Equality, hashing and toString cover all four fields.
 * writeToParcel lays out the years list, the count of week lists, each week list, and then the
 * default year and week. The creator reads them back in that exact sequence.
 */
package com.norroren.timeRecorder.statistics.main;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class WeekStatRangeData implements Parcelable {


    /**
     * Android reflects on this static CREATOR field to unparcel instances.
     */
    public static final Creator<WeekStatRangeData> CREATOR = new WeekStatRangeDataCreator();
    public final int defaultSelectedWeek;
    public final int defaultSelectedYear;
    public final List<List<String>> weeks;
    public final List<String> years;

    /**
     * Null lists are rejected with an exception. Non-null lists are kept by reference without
     * copying, so the caller's later edits remain visible.
     */
    public WeekStatRangeData(List<String> years, List<? extends List<String>> weeks, int defaultSelectedYear, int defaultSelectedWeek) {
        Intrinsics.checkNotNullParameter(years, "years");
        Intrinsics.checkNotNullParameter(weeks, "weeks");
        this.years = years;
        // The cast drops the wildcard only and creates no new list.
        this.weeks = (List<List<String>>) (List) weeks;
        this.defaultSelectedYear = defaultSelectedYear;
        this.defaultSelectedWeek = defaultSelectedWeek;
    }


    public final int getDefaultSelectedWeek() {
        return this.defaultSelectedWeek;
    }

    public final int getDefaultSelectedYear() {
        return this.defaultSelectedYear;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public final List<List<String>> getWeeks() {
        return this.weeks;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeekStatRangeData)) {
            return false;
        }
        WeekStatRangeData weekStatRangeData = (WeekStatRangeData) obj;
        // The lists are compared by content through their equals, so distinct lists holding the
        // same labels count as equal.
        if (!Intrinsics.areEqual(getYears(), weekStatRangeData.getYears())) {
            return false;
        }
        if (!Intrinsics.areEqual(getWeeks(), weekStatRangeData.getWeeks())) {
            return false;
        }
        if (getDefaultSelectedYear() != weekStatRangeData.getDefaultSelectedYear()) {
            return false;
        }
        if (getDefaultSelectedWeek() != weekStatRangeData.getDefaultSelectedWeek()) {
            return false;
        }
        return true;
    }


    public final List<String> getYears() {
        return this.years;
    }

    @Override
    public int hashCode() {
        // This is a base-31 fold in field order. With list hashes Y and W, year 1 and week 4, the
        // result is ((Y*31+W)*31+1)*31+4.
        return (((((getYears().hashCode() * 31) + getWeeks().hashCode()) * 31) + getDefaultSelectedYear()) * 31) + getDefaultSelectedWeek();
    }

    @Override
    public String toString() {
        return "WeekStatRangeData(years=" + getYears() + ", weeks=" + getWeeks() + ", defaultSelectedYear=" + getDefaultSelectedYear() + ", defaultSelectedWeek=" + getDefaultSelectedWeek() + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeStringList(this.years);
        List<List<String>> list = this.weeks;
        // The size prefix tells the creator how many nested lists to read. Two week lists become 2
        // followed by two string lists.
        parcel.writeInt(list.size());
        for (List<String> week : list) {
            parcel.writeStringList(week);
        }
        parcel.writeInt(this.defaultSelectedYear);
        parcel.writeInt(this.defaultSelectedWeek);
    }


    public static final class WeekStatRangeDataCreator implements Creator<WeekStatRangeData> {
        @Override
        public final WeekStatRangeData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            ArrayList typedStringArrayList = parcel.createStringArrayList();
            // The loop runs exactly readInt times. A negative value makes the ArrayList
            // constructor throw.
            int readInt = parcel.readInt();
            ArrayList arrayList = new ArrayList(readInt);
            int i = 0;
            while (i != readInt) {
                arrayList.add(parcel.createStringArrayList());
                i++;
            }
            // Arguments are evaluated left to right, so the first readInt becomes
            // defaultSelectedYear and the second defaultSelectedWeek, mirroring the write order.
            return new WeekStatRangeData(typedStringArrayList, arrayList, parcel.readInt(), parcel.readInt());
        }

        @Override
        public final WeekStatRangeData[] newArray(int size) {
            return new WeekStatRangeData[size];
        }
    }
}
