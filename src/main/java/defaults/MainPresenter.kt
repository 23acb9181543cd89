/*
 * Runs the main screen's startup. On attach it picks the table or timeline view, shows the privacy
 * dialog or skips it, seeds default categories, activities, plans and two sample records on a
 * first run, and stores the saved user token. Repository work runs inside launchIo blocks, and
 * view calls are made through launchMain, launchIn, withMain or a Dispatchers.Main context.
 * Seeding is ordered: categories are inserted first, then activities are built. Plans and records
 * then read activities back and pick them by icon. It ends by posting a RefreshEvent and saving
 * the last record time.
 */
package defaults

import app.AppLog
import app.ExtrasReader
import app.TimeRecordRepository
import app.common.AppRepository
import app.selectactivity.RefreshEvent
import app.util.getColorValue
import app.util.getFormattedString
import app.withMain
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.plan.planList.PlanBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timerecorder.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Calendar

class MainPresenter(private val view: MainView) : BasePresenter(view), KoinComponent {


    /**
     * Koin's by inject() resolves these lazily, on first access, from the Koin container.
     */
    private val recordRepository: TimeRecordRepository by inject()
    private val interactor: AppRepository by inject()

    // 默认数据
    private var activityList: MutableList<ActivityBean>? = null
    /**
     * Set only by the seeding path, so both lists stay null whenever seeding is skipped.
     */
    private var categoryList: MutableList<CategoryBean>? = null

    /**
     * Each of these four calls starts its own coroutine and returns without waiting, so their
     * repository work is not ordered against each other.
     */
    override fun onAttach(extras: ExtrasReader) {
        showTimeline()
        showPrivacyPolicyDialog()
        initDefaultCategoryAndActivityList() // 创建默认数据列表
        initUserToken() // 初始化用户token
    }

    override fun onPlanSelected(plan: PlanBean) {

    }

    fun showTimeline() {
        launchIo {
            // When the stored flag is true the table view is shown; otherwise the timeline view is
            // shown.
            if (interactor.isShowTable()) {
                showTable()
            } else {
                launchIn { view.showTimeline() }
            }
        }
    }

    private fun showTable(){
        launchMain { view.showTable() }
    }

    private fun showPrivacyPolicyDialog() {
        launchIo {
            // If the policy was already accepted, the record repository is initialized here.
            // Otherwise that waits for onAgreePrivacyPolicy.
            val shown = interactor.isPrivacyPolicyShown()
            withMain {
                if (!shown) {
                    view.showPrivacyPolicyDialog()
                } else {
                    recordRepository.initialize()
                    view.onPrivacyPolicyAlreadyAgreed()
                }
            }
        }
    }

    /**
     * 是否同意过隐私协议
     */
    override fun isAgreed(action: (Boolean) -> Unit) {
        launchIo {
            // The action is called inside launchIo, with no switch to main, unlike the view calls
            // elsewhere in this presenter.
            action(interactor.isPrivacyPolicyShown())
        }
    }


    override fun onAddRecord() {
        launchIo {
            val selectActivityMode = interactor.getSelectActivityMode()
            withContext(Dispatchers.Main) {
                // Stored modes 1 to 4 each open one picker; any other value opens nothing.
                when (selectActivityMode) {
                    1 -> view.openSelectActivity()
                    2 -> view.openSelectCategory()
                    3 -> view.openSearch()
                    4 -> view.openSelectActivityWithMode()
                }
            }
        }
    }

    /**
     * 初始化默认数据
     */
    fun initDefaultCategoryAndActivityList() {
        launchIo {
            // 如果已经有活动，则不再初始化默认数据
            if (interactor.getAllActivities().isNotEmpty()) {
                return@launchIo
            }
            // 如果用户已经手动删除过所有活动，则不再初始化默认数据
            if (interactor.isActivityClearedByUser()) {
                return@launchIo
            }

            // Plans and records read activities back from the repository, so they must run after
            // the activity step has stored them.
            initDefaultCategoryList()
            initDefaultActivityList()
            initDefaultPlanList()
            initDefaultTimelineRecordList()
        }
    }

    private suspend fun initDefaultCategoryList() {
        // 创建默认分类列表
        val categoryLife = createLifeCategory()
        val categoryWork = createWorkCategory()
        // Both categories are kept in memory and inserted with the fixed ids set by their
        // builders.
        categoryList = mutableListOf(categoryLife)
        categoryList?.add(categoryWork)
        interactor.insertCategory(categoryLife)
        interactor.insertCategory(categoryWork)
    }

    private suspend fun initDefaultActivityList() {
        // 创建默认活动列表
        activityList = getDefaultActivityList(interactor).toMutableList()
    }

    private suspend fun initDefaultPlanList() {
        // 创建默认计划列表
        val activityList = interactor.getAllActivities()
        // With fewer than three activities no plans are made. Past that, first needs an activity
        // whose icon is "sleep" or "weightlifting_male", and throws NoSuchElementException if none
        // matches.
        if (activityList.size < 3) {
            return
        }
        val defaultSleepActivity = activityList.first { it.icon == "sleep" }
        val defaultExerciseActivity = activityList.first { it.icon == "weightlifting_male" }
        val sleepPlan = createPlanFromActivity(defaultSleepActivity)
        val exercisePlan = createDuplicatePlanFromActivity(defaultExerciseActivity)
        interactor.insertPlan(sleepPlan)
        interactor.insertPlan(exercisePlan)
    }

