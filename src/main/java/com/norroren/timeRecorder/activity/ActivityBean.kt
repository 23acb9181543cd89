/*
 * Describes one activity both as a Room row in the "activity" table and as a Parcelable.
 * writeToParcel and ParcelCreator.createFromParcel must handle the same fields in the same order.
 * Nullable numeric fields are preceded by a presence flag. The companion CREATOR is where Android
 * looks up the creator when rebuilding the object.
 */
package com.norroren.timeRecorder.activity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "activity", ignoredColumns = ["sequence1", "sequence2", "selectedTime1", "selectedTime2", "progress"])
data class ActivityBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var name: String? = null,
    var categoryId: Long? = null,
    var icon: String? = null,
    var categoryName: String? = null,
    var categoryColor: Int? = null,
    var createTime: Long? = null,
    var quadrant: Int? = null,
    var addRecordTime: Long? = null,
    var sequence1: Int = -1,
    var sequence2: Int = -1,
    var selectedTime1: Long = -1,
    var selectedTime2: Long = -1,
    var progress: Float = 0f
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable number is written as a 0/1 presence flag, followed by the value only when
        // the flag is 1. For example, a null id writes just 0, while id 5 writes 1 and then 5L.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.id!!)
        }
        // writeString accepts null, so string fields need no presence flag.
        out.writeString(name)
        if (categoryId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.categoryId!!)
        }
        out.writeString(icon)
        out.writeString(categoryName)
        if (categoryColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.categoryColor!!)
        }
        if (createTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.createTime!!)
        }
        if (quadrant == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.quadrant!!)
        }
        if (addRecordTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.addRecordTime!!)
        }
        // The non-null fields are written without flags, and their order must match the last five
        // reads in createFromParcel.
        out.writeInt(this.sequence1)
        out.writeInt(this.sequence2)
        out.writeLong(this.selectedTime1)
        out.writeLong(this.selectedTime2)
        out.writeFloat(this.progress)
    }

    class ParcelCreator : Parcelable.Creator<ActivityBean> {
        override fun createFromParcel(parcel: Parcel): ActivityBean {
            // Kotlin evaluates constructor arguments left to right, so these reads consume the
            // parcel in writeToParcel's order. Adding or moving a field means changing both
            // methods the same way.
            return ActivityBean(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readFloat()
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<ActivityBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityBean> = ParcelCreator()
    }
}
