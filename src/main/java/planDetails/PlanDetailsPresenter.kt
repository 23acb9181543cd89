/*
 * Presenter for a plan details screen that can add a new plan or edit, save and delete an existing
 * one. `onExtrasReceived` decides between the two modes, and then `initPickers` loads the plan on
 * an IO coroutine and builds the type, duration and period picker data, which is handed to the
 * view on the main coroutine. Picker callbacks write into `newPlan` when adding and into `plan`
 * when editing, and `onSave` persists whichever is set. The cached category and activity name
 * lists must be filled by `initTypePicker` or `onSelectPlanType` before `getSelectedTypePosition`
 * or `onTypePicked` can resolve any index.
 */
package planDetails

import app.AppLog
import app.ExtrasReader
import app.common.AppRepository
import com.norroren.timeRecorder.plan.planList.PlanBean
import com.norroren.timerecorder.R
import picker.PickerItem
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Calendar
import java.util.Date

class PlanDetailsPresenter(view: PlanDetailsView) : PlanDetailsBasePresenter(view), KoinComponent {

    private val repository: AppRepository by inject()

    private val view: PlanDetailsView = view

    /**
     * Non-null only in add mode, where it is created empty in `onExtrasReceived`; every picker
     * callback that checks it first treats it as taking priority over `plan`.
     */
    private var newPlan: PlanBean? = null

    /**
     * Set by `updateNameAndDuration` in edit mode; save and delete act on it, and until it loads,
     * `onDurationPicked` finds no plan to change.
     */
    private var plan: PlanBean? = null

    /**
     * One list per category that has a non-null id, each starting with a blank placeholder entry
     * that stands for picking the category itself rather than one of its activities.
     */
    private var activityNames: List<List<String>>? = null

    private var categoryNames: List<String>? = null

    /**
     * Returns picker positions rather than plain hours and minutes. The hour-0 minute column
     * starts at 1, so a duration of 60 or less maps to index `duration - 1`: 45 gives (0, 44) and
     * 60 gives (0, 59). Longer durations split normally, so 135 gives (2, 15). `onDurationPicked`
     * reverses the hour-0 shift.
     */
    fun getDurationParts(planBean: PlanBean?): Pair<Int, Int> {
        var hour = 0
        var minute = 0
        if (planBean != null) {
            val duration = planBean.duration
            if (duration != null) {
                if (duration > 60) {
                    val f = (duration / 60f).toInt()
                    val rem = duration % 60
                    minute = if (rem>0) rem else 0
                    hour = f
                } else {
                    minute = duration -1
                }
            }
        }
        return Pair(hour, minute)
    }

    /**
     * Returns (start index, duration offset) for the period picker. The first value is the start
     * hour plus 1 because index 0 of the start column is the no-period entry. The second works out
     * to end hour minus start hour, so 09:00 to 12:00 gives (10, 3), and 09:00 to 09:59 gives (10,
     * 0). A missing plan, start or end yields (0, 0), which selects no period.
     */
    fun getPeriodParts(planBean: PlanBean?): Pair<Int, Int> {
        var max: Int = 0
        if (planBean == null) {
            return Pair(0, 0)
        }
        val startTime = planBean.startTime
        if (startTime == null) {
            return Pair(0, 0)
        }
        val endTime = planBean.endTime ?: return Pair(0, 0)
        val date1 = Date(startTime)
        val startCal = Calendar.getInstance().also {
            it.time = date1
        }
        val startHour = startCal.get(Calendar.HOUR_OF_DAY) + 1
        val date = Date(endTime)
        val endCal = Calendar.getInstance().also {
            it.time = date
        }
        max = endCal.get(Calendar.HOUR_OF_DAY)
        return Pair(startHour, max - startHour + 1)
    }

