package timerecorder.activitylist

import app.ExtrasReader
import com.norroren.timeRecorder.activity.ActivityBean
import mvi.BasePresenter

/**
 * What the activity grid and list fragments ask of their presenter; Koin hands out an
 * ActivityListPresenter for it, built for the fragment passed as parameter.
 */
abstract class ActivityListContract(view: ActivityListView) : BasePresenter(view) {
    override fun onEvent(reader: ExtrasReader) = onViewInitialized(reader)

    abstract fun onViewInitialized(extras: ExtrasReader?)

    abstract fun addActivityAt(item: ActivityBean, position: Int)

    abstract fun addActivityByName(remark: String)

    abstract fun setSelectMode(isSelected: Boolean)

    abstract fun search(text: String)

    abstract fun loadActivities(selectedActivityList: List<ActivityBean>)
}
