/*
 * Mutable, parcelable value that describes a quadrant by an optional integer type, a required
 * title and an optional color. equals and hashCode cover all three fields. The Parcel encoding
 * marks each nullable Integer with a presence flag, so a null value survives the round trip.
 */
package com.norroren.timeRecorder.explore.fourQuadrant;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QuadrantBean implements Parcelable {
    public static final Parcelable.Creator<QuadrantBean> CREATOR = new QuadrantBeanCreator();

    public Integer type;

    public String title;

    public Integer color;

    public QuadrantBean(Integer type, String title, Integer color) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.type = type;
        this.title = title;
        this.color = color;
    }

    /**
     * In this defaulting constructor, mask bit 1 forces type to null and bit 4 forces color to
     * null, while title is always taken as given. For example, mask 5 yields QuadrantBean(null,
     * title, null) whatever type and color were passed.
     */
    public QuadrantBean(Integer type, String title, Integer color, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : type, title, (mask & 4) != 0 ? null : color);
    }

    public final Integer getColor() {
        return this.color;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns the same field as getTitle.
     */
    public final String getName() {
        return this.title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final Integer getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuadrantBean)) {
            return false;
        }
        QuadrantBean quadrantBean = (QuadrantBean) other;
        if (!Intrinsics.areEqual(this.type, quadrantBean.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, quadrantBean.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, quadrantBean.color)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer type = this.type;
        int colorHash = 0;
        // A null value hashes as 0. For example, type 3, a title hash h and a null color give
        // (3*31 + h)*31.
        int hashCode = ((((type == null ? 0 : type.hashCode()) * 31) + this.title.hashCode()) * 31);
        Integer color = this.color;
        if (color != null) {
            colorHash = color.hashCode();
        }
        return hashCode + colorHash;
    }

    @Override
    public String toString() {
        return "QuadrantBean(type=" + this.type + ", title=" + this.title + ", color=" + this.color + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        Integer type = this.type;
        // Each Integer is written as 0 when it is null, or as 1 followed by its value. For
        // example, type 2, title "A" and a null color write 1, 2, "A", 0.
        if (type == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(type.intValue());
        }
        parcel.writeString(this.title);
        Integer color = this.color;
        if (color == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(color.intValue());
    }

    public static final class QuadrantBeanCreator implements Parcelable.Creator<QuadrantBean> {
        @Override
        public final QuadrantBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The arguments evaluate left to right, matching the write order: type flag, type,
            // title, color flag, color. Each inner readInt runs only when its flag says a value
            // follows.
            return new QuadrantBean(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
        }

        @Override
        public final QuadrantBean[] newArray(int size) {
            return new QuadrantBean[size];
        }
    }
}
