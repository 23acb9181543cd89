/*
 * Loads the time records in a time window, groups them into a grid with one row per category and
 * one column per record, and hands the grid to the view. The start of the window is cellEndTime,
 * which onViewInitialized sets from the repository's statistics start time before it first runs
 * initTable. onDateSelected stores a one-day window in startDate and endDate, and every later
 * initTable uses that window. Each refresh does its repository work in a launchIo block and makes
 * its view calls inside launchIn.
 */
package app.timetable

import android.text.format.DateUtils
import app.ExtrasReader
import app.common.AppRepository
import app.mvp.setCompleted
import app.util.formatCalendar
import app.util.formatTime
import app.util.getColorValue
import app.util.logElapsed
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timerecorder.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Calendar
import java.util.Date

class TablePresenter(view: TimeRecordTableView) : TimeRecordTablePresenter(view), KoinComponent {
    private val service by inject<AppRepository>()
    private val view = view
    /**
     * Number of distinct named categories that have records in the window. It is set by
     * getCategoryList and drives widthRate.
     */
    private var categoryCount = 0
    /**
     * Start of the query window, despite its name. Reading it before onViewInitialized has set it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var cellEndTime: Calendar
    private var initTime: Long = 0L
    /**
     * These stay null until a date is picked, and are never cleared after that.
     */
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    private var nowTime = Calendar.getInstance()

    /**
     * Categories of the records come first, in record order and deduplicated by id; categories
     * without a name are dropped. For example, records in A, B, A with all categories A, B, C give
     * [A, B, C] and categoryCount 2.
     */
    private suspend fun getCategoryList(list: MutableList<TimeRecordBean>, allCategoryList: MutableList<CategoryBean>): MutableList<CategoryBean> {
        val newList = ArrayList<CategoryBean>()
        list.forEach {
            val categoryId = it.categoryId
            // A missing id, or an id the repository cannot resolve, falls back to the placeholder
            // category with id -1.
            val category = if (categoryId == null) {
                createDefaultCategory()
            } else {
                service.getCategory(categoryId) ?: createDefaultCategory()
            }

            if (newList.all { item -> item.id != category.id }) {
                if (category.name != null) {
                    newList.add(category)
                }
            }
        }
        categoryCount = newList.size
        //将所有分类添加到表格中，虽然有些没有记录
        allCategoryList.forEach {
            if (newList.all { item -> item.id != it.id }) {
                newList.add(it)
            }
        }
        return newList
    }

    /**
     * Every cell starts as its own empty record. The extra column is added only when the window
     * start falls on today.
     */
    private fun buildGrid(categoryList: MutableList<CategoryBean>, list: MutableList<TimeRecordBean>): Array<Array<TimeRecordBean>> {
        val grid = ArrayList<Array<TimeRecordBean>>()
        val size: Int = if (DateUtils.isToday(cellEndTime.time.time)) {
            list.size + 1
        } else {
            list.size
        }
        categoryList.forEachIndexed { _, _ ->
            val row = ArrayList<TimeRecordBean>()
            for (i in 0 until size) {
                row.add(createEmptyRecord())
            }
            grid.add(row.toTypedArray())
        }
        return grid.toTypedArray()
    }

    private fun createEmptyRecord(): TimeRecordBean {
        val emptyRecord = TimeRecordBean()
        // An id of -2 marks an empty cell, which keeps it apart from the -1 placeholder category.
        emptyRecord.id = -2
        emptyRecord.categoryColor = getColorValue(R.color.gray_1)
        return emptyRecord
    }

    /**
     * Uses a 24-hour clock with an unpadded hour, so 9:05 and 14:30.
     */
    private fun formatTime(time: Long): String {
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        return if (minute < 10) "$hour:0$minute" else "$hour:$minute"
    }

    /**
     * Three records starting 8:00, 9:30 and 11:00, with the last ending 12:15, give four labels.
     * Records without a start time are skipped and do not set endTime.
     */
    private fun formatTimeLabels(timeRecordList: MutableList<TimeRecordBean>): MutableList<String> {
        val timeList = ArrayList<String>()
        var endTime: Long? = null
        for (bean in timeRecordList) {
            val startTime = bean.startTime ?: continue
            endTime = bean.endTime
            timeList.add(formatTime(startTime))
        }
        // If the last record counted has no end time, there is no closing label.
        if (endTime != null) {
            timeList.add(formatTime(endTime))
        }
        return timeList
    }

    private suspend fun getTimeRecordList(time: Calendar): MutableList<TimeRecordBean> {
        val startTime = time.time.time
        val startTimeStr = cellEndTime.formatCalendar("yyyy-MM-dd HH:mm:ss")
        val endTime = nowTime.time.time
        val endTimeStr = formatTime(endTime, "yyyy-MM-dd HH:mm:ss")
        val list = service.getTimeRecordsBetween(startTime, endTime)
        // compareBy orders records with a null start time before all others.
        if (list.size > 1) {
            list.sortWith(compareBy { it.startTime }) //根据开始时间排序
        }
        return list
    }

