/*
 * Drives a search screen that lists activities matching typed keywords and turns a chosen or newly
 * named activity into a time record spanning from the last stored record time to now. onEvent
 * starts three things: seeding the stored record time, a once-a-second prompt showing elapsed
 * time, and the first list load. Each record saved moves the stored record time forward, so the
 * next record starts where this one ended. A toggled selection mode lets the user pick activities
 * in order, where the same activity may be picked twice, and list reloads then stamp the pick
 * positions onto the beans.
 */
package activity.search

import app.AppLog
import app.ExtrasReader
import com.norroren.timeRecorder.MyApplication
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timerecorder.R
import app.common.AppRepository
import util.getFormattedString
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchActivityPresenter(private val view: ActivityView) : ActivityPresenter(view),
    KoinComponent {
    private val service: AppRepository by inject()

    /**
     * Search text for findActivities; kept non-null because onTitleChanged maps null to an empty
     * string.
     */
    private var keywords: String = ""
    private var promptTimeMillis: Long = 0L
    private var investedMillis: Long = 0L
    /**
     * Flipped by onActivityDeleted; decides whether a click selects an activity or records time
     * for it.
     */
    private var selectionMode = false

    /**
     * Picks in click order; the same activity can appear twice, and its list position plus one is
     * its sequence number.
     */
    private val selectedActivities: MutableList<ActivityBean> = ArrayList()

    //用于记录新添加的活动，由onCategorySelected设置类别
    private var draftActivity = ActivityBean()

    override fun onEvent(event: ExtrasReader) {
        //在进入时记录起始计时时间
        saveFirstRecordTime()
        startUpdatePromptTask()
        launchIo { updateActivityList() }
    }

    /**
     * When list is given, each result that matches an entry by id gets that entry's position plus
     * one, filling sequence1 first and sequence2 after, e.g. list [A, B, A] gives A 1 and 3 and B
     * 2.
     */
    private suspend fun updateActivityList(list: List<ActivityBean>? = null) {
        //用list中的位置给搜索结果补充序号
        val activities = withContext(ioDispatcher) { service.findActivities(keywords, 2) }.apply {
            if (list != null) {
                this.forEach { activityBean ->
                    list.forEachIndexed { i: Int, activity: ActivityBean ->
                        if (activityBean.id == activity.id)
                            if (activityBean.sequence1 == -1) {
                                activityBean.sequence1 = i + 1
                            } else activityBean.sequence2 = i + 1
                    }
                }
            }
        }
        val useIcon = service.isUseIcon()
        launchMain {
            view.showActivities(activities, selectionMode, useIcon)
        }
    }

    override fun onActivityClicked(
        activity: ActivityBean,
        position: Int,
    ) {
        // In selection mode a click toggles the pick; otherwise it records time straight away.
        if (selectionMode) {
            view.showEmpty()
            addSelectedActivity(activity, position)
        } else {
            view.hideLoading()
            addTimeRecord(activity)
        }
    }

    private fun saveFirstRecordTime() {
        launchIo {
            // -1 marks that no record time has been stored yet, so the first visit starts timing
            // now and later visits keep the stored start.
            if (service.getLastRecordTime() == -1L) {
                service.setLastRecordTime(System.currentTimeMillis())
            }
        }
    }

    override fun onSearch(activityName: String) {
        launchIo {
            // An empty name stops here with a prompt, and no record is written.
            if (activityName.isEmpty()) {
                showToastIn(R.string.please_enter_the_activity_name)
                return@launchIo
            }
            val foundActivity = service.findActivityByName(activityName)
            AppLog.logDebug("found: $foundActivity")
            if (foundActivity != null) {
                addTimeRecord(foundActivity)
            } else {
                draftActivity.name = activityName
                draftActivity.createTime = Date().time
                draftActivity.addRecordTime = Date().time
                service.getTotalTime(draftActivity)
                addTimeRecord(draftActivity)
            }
        }
    }

    override fun onTitleChanged(title: String?) {
        keywords = title ?: ""
        launchIo {
            updateActivityList()
        }
    }

    override fun onCategorySelected(category: CategoryBean?) {
        // A null category clears all three draft fields, while the view is only updated when a
        // colour exists.
        draftActivity.categoryId = category?.id
        draftActivity.categoryName = category?.name
        draftActivity.categoryColor = category?.color
        category?.color?.let { view.showTotal(it) }
    }


    override fun onActivityDeleted(activity: ActivityBean) {
        //切换行为
        selectionMode = !selectionMode
        launchIo {
            updateActivityList()
            // Leaving selection mode drops every pick; the reload above passes no list, so no
            // sequence numbers are restored.
            if (!selectionMode) {
                launchIn { view.hideLoading() }
                selectedActivities.clear()
            } else {
                launchIn { view.showEmpty() }
            }
        }
    }

    /**
     * 添加选中的活动，有可能是取消选中
     */
    private fun addSelectedActivity(activity: ActivityBean, position: Int) {
        launchMain {
            var isUnselected = false
            // unselectItem reads the last element, so it only runs when something is already
            // picked.
            if (selectedActivities.isNotEmpty()) {
                isUnselected = unselectItem(activity)
            }
            if (!isUnselected) {
                addSelectedItem(activity, position)
            }
        }
    }

    //activity序号都没有，说明没选满两个
    private fun addSelectedItem(activity: ActivityBean, position: Int) {
        // A bean with no first number is picked for the first time; otherwise this is its second
        // pick, e.g. picking A, B, then A again gives A sequence1 1, B sequence1 2 and A sequence2
        // 3.
        if (activity.sequence1 == -1) {
            //默认从1开始
            activity.sequence1 = selectedActivities.size + 1
            activity.selectedTime1 = System.currentTimeMillis()
        } else {
            activity.sequence2 = selectedActivities.size + 1
            activity.selectedTime2 = System.currentTimeMillis()
        }
        selectedActivities.add(activity)
        view.updateActivity(position, activity)
    }

    private suspend fun unselectItem(activity: ActivityBean): Boolean {
        val lastIndex = selectedActivities.size - 1
        val lastSelectedActivity = selectedActivities[lastIndex]
        var isUnselected = false
        //当前选中的活动，正好是最后一个，则取消选中
        if (lastSelectedActivity.id == activity.id) {
            selectedActivities.removeAt(lastIndex).run { if (sequence2 != -1) sequence2 = -1 else sequence1 = -1 }
            // The reload renumbers the remaining picks from their new positions.
            updateActivityList(selectedActivities)
            isUnselected = true
        } else {
            isUnselected = unselectSecondItem(activity)
        }
        return isUnselected
    }

    //取消同一活动的第二次选中
    private suspend fun unselectSecondItem(activity: ActivityBean): Boolean {
        var index = -1
        var isFirstSelectedFound = false
        var secondSelected: ActivityBean? = null
        for (i in selectedActivities.indices) {
            val selected = selectedActivities[i]
            //只有同时选中两个的才能取第二个
            if (selected.id == activity.id && selected.sequence1 != -1 && selected.sequence2 != -1) {
                if (isFirstSelectedFound) {
                    index = i
                    secondSelected = selected
                } else {
                    isFirstSelectedFound = true
                }
            }
        }

        if (index != -1) {
            selectedActivities.removeAt(index)
            updateActivityList(selectedActivities)
            return true
        }
        return false
    }


    private fun addTimeRecord(activity: ActivityBean) {
        //1.上一次记录的时间
        //2.当前时间（结束时间）
        launchIo {
            // The record starts at the end of the previous record, or at the time seeded on entry.
            val startTime = service.getLastRecordTime()
            val endTime = System.currentTimeMillis()
            //3.组装TimeRecordBean并保存
            val recordBean = TimeRecordBean().apply {
                activityId = activity.id
                activityName = activity.name
                this.startTime = startTime
                this.endTime = endTime
                categoryId = activity.categoryId
                categoryColor = activity.categoryColor
            }

            service.insert2RemoteSub(recordBean)
            //4.记录当前结束时间
            //5.修改活动和类别的addRecordTime
            service.setLastRecordTime(endTime)
            activity.addRecordTime = endTime
            service.updateActivity(activity)
            // The category timestamp is only touched when the activity has a category id and the
            // lookup returns a category.
            activity.categoryId?.let {
                service.getCategory(it)?.also { category ->
                    category.addRecordTime = endTime
                    service.updateCategory(category)
                }
            }
            launchIn {
                view.finish()
                showToastIn(R.string.time_record_added)
                view.showLoading()
            }
        }
    }


    /**
     * 每秒更新一次投入时间的提示
     */
    private fun startUpdatePromptTask() {
        launchIo {
            val promptTimeMillis = 1000L
            // Runs for as long as its coroutine is alive, refreshing the prompt every 1000 ms.
            while (true) {
                updateInvestedTimePrompt()
                delay(promptTimeMillis)
            }
        }
    }

    private fun updateInvestedTimePrompt() {
        launchMain {
            val lastRecordTime = service.getLastRecordTime()
            val calendar = Calendar.getInstance() // 获取当前日期
            calendar.time.time = lastRecordTime
            val format = SimpleDateFormat("HH:mm", Locale.CHINA)
            val enterTimeString = format.format(Date(lastRecordTime))
            promptTimeMillis = System.currentTimeMillis()
            investedMillis = promptTimeMillis - lastRecordTime
            // Whole minutes since the last record, truncated by integer division, e.g. 7,530,000
            // ms gives 125.
            val total = investedMillis / 1000 / 60
            AppLog.logInfo("updateInvestedTimePrompt---total: $total")
            var result = ""
            // Over 60 minutes shows hours and minutes, e.g. 125 gives 2 hours 5 minutes; exactly
            // 60 stays in the minutes-only form.
            if (total > 60L) {
                val hour = total / 60
                val minute = total % 60
                val hourMinuteWordOfSinceTime = MyApplication.instance.resources.getString(R.string.what_have_you_done_since)
                // The shared format string takes the last record time and the current time, both
                // as HH:mm.
                result = String.format(hourMinuteWordOfSinceTime, enterTimeString, format.format(Date(promptTimeMillis))) + "\n" +
                        "(" + hour + " " + getFormattedString(R.string.hours) + " " + minute + " " + getFormattedString(
                    R.string.minutes
                ) + ")"
            } else {
                val minuteOfSinceTime =
                    MyApplication.instance.resources.getString(R.string.what_have_you_done_since)
                val minuteWordOfSinceTime =
                    String.format(minuteOfSinceTime, enterTimeString, format.format(Date(promptTimeMillis)))
                result = "$minuteWordOfSinceTime\n(" + total + " " + getFormattedString(R.string.minutes) + ")"
            }
            view.showMessage(result)
        }
    }
}
