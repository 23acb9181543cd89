/*
 * Carries the choices for a year-and-month picker: a list of year labels, a nested list of month
 * labels, and a default selected year and month. It has value semantics, so equals, hashCode and
 * toString cover all four fields. writeToParcel and the creator must agree on one layout: the
 * years list, the count of month lists, each month list, and then the two ints.
 */
package com.norroren.timeRecorder.statistics.main;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class MonthStatRangeData implements Parcelable {


    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<MonthStatRangeData> CREATOR = new MonthStatRangeDataCreator();
    public final int defaultSelectedMonth;
    public final int defaultSelectedYear;
    public final List<List<String>> months;
    public final List<String> years;

    /**
     * Both lists are checked and the constructor throws on null. They are then stored by
     * reference, so later changes to the caller's lists show through here.
     */
    public MonthStatRangeData(List<String> years, List<? extends List<String>> months, int defaultSelectedYear, int defaultSelectedMonth) {
        Intrinsics.checkNotNullParameter(years, "years");
        Intrinsics.checkNotNullParameter(months, "months");
        this.years = years;
        // The double cast only widens the wildcard type and creates no copy.
        this.months = (List<List<String>>) (List) months;
        this.defaultSelectedYear = defaultSelectedYear;
        this.defaultSelectedMonth = defaultSelectedMonth;
    }


    public final int getDefaultSelectedMonth() {
        return this.defaultSelectedMonth;
    }

    public final int getDefaultSelectedYear() {
        return this.defaultSelectedYear;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public final List<List<String>> getMonths() {
        return this.months;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MonthStatRangeData)) {
            return false;
        }
        MonthStatRangeData monthStatRangeData = (MonthStatRangeData) obj;
        // Intrinsics.areEqual delegates to equals, so lists with equal contents match even when
        // they are distinct objects.
        if (!Intrinsics.areEqual(getYears(), monthStatRangeData.getYears())) {
            return false;
        }
        if (!Intrinsics.areEqual(getMonths(), monthStatRangeData.getMonths())) {
            return false;
        }
        if (getDefaultSelectedYear() != monthStatRangeData.getDefaultSelectedYear()) {
            return false;
        }
        if (getDefaultSelectedMonth() != monthStatRangeData.getDefaultSelectedMonth()) {
            return false;
        }
        return true;
    }


    public final List<String> getYears() {
        return this.years;
    }

    @Override
    public int hashCode() {
        // The fields are folded with base 31 in declaration order. For example, with list hashes Y
        // and M, year 2 and month 3, the result is ((Y*31+M)*31+2)*31+3.
        return (((((getYears().hashCode() * 31) + getMonths().hashCode()) * 31) + getDefaultSelectedYear()) * 31) + getDefaultSelectedMonth();
    }

    @Override
    public String toString() {
        return "MonthStatRangeData(years=" + getYears() + ", months=" + getMonths() + ", defaultSelectedYear=" + getDefaultSelectedYear() + ", defaultSelectedMonth=" + getDefaultSelectedMonth() + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeStringList(this.years);
        List<List<String>> list = this.months;
        // The count goes first so the reader knows how many nested lists follow. Three month lists
        // are written as 3 followed by three string lists.
        parcel.writeInt(list.size());
        for (List<String> month : list) {
            parcel.writeStringList(month);
        }
        parcel.writeInt(this.defaultSelectedYear);
        parcel.writeInt(this.defaultSelectedMonth);
    }


    public static final class MonthStatRangeDataCreator implements Creator<MonthStatRangeData> {
        @Override
        public final MonthStatRangeData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            ArrayList typedStringArrayList = parcel.createStringArrayList();
            // The loop reads exactly this many nested lists. A negative count makes the ArrayList
            // constructor throw before any list is read.
            int readInt = parcel.readInt();
            ArrayList arrayList = new ArrayList(readInt);
            int i = 0;
            while (i != readInt) {
                arrayList.add(parcel.createStringArrayList());
                i++;
            }
            // Java evaluates arguments left to right, so the first readInt is the default year and
            // the second is the default month, matching the write order.
            return new MonthStatRangeData(typedStringArrayList, arrayList, parcel.readInt(), parcel.readInt());
        }

        @Override
        public final MonthStatRangeData[] newArray(int size) {
            return new MonthStatRangeData[size];
        }
    }
}