    /**
     * Finds the picker positions for the plan's type name. If the name matches an activity, the
     * activity index comes from its category list, and the category index comes from looking up
     * that activity's category name. Otherwise the name is matched against the category names, and
     * the activity index stays 0, which is the blank placeholder. There is no early exit, so the
     * last match wins.
     */
    suspend fun getSelectedTypePosition(planBean: PlanBean?): Pair<Int, Int> {
        var found = false
        val name = planBean?.typeName
        if (planBean == null || name == null) {
            return Pair(0, 0)
        }

        var categoryIndex = 0
        var activityIndex = 0

        activityNames?.forEachIndexed { index0, it ->
            it.forEachIndexed { index1, it ->
                if (it == name) {
                    found = true
                    activityIndex = index1
                    val actName = it
                    val activity = repository.findActivityByName(actName)
                    val catName = activity?.categoryName
                    if (catName != null) {
                        categoryNames?.forEachIndexed { index, s ->
                            if (s == catName) {
                                categoryIndex = index
                            }
                        }
                    }
                }
            }
        }

        if (!found) {
            categoryNames?.forEachIndexed { index, s ->
                if (s == name) {
                    categoryIndex = index
                }
            }
        }

        return Pair(categoryIndex, activityIndex)
    }

    /**
     * The hour column holds 0 to 24. Each hour has its own minute list, and hour 0 starts at 1 so
     * that a zero duration cannot be picked; this offset is why `getDurationParts` and
     * `onDurationPicked` shift by one.
     */
    fun initDurationPicker(planBean: PlanBean?) {
        val partDuration = getDurationParts(planBean)
        val hour = partDuration.first
        val minute = partDuration.second
        val hours = mutableListOf<Int>()
        for (h in 0..24) {
            hours.add(h)
        }
        val hourMinutes = mutableListOf<List<Int>>()
        for (hour in hours) {
            val minutes = mutableListOf<Int>()
            val start = if (hour == 0) 1 else 0
            for (m in start..60) {
                minutes.add(m)
            }
            hourMinutes.add(minutes)
        }

        launchMain { view.setDurationPicker(hour, minute, hours, hourMinutes) }
    }

    /**
     * Index i of `durationHours` belongs to start column index i. For start hour h, the second
     * column lists h through 24, so offset d from its start shows end hour h + d, matching how
     * `onPeriodPicked` computes the end.
     */
    fun initPeriodPicker(planBean: PlanBean?) {
        val partPeriod = getPeriodParts(planBean)
        val startHour = partPeriod.first
        val duration = partPeriod.second
        val startHours = mutableListOf<PickerItem>()
        val durationHours = mutableListOf<List<PickerItem>>()


        // Leading entry stands for "no period"
        startHours.add(HourOption(true,0))
        durationHours.add(mutableListOf<PickerItem>())

        for (h in 0..24) {
            startHours.add(HourOption( false, h))
            val names = mutableListOf<PickerItem>()
            for (d in h..24) {
                names.add(HourOption(false, d))
            }
            durationHours.add(names)
        }

        launchMain { view.setPeriodPicker(startHour, duration, startHours, durationHours) }
    }

    /**
     * A null id skips all picker setup, while -1 (add mode) still runs, so a missing plan yields
     * default positions.
     */
    fun initPickers(planId: Long?) {
        launchIo(block = {
            if (planId == null) return@launchIo

            val planVal = repository.getPlanById(planId)
            initTypePicker(planVal)
            initDurationPicker(planVal)
            initPeriodPicker(planVal)
        })
    }

    /**
     * Rebuilds both name lists before resolving the selection, because `getSelectedTypePosition`
     * reads these fields. Categories with a null name are left out of `categoryNames`, and those
     * with a null id are left out of `activityNames`.
     */
    suspend fun initTypePicker(planBean: PlanBean?) {
        val allCategories = repository.getAllCategories()

        categoryNames = mutableListOf<String>().also { names ->
            for (category in allCategories) {
                val name = category.name ?: continue
                names.add(name)
            }
        }

        activityNames = mutableListOf<List<String>>().also { categories ->

            for (category in allCategories) {
                val id = category.id ?: continue
                val allActivities = repository.getActivitiesById(id)
                mutableListOf<String>().also { names ->
                    names.add("  ")
                    for (activity in allActivities) {
                        val name = activity.name ?: continue
                        names.add(name)
                    }
                    categories.add(names)
                }
            }
        }

        val selectedPosition = getSelectedTypePosition(planBean)
        val categoryIndex = selectedPosition.first
        val activityIndex = selectedPosition.second

        launchMain {
            // The fields are read again when the main block runs, so a later rebuild by
            // `onSelectPlanType` would be the one shown.
            val catNames: List<String> = categoryNames ?: return@launchMain
            val actNames: List<List<String>> = activityNames ?: return@launchMain
            view.setTypePicker(catNames, actNames, categoryIndex, activityIndex)
        }
    }