    private fun createDefaultCategory(): CategoryBean {
        val category = CategoryBean()
        category.id = -1 //标记为没有设置分类
        category.color = getColorValue(R.color.gray_4)
        return category
    }

    private fun initDatePicker() {
        launchIo {
            // Only runs when there is a current record with a start time, and passes that start
            // time to the view.
            service.getCurrentTimeRecord()?.let { timeRecord ->
                timeRecord.startTime?.let {
                    val calendar = Calendar.getInstance()
                    calendar.time = Date(it)
                    launchIn {
                        view.onDateSelected(calendar) //指向设置最新的记录
                    }
                }
            }
        }
    }

    private fun initPlanList() {
        launchIo {
            // The plans are copied into a new mutable list, which setCompleted receives together
            // with the repository.
            service.getAllPlans().toMutableList().apply {
                setCompleted(this, service)
                launchIn {
                }
            }
        }
    }

    private fun initTable() {
        launchIo {
            val end = endDate
            val start = startDate
            // With no picked date, the window runs from the earlier cellEndTime until now.
            if (start != null && end != null) {
                cellEndTime = start
                nowTime = end
            } else {
                nowTime = Calendar.getInstance()
            }
            val categoryManagerList = service.getAllCategories().toMutableList()
            val list = getTimeRecordList(cellEndTime)
            // The category list is built before setCategoryId fills older records' ids. Such a
            // record counts under the placeholder category here, but is placed in the row of the
            // category found later.
            val categoryList = getCategoryList(list, categoryManagerList)
            val grid = buildGrid(categoryList, list)
            setCategoryId(list)
            val activityList = ArrayList<String>()
            categoryList.forEachIndexed { index, categoryBean ->
                //外层分类
                val categoryName = categoryBean.name.toString()
                // The column index is the record's position in the sorted list. A record whose
                // categoryId is still null matches no row, so its cells stay empty.
                list.forEachIndexed { index2, bean ->
                    if (categoryBean.id == bean.categoryId) {
                        grid[index][index2] = bean
                    }
                }
                activityList.add(categoryName)
            }
            launchIn {
                val activityNames = activityList.toTypedArray()
                val timeRecordGrid = grid
                val timeRecords = list
                val timeLabels = formatTimeLabels(list)
                val categories = categoryList
                // Every category over three shrinks the width by 0.2; for example, five categories
                // give 1 - 2 * 0.2 = 0.6. From seven on it stays at the table's least zoom, 0.2.
                val widthRate = if (categoryCount > 3) {
                    (1.0f - (categoryCount - 3) * 0.2f).coerceAtLeast(0.2f)
                } else {
                    1f
                }
                view.showTable(activityNames, timeRecordGrid, timeRecords, timeLabels, categories, widthRate)

                // initTime is set only in onViewInitialized, so later refreshes report time
                // measured from that first start.
                logElapsed(initTime)
            }
        }
    }

    /**
     * Handles older records that only have an activity name. It finds the activity and looks up a
     * category by the activity's category name.
     */
    private suspend fun setCategoryId(list: MutableList<TimeRecordBean>) {
        list.forEach { record ->
            if (record.categoryId == null) {
                // 兼容旧版本，查询activity表，并更新TimeRecordBean 的cagetoryId.
                val activityTmp = record.activityName?.let { service.findActivityByName(it) }
                val categoryNameTmp = activityTmp?.categoryName
                val categoryOld = categoryNameTmp?.let { service.getCategoryByName(it) }
                /**
                 * When no category is found, the activity's categoryId is set to null.
                 */
                activityTmp?.apply { this.categoryId = categoryOld?.id }
                /**
                 * The activity is saved with the category found, so later records with the same
                 * name find it again.
                 */
                activityTmp?.let { service.updateActivity(it) }

                /**
                 * Only the in-memory record changes here.
                 */
                record.categoryId = categoryOld?.id
            }
        }
    }

    override fun onViewInitialized(extras: ExtrasReader) {
        initTime = System.currentTimeMillis()
        launchIo {
            // This must come before initTable, which reads the lateinit cellEndTime.
            cellEndTime = service.getDefaultStatStartTime() // 显示上次记录的时间到现在的
            initDatePicker()
            initTable()
            initPlanList() // 同时界面计划列表
        }
    }

    override fun onDateSelected(calendar: Calendar) {
        launchIo {
            // The chosen day, from the statistics start time of day until the same time a day later.
            val start = service.getDefaultStatStartTime()
            // Only the date is replaced, so the time of day comes from the statistics start time.
            // With a start at 06:00 and 3 March picked, the window runs from 3 March 06:00 to 4
            // March 06:00.
            start.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
            val end = start.clone() as Calendar
            end.add(Calendar.DAY_OF_MONTH, 1)
            startDate = start
            endDate = end
            initTable()
        }
    }

    /**
     * Reloads the table with the current window, then reloads the plans.
     */
    override fun onRecordInserted() {
        initTable()
        initPlanList() // 同时更新计划
    }

    override fun onRecordUpdated() {
        initTable()
        initPlanList() // 同时更新计划
    }
}
