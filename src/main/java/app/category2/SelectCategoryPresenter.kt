/*
 * Drives a category and activity picker for time recording. Categories and their activities are
 * loaded from the repository on the IO dispatcher, then handed to the view through launchIn.
 * Clicks either record time right away or, in multi-select mode, add to or remove from
 * selectedActivities, which onRefresh turns into MultiActivityBean rows. onActivityDeleted flips
 * selectMultiple. onActivityTimeChanged stores a pending activity and position that onSearch later
 * uses with the entered remark. A once-per-second loop rewrites the prompt showing how long it has
 * been since the last recorded time.
 */
package app.category2

import app.ActivitySelection
import app.AppLog
import app.common.AppRepository
import app.util.getFormattedString
import com.norroren.timeRecorder.MyApplication
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.activity.selectMultiActivity.MultiActivityBean
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timerecorder.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SelectCategoryPresenter(
    private val view: MultiActivityView
) : MultiActivityPresenter(view), KoinComponent {
    /** 数据获取代理类 */
    private val repository: AppRepository by inject()

    /** 选中的活动列表 */
    private val selectedActivities = mutableListOf<ActivityBean>()

    /** 是否选择多个活动 */
    private var selectMultiple = false
    private var lastActivity: ActivityBean? = null
    /**
     * Written only by onActivityTimeChanged and read by onSearch, which does nothing while either
     * pending value is null.
     */
    private var pendingActivity: ActivityBean? = null
    private var pendingPosition: Int? = null
    /**
     * Guards startUpdatePromptTask so that only one endless loop is ever launched.
     */
    private var promptTaskStarted = false

    /** 距离上次活动时间 */
    private var investedTime = 0L
    /**
     * Set on each prompt tick; onRefresh uses it as both the start and end time of every row.
     */
    private var now = 0L
    private var categories: List<CategoryBean> = ArrayList()

    fun toggleMultiSelection(bean: ActivityBean, sequence: Int) {
        // The isEmpty check must come first, because removeLastSelection reads index size - 1,
        // which would be -1 on an empty list and throw.
        if (selectedActivities.isEmpty() || !removeLastSelection(bean, sequence)) {
            appendSelection(bean, sequence)
        }
    }

    fun addTimeRecord(
        activity: ActivityBean,
        remark: String
    ) {
        // The record spans from the stored last record time to now, and the last record time is
        // then moved to endTime, so the next record starts where this one ended.
        launchIo {
            val startTime = repository.getLastRecordTime()
            val endTime = System.currentTimeMillis()
            val record = TimeRecordBean().apply {
                icon = activity.icon
                activityId = activity.id
                activityName = activity.name
                this.startTime = startTime
                this.endTime = endTime
                categoryId = activity.categoryId
                categoryColor = activity.categoryColor
                this.remark = remark
            }
            repository.insertTimeRecord2(record)
            repository.setLastRecordTime(endTime)

            // Both the activity and its category are stamped with endTime.
            activity.addRecordTime = endTime
            repository.updateActivity(activity)
            activity.categoryId?.let { categoryId ->
                repository.getCategory(categoryId)?.let { category ->
                    category.addRecordTime = endTime
                    repository.updateCategory(category)
                }
            }

            // Repository work stays on IO; view calls are switched back through launchIn.
            launchIn {
                view.showLoading()
                view.postRefresh()
            }
        }
    }

    /**
     * Sequence numbers are 1-based positions in the selection. The first pick of an activity fills
     * slot 1 and any later pick fills slot 2. For example, selecting A, B, A gives A.sequence1 =
     * 1, B.sequence1 = 2 and A.sequence2 = 3.
     */
    fun appendSelection(bean: ActivityBean, sequence: Int) {
        // 当前活动第1次被选择
        if (bean.sequence1 == -1) {
            bean.sequence1 = selectedActivities.size + 1
            bean.selectedTime1 = System.currentTimeMillis()
        } else {
            bean.sequence2 = selectedActivities.size + 1
            bean.selectedTime2 = System.currentTimeMillis()
        }
        selectedActivities.add(bean)
        view.updateSelectedCount(sequence, selectMultiple)
    }

    /**
     * 启动定时更新输入框提示任务
     */
    fun startUpdatePromptTask() {
        if (promptTaskStarted) return
        promptTaskStarted = true
        launchIo {
            // Repeats every second and never ends. Only the first call starts the loop, although
            // onEvent calls it every time.
            while (true) {
                updateInvestedTimePrompt()
                delay(1000)
            }
        }
    }

    /**
     * Undoes the newest pick if it has the same id as bean; otherwise falls back to
     * removeSelection.
     */
    private fun removeLastSelection(bean: ActivityBean, sequence: Int): Boolean {
        val lastIndex = selectedActivities.size - 1
        return if (selectedActivities[lastIndex].id == bean.id) {
            // Clears sequence2 if it is set, else sequence1, undoing whichever slot
            // appendSelection filled last. In the A, B, A case, removing A clears sequence2 = 3
            // and keeps sequence1 = 1.
            selectedActivities.removeAt(lastIndex).run { if (sequence2 != -1) sequence2 = -1 else sequence1 = -1 }
            view.updateSelectedCount(sequence, selectMultiple)
            true
        } else {
            removeSelection(bean, sequence)
        }
    }

    /**
     * Among entries with bean's id whose two sequences are both set, the first is kept and the
     * last later match is removed. It returns false when there are fewer than two such entries,
     * and toggleMultiSelection then appends bean again.
     */
    private fun removeSelection(bean: ActivityBean, sequence: Int): Boolean {
        var toRemove: ActivityBean? = null
        var isFirstMatch = false
        var index = -1
        // 跳过第一个匹配项, 记录之后最后一个匹配项的位置
        selectedActivities.forEachIndexed { i, it ->
            if (it.id == bean.id && it.sequence1 != -1 && it.sequence2 != -1) {
                if (isFirstMatch) {
                    index = i
                    toRemove = it
                } else {
                    isFirstMatch = true
                }
            }
        }
        return if (toRemove == null) {
            false
        } else {
            if (index != -1) {
                selectedActivities.removeAt(index)
                view.updateSelectedCount(sequence, selectMultiple)
                true
            } else false
        }
    }

    /**
     * Each category gets its activity list loaded by id. Only the category matching newActivity's
     * categoryId is expanded; with null, none match because id is non-null inside this branch.
     */
    fun updateCategoryList(newActivity: ActivityBean? = null) {
        launchIo {
            categories = repository.getAllCategories()
            categories.forEach {
                val id = it.id
                if (id != null) {
                    it.activityList = repository.getActivitiesById(id)
                    if (it.id == newActivity?.categoryId) {
                        it.isExpand = true
                    }
                }
            }
            // The icon setting is read on IO before switching to the view.
            val useIcons = repository.isUseIcon()
            launchIn {
                view.showCategories(categories, selectMultiple, useIcons)
            }
        }
    }

    fun updateInvestedTimePrompt() {
        launchMain {
            val calendar = Calendar.getInstance()
            val startTime: Long = repository.getLastRecordTime()
            calendar.time.time = startTime
            val startTimeDesc =
                SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(startTime))

            now = System.currentTimeMillis()
            investedTime = now - startTime

            // Minutes are truncated by integer division. Above 60 the text splits into hours and
            // remaining minutes, so 135 gives 2 hours 15 minutes, while exactly 60 stays 60
            // minutes.
            val minutes = investedTime / 1000 / 60
            val investedTimeDesc = if (minutes > 60) {
                "${minutes / 60} ${getFormattedString(R.string.hours)} ${minutes % 60} ${
                    getFormattedString(
                        R.string.minutes
                    )
                }"
            } else {
                val investedTimeValue =
                    "$minutes ${getFormattedString(R.string.minutes)}"
                investedTimeValue
            }
            // The resource string is filled with the start time and the current time, both as
            // HH:mm, and the elapsed text is appended on a new line.
            val promptText = MyApplication.instance.resources
                .getString(R.string.what_have_you_done_since)
                .format(startTimeDesc, SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(now))) + "\n($investedTimeDesc)"
            view.showMessage(promptText)
        }
    }

    fun updateIsExpand(newActivity: ActivityBean) {
        launchIo {
            // This is the position in a freshly loaded category list; -1 means no category
            // matched, and then nothing is checked.
            val position = repository.getAllCategories().indexOfLast { category ->
                category.id == newActivity.categoryId
            }
            if (position != -1) {
                launchIn {
                    view.setCheckedAt(position, true)
                }
            }
        }
    }

    /**
     * Each event starts the prompt loop (only the first time) and reloads the categories.
     */
    override fun onEvent(event: ActivitySelection) {
        startUpdatePromptTask()
        updateCategoryList()
    }

    override fun onActivityClick(activity: ActivityBean?) {
        if (activity == null) {
            updateCategoryList()
        } else {
            // Reloads with the clicked activity's category expanded and marks that category's
            // position as checked.
            updateCategoryList(activity)
            updateIsExpand(activity)
        }
    }

    /**
     * @param sequence 当前活动在屏幕上显示的排列序号
     */
    override fun onActivityEdited(activity: ActivityBean, sequence: Int, remark: String) {
        AppLog.logDebug("isSelectMultipleActivity: $selectMultiple")
        // Multi mode only toggles the selection; single mode records time at once with the remark.
        if (selectMultiple) {
            view.showEmpty()
            toggleMultiSelection(activity, sequence)
        } else {
            view.hideNext()
            addTimeRecord(activity, remark)
        }
    }

    /**
     * Records nothing yet: it stores the pair and opens the remark dialog, and onSearch then
     * finishes through onActivityEdited.
     */
    override fun onActivityTimeChanged(activity: ActivityBean, sequence: Int) {
        pendingActivity = activity
        pendingPosition = sequence
        view.showRemarkDialog()
    }

    override fun onRefresh() {
        val activities = ArrayList<MultiActivityBean>()
        for (bean in selectedActivities) {
            // 同一活动已添加过时使用第2次选择的序号
            var isAdded = false
            for (activity in activities) {
                if (activity.id == bean.id) {
                    isAdded = true
                }
            }
            // The first entry with a given id shows sequence1, and later entries with that id show
            // sequence2.
            val index = if (isAdded) bean.sequence2 else bean.sequence1
            activities.add(
                MultiActivityBean(
                    bean.id,
                    bean.name,
                    bean.categoryId,
                    bean.categoryColor,
                    now,
                    now,
                    0.0f,
                    index
                )
            )
        }
        view.showActivities(activities, investedTime, now)
    }

    override fun onActivityDeleted(activity: ActivityBean, sequence: Int) {
        lastActivity = activity
        // Each call flips between single and multi mode and updates the view to match.
        selectMultiple = !selectMultiple
        if (!selectMultiple) {
            view.hideNext()
        } else {
            view.showEmpty()
        }
        view.setShowDetail(selectMultiple)
    }

    override fun onSearch(remark: String) {
        val activity: ActivityBean = this.pendingActivity ?: return
        val sequence = this.pendingPosition
        if (sequence != null) {
            onActivityEdited(activity, sequence, remark)
        }
    }
}