    /**
     * Loads the existing plan into `plan` and shows its labels. A null type name, color or
     * duration returns early, leaving every label untouched, though `plan` itself stays set.
     */
    fun updateNameAndDuration(planId: Long) {
        launchIo(block = {
            plan = repository.getPlanById(planId)

            val planVal = plan ?: return@launchIo
            val type = planVal.typeName ?: return@launchIo
            val color = planVal.color ?: return@launchIo
            val duration = planVal.duration ?: return@launchIo
            launchMain { updateTimeLabel(planVal) }

            launchIn() {
                view.setTypeLabel(type, color)

                // True hours and minutes here, unlike the picker indexes from `getDurationParts`:
                // 135 gives 2 and 15.
                val hours = duration / 60
                val minutes = duration % 60
                view.setDurationValue(hours, minutes)
            }
        })
    }

    /**
     * Formats both ends as zero-padded 24-hour times, for example "09:05 — 17:30". It returns
     * silently if the plan or either timestamp is null.
     */
    fun updateTimeLabel(planVal: PlanBean?) {
        if (planVal == null) return
        val start = planVal.startTime ?: return
        val end = planVal.endTime ?: return

        val endCal = Calendar.getInstance().also {
            it.time = Date(end)
        }
        val endHour = endCal.get(Calendar.HOUR_OF_DAY)

        val endMinute = endCal.get(Calendar.MINUTE)
        val startCal = Calendar.getInstance()
        startCal.time = Date(start)

        val startHour = startCal.get(Calendar.HOUR_OF_DAY)
        val startMinute = startCal.get(Calendar.MINUTE)

        val startHourVal = if (startHour < 10) "0${startHour}" else "$startHour"
        val startMinuteVal = if (startMinute < 10) "0${startMinute}" else "$startMinute"
        // Typed `Any` because the value is either a padded string or the raw Int, and
        // `joinToString` accepts both.
        val endHourVal: Any = if (endHour < 10) "0${endHour}" else endHour
        val endMinuteVal: Any = if (endMinute < 10) "0${endMinute}" else endMinute
        view.setTimeLabel(arrayOf(startHourVal, startMinuteVal).joinToString(":") + " — " + arrayOf(endHourVal, endMinuteVal).joinToString(":"))
    }

    /**
     * Does nothing in edit mode. A missing type or duration shows a prompt and stops before
     * inserting, so the page stays open.
     */
    suspend fun addNewPlan() {

        val planBean = newPlan ?: return

        if (planBean.typeId == null) {
            showToast(R.string.please_select_activity_or_category_of_the_plan)
            return
        }

        if (planBean.duration == null) {
            showToast(R.string.please_select_duration_of_the_plan)
            return
        }
        planBean.createTime = Date().time
        repository.insertPlan(planBean)
        showToast(R.string.plan_added)
        launchMain { view.closePage() }
    }

    suspend fun updatePlan(planVal: PlanBean) {
        repository.updatePlan(planVal)
        launchMain { view.closePage() }
    }

    /**
     * A missing extra or -1 selects add mode. Any other id selects edit mode and starts loading
     * that plan.
     */
    override fun onExtrasReceived(extras: ExtrasReader?) {
        val planId: Long? = extras?.getLongExtra("plan")
        if (planId ==null || planId == -1L) {
            newPlan = PlanBean()
            view.setTitle(R.string.add_plan)
        } else {
            view.setTitle(R.string.plan_details)
            updateNameAndDuration(planId)
        }
        initPickers(planId)
    }

    /**
     * Only a loaded existing plan can be deleted; in add mode this is a no-op. Listeners learn of
     * the deletion through the posted event.
     */
    override fun onDeletePlan() {
        launchIo(block = {
            val planVal = plan ?: return@launchIo
            repository.deletePlan(planVal)
            EventBus.getDefault().post(PlanChangedEvent())
            launchIn { view.closePage() }
        })
    }

    /**
     * Turns picker indexes back into minutes: hour 0 with index 44 stores 45, and hour 1 with 30
     * stores 90. In add mode it also resets `period` to 0. The view receives the adjusted minute.
     */
    override fun onDurationPicked(hour: Int, minute: Int) {
        var minute = minute
        if (hour == 0) {
            minute++
        }
        val planVal = plan
        if (planVal == null) {
            newPlan?.duration = hour * 60 + minute
            newPlan?.period = 0
        } else {
            planVal.duration = hour * 60 + minute
        }
        view.setDurationValue(hour, minute)
    }

