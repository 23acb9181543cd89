/*
 * Covers the plan list and plan details screens against the real repository. setUp deletes all
 * records, plans, activities and categories and builds one fixture: a "health" category, an
 * "exercising" activity in it, the statistics start at today's midnight, a 30-minute exercising
 * record, and a 60-minute plan with period 0 whose id is kept in planId. Tests drive
 * PlanDetailsActivity through its pickers, save button and delete menu item, then read plans back
 * and lay out PlanListActivity's RecyclerView to read each row's progress text. idle advances the
 * main looper with real sleeps so loads and saves finish before the assertions.
 */
package planlist

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppRepository
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.plan.planDetails.PlanDetailsActivity
import com.norroren.timeRecorder.plan.planList.PlanBean
import com.norroren.timeRecorder.plan.planList.PlanListActivity
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timerecorder.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/**
 * Plans listed with their progress, created, edited and deleted.
 */
@RunWith(RobolectricTestRunner::class)
class PlanTest {
    private lateinit var repo: AppRepository
    /**
     * Id of the fixture plan, set in setUp and used to tell it from plans a test adds.
     */
    private var planId = 0L

    @Before
    fun setUp() {
        repo = GlobalContext.get().get()
        runBlocking {
            repo.deleteAllTimeRecords()
            repo.deleteAllPlans()
            repo.deleteAllActivities()
            repo.deleteAllCategories()
            val health = CategoryBean().apply { name = "health"; color = 0x00ff00 }
            health.id = repo.insertCategory(health)
            val exercising = ActivityBean(name = "exercising", categoryId = health.id, categoryName = "health", categoryColor = 0x00ff00)
            repo.insertActivity(exercising)
            // the day's statistics start at midnight
            val midnight = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }.timeInMillis
            repo.setStatStartTime(midnight)
            // The record runs from one minute to 31 minutes after midnight, 30 minutes in total.
            repo.insertTimeRecord2(TimeRecordBean(activityId = exercising.id, activityName = "exercising", categoryId = health.id,
                startTime = midnight + 60_000L, endTime = midnight + 31 * 60_000L))
            planId = repo.insertPlan(PlanBean(typeId = exercising.id, typeName = "exercising", color = 0x00ff00, period = 0, duration = 60))
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Twenty rounds of idling with 50 ms real sleeps by default, about one second.
     */
    private fun idle(rounds: Int = 20) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun progressTexts(list: PlanListActivity): List<String> {
        val rv = list.findViewById<RecyclerView>(R.id.rvPlan)
        // The RecyclerView creates view holders only once measured and laid out; a 1080 by 1920
        // frame gives room for the rows, so each position has a holder to read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.adapter!!.itemCount).map {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvProgress).text.toString()
        }
    }

    private fun details(planId: Long?): PlanDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlanDetailsActivity::class.java)
        // Without a "plan" extra the details screen adds a new plan.
        if (planId != null) intent.putExtra("plan", planId)
        val activity = Robolectric.buildActivity(PlanDetailsActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    @Test
    fun halfHourOfOneHourIsFiftyPercentThenEditedToTwoHoursIsTwentyFive() {
        val list = Robolectric.buildActivity(PlanListActivity::class.java).setup().get()
        idle()
        // 30 of 60 planned minutes is shown as "50.00%".
        assertEquals(listOf("50.00%"), progressTexts(list))

        val edit = details(planId)
        // Selecting options (2, 0) and returning them sets the duration, asserted below as 120
        // minutes.
        edit.durationPicker.setSelectOptions(2, 0)
        edit.durationPicker.returnData()
        edit.findViewById<View>(R.id.btnSave).performClick()
        idle()
        assertTrue(edit.isFinishing)
        assertEquals(120, runBlocking { repo.getPlanById(planId) }!!.duration)
        // 30 of 120 minutes gives "25.00%", and the list opened earlier shows it without being
        // rebuilt.
        assertEquals(listOf("25.00%"), progressTexts(list))
    }

    @Test
    fun planWithoutActivityIsRefused() {
        // No activity or category is chosen, so saving is refused with a toast and only the
        // fixture plan remains.
        val add = details(null)
        add.durationPicker.setSelectOptions(1, 0)
        add.durationPicker.returnData()
        add.findViewById<View>(R.id.btnSave).performClick()
        idle()
        assertEquals(add.getString(R.string.please_select_activity_or_category_of_the_plan), ShadowToast.getTextOfLatestToast())
        assertEquals(1, runBlocking { repo.getAllPlans() }.size)
    }

    @Test
    fun newPlanGetsStartAndEndAndDeletingRemovesIt() {
        val add = details(null)
        // Options (0, 1) of the activity picker select "exercising"; the short idle lets the
        // choice be applied before the other pickers are set.
        add.activityNamePicker.setSelectOptions(0, 1)
        add.activityNamePicker.returnData()
        idle(5)
        add.durationPicker.setSelectOptions(1, 0)
        add.durationPicker.returnData()
        // Options (10, 2) of the period picker give the start at 9 o'clock and the end at 11
        // asserted below.
        add.periodPicker.setSelectOptions(10, 2)
        add.periodPicker.returnData()
        add.findViewById<View>(R.id.btnSave).performClick()
        idle()
        // The added plan is the one stored plan other than the fixture.
        val added = runBlocking { repo.getAllPlans() }.single { it.id != planId }
        assertEquals("exercising", added.typeName)
        assertEquals(60, added.duration)
        val start = Calendar.getInstance().apply { timeInMillis = added.startTime!! }
        val end = Calendar.getInstance().apply { timeInMillis = added.endTime!! }
        assertEquals(9, start.get(Calendar.HOUR_OF_DAY))
        assertEquals(11, end.get(Calendar.HOUR_OF_DAY))

        val list = Robolectric.buildActivity(PlanListActivity::class.java).setup().get()
        idle()
        assertEquals(2, progressTexts(list).size)
        val edit = details(added.id)
        // Deletion goes through the options menu item, not a button.
        shadowOf(edit).clickMenuItem(R.id.action_delete)
        idle()
        assertTrue(edit.isFinishing)
        assertEquals(listOf(planId), runBlocking { repo.getAllPlans() }.map { it.id })
        // The list opened earlier drops the deleted plan's row and keeps only the fixture's.
        assertEquals(1, progressTexts(list).size)
    }
}
