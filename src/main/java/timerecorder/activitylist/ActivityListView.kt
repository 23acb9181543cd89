package timerecorder.activitylist

import app.mvi.BaseView
import com.norroren.timeRecorder.activity.ActivityBean

/** What ActivityListPresenter asks of the activity grid and list fragments. */
interface ActivityListView : BaseView {
    fun updateActivityList(list: List<ActivityBean>, clear: Boolean, selectMode: Boolean, showEmojiBackground: Boolean)

    fun onRemarkSaved(bean: ActivityBean, position: Int, remark: String)

    fun showRemarkDialog()
}
