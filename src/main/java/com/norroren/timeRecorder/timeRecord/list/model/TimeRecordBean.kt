/*
 * Defines a single row of the Room table time_record, which can also be passed between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed sequence, and
 * createFromParcel reads them back positionally in that same sequence. Adding, removing or
 * reordering a field therefore means changing both methods together.
 */
package com.norroren.timeRecorder.timeRecord.list.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "time_record")
data class TimeRecordBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var activityId: Long? = null,
    var icon: String? = null,
    var activityName: String? = null,
    var categoryColor: Int? = null,
    var categoryId: Long? = null,
    var remark: String? = null,
    var startTime: Long? = null,
    var endTime: Long? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the constructor argument order in createFromParcel. For example,
     * a record with a null id and activityId 5 starts with 0, then 1 followed by the long 5.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        id.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(it)
            }
        }
        activityId.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(it)
            }
        }
        out.writeString(icon)
        out.writeString(activityName)
        // categoryColor is an Int, so it uses writeInt, matching the readInt on the read side.
        categoryColor.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        categoryId.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(it)
            }
        }
        out.writeString(remark)
        startTime.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(it)
            }
        }
        endTime.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(it)
            }
        }
    }

    companion object CREATOR: Parcelable.Creator<TimeRecordBean> {
        override fun createFromParcel(parcel: Parcel): TimeRecordBean {
            // Each nullable number is preceded by a presence flag (0 = null)
            return TimeRecordBean(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        /**
         * The platform calls this to allocate typed arrays when unparcelling collections of
         * records.
         */
        override fun newArray(size: Int): Array<TimeRecordBean?> {
            return arrayOfNulls(size)
        }
    }
}
