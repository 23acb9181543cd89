/*
 * Category record that Room stores in the category table and that passes between Android
 * components as a Parcelable. Room persists id, name, icon, color, addRecordTime and createTime
 * through the no-arg constructor and the setters. The activity list and the expand and
 * multi-select flags are marked @Ignore and live only in memory. Parceling carries the stored
 * fields plus the two flags but not the activity list, so a bean rebuilt from a parcel has a null
 * list.
 */
package com.norroren.timeRecorder.category;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.norroren.timeRecorder.activity.ActivityBean;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

@Keep
@Entity(tableName = "category")
public final class CategoryBean implements Parcelable {
    public static final Creator CREATOR = new Creator(null);
    /**
     * Filled in by callers; it is never stored in the table or written to a parcel.
     */
    @Ignore
    private List<ActivityBean> activityList;
    /**
     * Boxed, so a null id lets Room generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;
    private String name;
    private String icon;
    private Integer color;
    private Long addRecordTime;
    private Long createTime;
    /**
     * Row display state rather than a column, but still written to parcels as one byte.
     */
    @Ignore
    private boolean isExpand;
    @Ignore
    private boolean isSelectMultiple;

    public CategoryBean() {
    }

    @Ignore
    public CategoryBean(Parcel parcel) {
        this();
        Class<Long> longClass = long.class;
        Object idValue = parcel.readValue(longClass.getClassLoader());
        id = idValue instanceof Long ? (Long) idValue : null;
        name = parcel.readString();
        Object iconValue = parcel.readValue(String.class.getClassLoader());
        icon = iconValue instanceof String ? (String) iconValue : null;
        Object colorValue = parcel.readValue(int.class.getClassLoader());
        color = colorValue instanceof Integer ? (Integer) colorValue : null;
        Object addRecordTimeValue = parcel.readValue(longClass.getClassLoader());
        addRecordTime = addRecordTimeValue instanceof Long ? (Long) addRecordTimeValue : null;
        Object createTimeValue = parcel.readValue(longClass.getClassLoader());
        createTime = createTimeValue instanceof Long ? (Long) createTimeValue : null;
        isExpand = parcel.readByte() != 0;
        isSelectMultiple = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final List<ActivityBean> getActivityList() {
        return activityList;
    }

    public final Long getAddRecordTime() {
        return addRecordTime;
    }

    public final Integer getColor() {
        return color;
    }

    public final Long getCreateTime() {
        return createTime;
    }

    public final String getIcon() {
        return icon;
    }

    public final Long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final boolean isExpand() {
        return isExpand;
    }

    public final boolean isSelectMultiple() {
        return isSelectMultiple;
    }

    public final void setActivityList(List<ActivityBean> activityList) {
        this.activityList = activityList;
    }

    public final void setAddRecordTime(Long addRecordTime) {
        this.addRecordTime = addRecordTime;
    }

    public final void setColor(Integer color) {
        this.color = color;
    }

    public final void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public final void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSelectMultiple(boolean isSelectMultiple) {
        this.isSelectMultiple = isSelectMultiple;
    }

    @Override
    public String toString() {
        return "CategoryBean(id=" + id + ", name=" + name + ", icon=" + icon + ", color=" + color + ", addRecordTime="
                + addRecordTime + ", createTime=" + createTime + ", activityList=" + activityList + ", isExpand="
                + isExpand + ", isSelectMultiple=" + isSelectMultiple + ")";
    }

    /**
     * Order must match the Parcel constructor. Each flag is written as a byte, 1 or 0, and
     * activityList is left out.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(id);
        parcel.writeString(name);
        parcel.writeValue(icon);
        parcel.writeValue(color);
        parcel.writeValue(addRecordTime);
        parcel.writeValue(createTime);
        parcel.writeByte(isExpand ? (byte) 1 : (byte) 0);
        parcel.writeByte(isSelectMultiple ? (byte) 1 : (byte) 0);
    }

    public static final class Creator implements Parcelable.Creator<CategoryBean> {
        public Creator() {
        }

        /**
         * The marker is ignored; this delegates to the no-arg constructor.
         */
        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public CategoryBean createFromParcel(Parcel parcel) {
            return new CategoryBean(parcel);
        }

        @Override
        public CategoryBean[] newArray(int size) {
            return new CategoryBean[size];
        }
    }
}