    /**
     * Updates when an existing plan is loaded and inserts otherwise. The change event is posted
     * after either call returns.
     */
    override fun onSave() {
        launchIo(block = {
            val it = plan
            if (it != null) {
                updatePlan(it)
            } else {
                addNewPlan()
            }
            EventBus.getDefault().post(PlanChangedEvent())
        })
    }

    /**
     * Rebuilds the same name lists as `initTypePicker` but sends only the options, with no
     * selected position.
     */
    override fun onSelectPlanType() {
        launchIo(block = {
            val allCategories = repository.getAllCategories()

            categoryNames = mutableListOf<String>().also { names ->
                for (category in allCategories) {
                    val name = category.name ?: continue
                    names.add(name)
                }
            }

            activityNames = mutableListOf<List<String>>().also { categories ->

                for (category in allCategories) {
                    val id = category.id ?: continue
                    val allActivities = repository.getActivitiesById(id)
                    mutableListOf<String>().also { names ->
                        names.add("  ")
                        for (activity in allActivities) {
                            val name = activity.name
                            if (name != null) {
                                names.add(name)
                            }
                        }
                        categories.add(names)
                    }
                }
            }

            launchIn {
                val catNames: List<String> = categoryNames ?: return@launchIn
                val actNames: List<List<String>> = activityNames ?: return@launchIn
                view.setTypeOptions(catNames, actNames)
            }
        })
    }

    /**
     * Start index 0 is the no-period entry and clears both timestamps. Otherwise times are set on
     * today's date: start index 10 with offset 3 gives 09:00:00 to 12:00:00, and offset 0 gives
     * 09:00:00 to 09:59:59, so a zero offset covers the whole start hour.
     */
    override fun onPeriodPicked(startHour: Int, duration: Int) {
        val plan = newPlan ?: plan
        if (startHour == 0) {
            plan?.startTime = null
            plan?.endTime = null
            view.setTimeLabel("")
            return
        }
        val startCal = Calendar.getInstance()

        startCal.set(Calendar.HOUR_OF_DAY,  startHour - 1)
        startCal.set(Calendar.MINUTE,  0)
        startCal.set(Calendar.SECOND,  0)
        val endCal = Calendar.getInstance()
        endCal.set(Calendar.HOUR_OF_DAY,  startHour - 1 + duration)
        endCal.set(Calendar.MINUTE,  if (duration == 0) 59 else 0)
        endCal.set(Calendar.SECOND,  if (duration == 0) 59 else 0)
        plan?.startTime = startCal.time.time
        plan?.endTime = endCal.time.time
        updateTimeLabel(plan)
    }

    /**
     * `j` indexes the category lists and `k` the activity within category `j`. A blank name,
     * meaning the placeholder at index 0, selects the category itself. In both branches the plan
     * gets the found id, the picked name and the color, and the label is refreshed only when the
     * lookup succeeded and has a color.
     */
    override fun onTypePicked(j: Int, k: Int) {
        launchIo(block = {
            val categoryName = categoryNames?.get(j)
            val activityName = activityNames?.get(j)?.get(k)
            if (activityName != null && activityName.trim().isNotEmpty()) {
                val activity = repository.findActivityByName(activityName)
                AppLog.logDebug("categoryName: $categoryName")
                val planVal = newPlan ?: plan
                planVal?.typeId = activity?.id
                planVal?.typeName = activityName
                planVal?.color = activity?.categoryColor
                launchIn {
                    val color = activity?.categoryColor
                    val name = activityName
                    if (activity != null && color != null) {
                        view.setTypeLabel(name, color)
                    }
                }
            } else {
                // Stops if the name lists have not been built yet.
                categoryName ?: return@launchIo
                val category = repository.getCategoryByName(categoryName)
                val planVal = newPlan ?: plan
                planVal?.typeId = category?.id
                planVal?.typeName = categoryName
                planVal?.color = category?.color
                launchIn {
                    val color = category?.color
                    val name = categoryName
                    if (category != null && color != null) {
                        view.setTypeLabel(name, color)
                    }
                }
            }
        })
    }
}
