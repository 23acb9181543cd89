package utils

import com.norroren.timeRecorder.activity.ActivityBean

/**
 * The activities picked in the current multi-select; the main screen clears it when it starts.
 */
object ActivitySelection {
    val activities = mutableListOf<ActivityBean>()

    fun clear() = activities.clear()
}
