/*
 * Holds one activity row in a multi-activity selection: id, name, category id and color, start and
 * end times, a float progress and an int sequence. Beans move between Android components as a
 * Parcelable, so writeToParcel and the Parcel constructor must keep the same field order, and
 * CREATOR passes incoming parcels to that constructor. equals and hashCode cover all eight fields.
 * startTime, endTime and progress can change through setters, and any such change also changes
 * both results.
 */
package com.norroren.timeRecorder.activity.selectMultiActivity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActivityBean implements Parcelable {
    /**
     * Static field Android reads to rebuild beans from a parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator CREATOR = new Creator(null);
    public Long id;
    public String name;
    public Long categoryId;
    public Integer categoryColor;
    public Long startTime;
    public Long endTime;
    public float progress;
    public int sequence;

    /**
     * Reads in exactly the order writeToParcel writes: id, name, category id, color and both
     * times, then the raw float and int. A boxed value that does not come back as the expected
     * type becomes null rather than causing a cast error.
     */
    public MultiActivityBean(Parcel parcel) {
        Class<Long> longClass = long.class;
        Object idValue = parcel.readValue(longClass.getClassLoader());
        this.id = idValue instanceof Long ? (Long) idValue : null;
        this.name = parcel.readString();
        Object categoryIdValue = parcel.readValue(longClass.getClassLoader());
        this.categoryId = categoryIdValue instanceof Long ? (Long) categoryIdValue : null;
        Object categoryColorValue = parcel.readValue(int.class.getClassLoader());
        this.categoryColor = categoryColorValue instanceof Integer ? (Integer) categoryColorValue : null;
        Object startTimeValue = parcel.readValue(longClass.getClassLoader());
        this.startTime = startTimeValue instanceof Long ? (Long) startTimeValue : null;
        Object endTimeValue = parcel.readValue(longClass.getClassLoader());
        this.endTime = endTimeValue instanceof Long ? (Long) endTimeValue : null;
        this.progress = parcel.readFloat();
        this.sequence = parcel.readInt();
    }

    /**
     * No value is checked, so any boxed field may be null.
     */
    public MultiActivityBean(Long id, String name, Long categoryId, Integer categoryColor, Long startTime,
            Long endTime, float progress, int sequence) {
        this.id = id;
        this.name = name;
        this.categoryId = categoryId;
        this.categoryColor = categoryColor;
        this.startTime = startTime;
        this.endTime = endTime;
        this.progress = progress;
        this.sequence = sequence;
    }

    public final Integer getCategoryColor() {
        return categoryColor;
    }

    public final Long getCategoryId() {
        return categoryId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final Long getEndTime() {
        return endTime;
    }

    /**
     * Boxed fields are compared with Intrinsics.areEqual, which treats two nulls as equal, and the
     * comparison stops at the first field that differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MultiActivityBean)) {
            return false;
        }
        MultiActivityBean bean = (MultiActivityBean) o;
        if (!Intrinsics.areEqual(id, bean.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, bean.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(categoryId, bean.categoryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(categoryColor, bean.categoryColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(startTime, bean.startTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(endTime, bean.endTime)) {
            return false;
        }
        // Float.compare is used instead of ==, so a NaN progress equals another NaN while 0.0f and
        // -0.0f differ, which stays consistent with floatToIntBits in hashCode.
        if (Float.compare(progress, bean.progress) != 0) {
            return false;
        }
        return sequence == bean.sequence;
    }

    public final Long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final float getProgress() {
        return progress;
    }

    /**
     * Adds each field to a running total and multiplies by 31, with null counting as 0. For
     * example, with all boxed fields null, progress 0.0f and sequence 5, every step gives 0 until
     * the last, which returns 0 * 31 + 5 = 5.
     */
    @Override
    public int hashCode() {
        int result = (id == null ? 0 : id.hashCode()) * 31;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        result = (result + (categoryId == null ? 0 : categoryId.hashCode())) * 31;
        result = (result + (categoryColor == null ? 0 : categoryColor.hashCode())) * 31;
        result = (result + (startTime == null ? 0 : startTime.hashCode())) * 31;
        return ((result + (endTime != null ? endTime.hashCode() : 0)) * 31 + Float.floatToIntBits(progress)) * 31
                + sequence;
    }

    public final int getSequence() {
        return sequence;
    }

    public final Long getStartTime() {
        return startTime;
    }

    public final void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public final void setProgress(float progress) {
        this.progress = progress;
    }

    public final void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "MultiActivityBean(id=" + id + ", name=" + name + ", categoryId=" + categoryId + ", categoryColor="
                + categoryColor + ", startTime=" + startTime + ", endTime=" + endTime + ", progress=" + progress
                + ", sequence=" + sequence + ")";
    }

    /**
     * Must stay in step with the Parcel constructor. writeValue tags each boxed value with its
     * type, so a null field still round-trips as null. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(id);
        parcel.writeString(name);
        parcel.writeValue(categoryId);
        parcel.writeValue(categoryColor);
        parcel.writeValue(startTime);
        parcel.writeValue(endTime);
        parcel.writeFloat(progress);
        parcel.writeInt(sequence);
    }

    public static final class Creator implements Parcelable.Creator<MultiActivityBean> {
        public Creator() {
        }

        /**
         * The marker argument is ignored; this only runs the no-arg constructor.
         */
        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public MultiActivityBean createFromParcel(Parcel parcel) {
            return new MultiActivityBean(parcel);
        }

        @Override
        public MultiActivityBean[] newArray(int size) {
            return new MultiActivityBean[size];
        }
    }
}
