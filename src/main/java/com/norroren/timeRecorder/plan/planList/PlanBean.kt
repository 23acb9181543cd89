/*
 * Room entity for plans that can also be passed between screens as a Parcelable. writeToParcel
 * writes all eleven properties in constructor order, and CREATOR.createFromParcel reads them back
 * in that same order, so the two lists must change together. completed and ratio are @Ignore, so
 * Room neither stores nor loads them, but they are still parceled.
 */
package com.norroren.timeRecorder.plan.planList

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A plan: so many minutes (duration) of one activity or category (typeId, typeName, color) per
 * period, optionally within a time of day (startTime..endTime). completed and ratio are worked out
 * for the list and not stored.
 */
@Keep
@Entity(tableName = "plan")
data class PlanBean(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    var typeId: Long? = null,
    var typeName: String? = null,
    var color: Int? = null,
    var period: Int? = null,
    var duration: Int? = null,
    var startTime: Long? = null,
    var endTime: Long? = null,
    var createTime: Long? = null,
    @Ignore var completed: Long? = null,
    @Ignore var ratio: Float? = null
) : Parcelable {

    /**
     * No file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeValue tags each value with its type, so a null survives the trip and readValue
        // gives back the same boxed type.
        listOf(id, typeId, typeName, color, period, duration, startTime, endTime, createTime, completed, ratio)
            .forEach { out.writeValue(it) }
    }

    /**
     * Named CREATOR so that it appears as the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<PlanBean> {
        override fun createFromParcel(parcel: Parcel): PlanBean {
            val loader = PlanBean::class.java.classLoader
            return PlanBean(
                parcel.readValue(loader) as Long?, parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as String?, parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?, parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Long?, parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Long?, parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Float?
            )
        }

        override fun newArray(size: Int): Array<PlanBean?> = arrayOfNulls(size)
    }
}
