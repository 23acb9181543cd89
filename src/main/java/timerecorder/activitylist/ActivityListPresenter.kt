/*
 * Presenter that loads activities for a list screen, filtered by search text and optional
 * category. onViewInitialized reads the starting filter from extras, and later each of
 * setSelectMode, search and loadActivities changes state inside launchIo and reloads through
 * updateActivityList, which queries the repository and then hands the list, time-record presence,
 * select mode and icon setting to the view inside withMain. Adding a remark takes two calls:
 * addActivityAt stores the item and position and opens the dialog, then addActivityByName passes
 * them on with the remark.
 */
package timerecorder.activitylist

import app.AppLog
import app.ExtrasReader
import app.withMain
import app.common.AppRepository
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import java.util.ArrayList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActivityListPresenter(private val view: ActivityListView) : ActivityListContract(view), KoinComponent {
    /**
     * Null is searched as an empty string.
     */
    private var queryText: String? = null

    /**
     * Only whether this is null matters; it reaches the view through hasTimeRecord.
     */
    private var timeRecord: TimeRecordBean? = null
    /**
     * Null or -1 means search across all categories by name.
     */
    private var categoryId: Long? = null
    private var isSelectMultiple = false
    /**
     * Replaced in full by each reload.
     */
    var activityList: List<ActivityBean> = ArrayList()
        private set
    /**
     * Set by addActivityAt and read by addActivityByName; while either this or selectedPosition is
     * null, addActivityByName does nothing.
     */
    private var selectedActivity: ActivityBean? = null
    private var selectedPosition: Int? = null
    private var isGuideShown = false

    private val repository: AppRepository by inject()


    override fun onViewInitialized(extras: ExtrasReader?) {
        queryText = extras?.getStringExtra("queryText")
        timeRecord = extras?.getParcelableExtra("timeRecord")
        categoryId = extras?.getLongExtra("category")
        isSelectMultiple = extras?.getBooleanExtra("isSelectMultiple") ?: false

        launchIo {
            updateActivityList()
        }
    }

    override fun addActivityAt(item: ActivityBean, position: Int) {
        selectedActivity = item
        selectedPosition = position

        view.showRemarkDialog()
    }

    override fun addActivityByName(remark: String) {
        selectedActivity?.let { theSelectedActivity ->
            selectedPosition?.let { theSelectedPosition ->
                view.onRemarkSaved(theSelectedActivity, theSelectedPosition, remark)
            }
        }
    }

    override fun setSelectMode(isSelected: Boolean) {
        launchIo {
            isSelectMultiple = isSelected
            updateActivityList()
        }
    }

    override fun search(text: String) {
        launchIo {
            queryText = text
            AppLog.logInfo("onTextChanged---text: $text")
            updateActivityList()
        }
    }

    override fun loadActivities(selectedActivityList: List<ActivityBean>) {
        launchIo {
            updateActivityList(selectedActivityList)
        }
    }

    private fun hasTimeRecord(): Boolean {
        return this.timeRecord != null
    }

    private suspend fun updateActivityList(selectedActivityList: List<ActivityBean>? = null) {
        val queryText = queryText ?: ""
        val theCategory = categoryId

        activityList = if (theCategory != null && theCategory != -1L) {
            repository.getActivitiesByTimeAndName(theCategory, queryText)
        } else {
            repository.findActivitiesByName(queryText)
        }

        AppLog.logInfo("updateActivityList---queryText: ${this.queryText}---activityList: $activityList---categoryId: $theCategory")

        // Each loaded activity whose id matches a selected one gets that one's 1-based position,
        // in sequence1 if it is -1, else in sequence2; e.g. selected [B, A] gives A a sequence1 of
        // 2. The beans are changed in place.
        if (selectedActivityList != null) {
            for (activity in activityList) {
                for ((index, selectedActivity) in selectedActivityList.withIndex()) {
                    if (activity.id == selectedActivity.id) {
                        if (activity.sequence1 == -1) {
                            activity.sequence1 = index + 1
                        } else {
                            activity.sequence2 = index + 1
                        }
                    }
                }
            }
        }

        val isUseIcon = repository.isUseIcon()
        AppLog.logInfo("isUseIcon: $isUseIcon---isGuideShown: $isGuideShown")
        withMain {
            view.updateActivityList(activityList, hasTimeRecord(), isSelectMultiple, isUseIcon)
        }
    }
}