    private suspend fun initDefaultTimelineRecordList() {
        val activityList = interactor.getAllActivities()
        if (activityList.size < 3) {
            return
        }
        // 创建默认日线记录列表
        val sleepActivity = activityList.first { it.icon == "sleep" }
        val exerciseActivity = activityList.first { it.icon == "weightlifting_male" }
        // If run at 10:00, this gives sleep from 9:00 to 9:30 and exercise from 9:30 to 10:00.
        // Each bound comes from a separate Calendar.getInstance call.
        val timeRecord0 = addTimeRecordNow(sleepActivity)
        val timeRecord1 = addTimeRecord(
            exerciseActivity,
            Calendar.getInstance().apply { add(Calendar.MINUTE, -30) },
            Calendar.getInstance()
        )
        // Posted on main after both inserts, so subscribers to RefreshEvent reload with the sample
        // records present.
        withMain { EventBus.getDefault().post(RefreshEvent()) }
        // The stored last record time is the end of the later exercise record. A null end time
        // skips storing it.
        val recordTime = timeRecord1.endTime ?: return
        AppLog.logInfo("initDefaultTimelineRecordList---lastRecordTime: $recordTime")
        interactor.setLastRecordTime(recordTime)
    }

    override fun onAgreePrivacyPolicy() {
        // The flag write runs in the background. Initialization and the view callback run at once,
        // without waiting for it.
        launchIo {
            interactor.setPrivacyPolicyShown(true)
        }
        recordRepository.initialize()
        view.onPrivacyPolicyAgreed()
    }

    override fun onResumeTimeline() {
        showTimeline()
    }

    override fun onRefreshTimeline() {
        showTimeline()
    }

    /**
     * 将活动添加到时间轨
     */
    private suspend fun addTimeRecord(
        activity: ActivityBean,
        startCalendar: Calendar,
        endCalendar: Calendar
    ): TimeRecordBean {
        // 创建活动记录
        val record = TimeRecordBean().apply {
            activityId = activity.id
            activityName = activity.name
            // Times are epoch milliseconds taken from the Calendars. A null activity icon falls
            // back to "hourglass".
            startTime = startCalendar.time.time
            endTime = endCalendar.time.time
            icon = activity.icon ?: "hourglass"
            categoryId = activity.categoryId
            categoryColor = activity.categoryColor
        }
        AppLog.logInfo("addTimeRecord---record: $record")
        interactor.insertTimeRecord2(record)

        // 更新当前活动的最近记录时间
        activity.apply {
            // The activity's and its category's latest record time are both set to this record's
            // end.
            addRecordTime = endCalendar.time.time
        }
        interactor.updateActivity(activity)// 更新当前分类的最近记录时间
        // The category is found by converting categoryId to Long. A null id or a missing category
        // skips the category update.
        val category = activity.categoryId?.let { interactor.getCategory(it.toLong()) }
        category?.apply {
            addRecordTime = endCalendar.time.time
        }
        category?.let { interactor.updateCategory(it) }

        return record
    }

    // 创建与活动关联的计划
    private fun createPlanFromActivity(defaultActivity: ActivityBean): PlanBean {
        val sleepPlan = PlanBean().apply {
            // Links the plan to the activity by id and name, with period 0 and duration 60;
            // createDuplicatePlanFromActivity builds the same fields.
            typeId = defaultActivity.id
            typeName = defaultActivity.name
            color = defaultActivity.categoryColor
            period = 0
            createTime = System.currentTimeMillis()
            duration = 60
        }
        return sleepPlan
    }

    private fun createDuplicatePlanFromActivity(defaultActivity: ActivityBean): PlanBean {
        val exercisePlan = PlanBean().apply {
            typeId = defaultActivity.id
            typeName = defaultActivity.name
            color = defaultActivity.categoryColor
            period = 0
            createTime = System.currentTimeMillis()
            duration = 60
        }
        return exercisePlan
    }


    /**
     * 初始化用户的token
     */
    private fun initUserToken() {
        launchIo {
            val user = interactor.getUser()
            // A missing user or a null token stores an empty string.
            interactor.setToken(user?.token ?: "")
        }
    }

    /**
     * 添加一条30分钟的记录，从一个小时前开始
     */
    private suspend fun addTimeRecordNow(
        activity: ActivityBean
    ): TimeRecordBean {
        // Ends 30 minutes ago, which leaves the last half hour for the exercise record.
        return addTimeRecord(
            activity,
            Calendar.getInstance().apply { add(Calendar.MINUTE, -60) },
            Calendar.getInstance().apply { add(Calendar.MINUTE, -30) },
        )
    }


    // 创建默认生活分类
    private fun createLifeCategory(): CategoryBean {
        val categoryLife = CategoryBean().apply {
            // The fixed id 1 here and 2 for work let the seeded categories be found by known ids.
            // Name and color come from app resources.
            id = 1L
            name = R.string.life.getFormattedString()
            icon = "bath"
            color = R.color.polar_green_6.getColorValue()
        }
        return categoryLife
    }

    // 创建默认工作分类
    private fun createWorkCategory(): CategoryBean {
        val categoryWork = CategoryBean().apply {
            id = 2L
            name = R.string.work.getFormattedString()
            icon = "engineer_male"
            color = R.color.darkbreak_blue_6.getColorValue()
        }
        return categoryWork
    }

    companion object {

    }
}
