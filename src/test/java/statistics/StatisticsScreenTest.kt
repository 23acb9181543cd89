package statistics

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import activitystat.day.ActivityStatAdapter
import activitystat.day.ActivityStatDayFragment
import app.kvstore.SharedPrefsStorage
import app.timerecord.ModifyRecordEvent
import com.github.mikephil.charting.charts.PieChart
import com.norroren.timeRecorder.statistics.activityStat.ActivityStatActivity
import com.norroren.timeRecorder.statistics.main.StatisticsActivity
import com.norroren.timeRecorder.timeRecord.list.TimeRecordListActivity
import com.norroren.timerecorder.R
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import statistics.StatTestEnv.items
import statistics.StatTestEnv.record
import statistics.StatTestEnv.rows
import statistics.StatTestEnv.waitFor
import java.util.Calendar

/**
 * The jobs on the statistics screen, from StatisticsActivity down to the rows: today 1 h
 * "eating" (life) and 3 h "make_ppt" (work), "reading" (life) three days ago, 2 h "eating"
 * yesterday.
 */
@RunWith(RobolectricTestRunner::class)
class StatisticsScreenTest {
    private var life = 0L
    private var work = 0L
    private var eating = 0L
    private var makePpt = 0L

    @Before
    fun setUp() {
        StatTestEnv.start()
        life = StatTestEnv.category("life", 0xff00ff00.toInt())
        work = StatTestEnv.category("work", 0xff0000ff.toInt())
        eating = StatTestEnv.activity("eating", life, "cooking", 0xff00ff00.toInt())
        makePpt = StatTestEnv.activity("make_ppt", work, "office_worker_male", 0xff0000ff.toInt())
        val reading = StatTestEnv.activity("reading", life, "tv", 0xff00ff00.toInt())
        record(reading, "reading", life, daysAgo = 3, hours = 1)
        record(eating, "eating", life, daysAgo = 1, hours = 2)
        record(eating, "eating", life, daysAgo = 0, hours = 1, startHour = 9)
        record(makePpt, "make_ppt", work, daysAgo = 0, hours = 3, startHour = 10)
    }

    @After
    fun tearDown() = StatTestEnv.stop()

    private fun launch(): StatisticsActivity = Robolectric.buildActivity(StatisticsActivity::class.java).setup().get()

    private fun pager(activity: StatisticsActivity, category: Boolean = false): ViewPager2 =
        (if (category) activity.categoryStatFragment else activity.activityStatFragment).requireView().findViewById(R.id.viewPager)

    private fun pages(activity: StatisticsActivity, category: Boolean = false): List<ActivityStatDayFragment?> =
        if (category) with(activity.categoryStatFragment) { listOf(dayFragment, weekFragment, monthFragment, yearFragment) }
        else with(activity.activityStatFragment) { listOf(dayFragment, weekFragment, monthFragment, yearFragment) }

    private fun chooseType(activity: StatisticsActivity, id: Int) {
        activity.onMenuItemSelected(R.id.action_more_stat)
        activity.activityTypeDialog!!.findViewById<View>(id)!!.performClick()
    }

    @Test
    fun activityAndCategoryTimeOfTheDay() {
        val activity = launch()
        waitFor("activity day rows") { rows(activity.activityStatFragment.dayFragment).size == 2 }
        val day = activity.activityStatFragment.dayFragment
        val rows = rows(day)
        assertEquals(listOf("make_ppt", "eating"), rows.map { it.first })
        assertTrue(rows[0].second, rows[0].second.startsWith("3 "))
        assertTrue(rows[0].third, rows[0].third.startsWith("75"))
        assertTrue(rows[1].third, rows[1].third.startsWith("25"))
        val chart = day!!.requireView().findViewById<PieChart>(R.id.pcRecords)
        assertEquals(listOf(270f, 90f), chart.drawAngles.toList())
        assertEquals(listOf("75.0 %", "25.0 %"), chart.valueTexts)
        assertEquals(View.GONE, day.requireView().findViewById<TextView>(R.id.tvMessage).visibility)

        chooseType(activity, R.id.tvCategory)
        waitFor("category day rows") { rows(activity.categoryStatFragment.dayFragment).size == 2 }
        val categoryDay = activity.categoryStatFragment.dayFragment
        assertEquals(listOf("work", "life"), rows(categoryDay).map { it.first })
        assertTrue(rows(categoryDay)[0].third.startsWith("75"))
        assertTrue(rows(categoryDay)[1].third.startsWith("25"))
    }

    @Test
    fun switchingTypeIsKeptForNextTime() {
        val activity = launch()
        waitFor("activity rows") { rows(activity.activityStatFragment.dayFragment).isNotEmpty() }
        chooseType(activity, R.id.tvCategory)
        waitFor("category shown") { activity.categoryStatFragment.isVisible && !activity.activityStatFragment.isVisible }
        waitFor("type saved") { runBlocking { SharedPrefsStorage.getInt("lastShowStatType", 0) } == 1 }

        val again = launch()
        waitFor("category first") { rows(again.categoryStatFragment.dayFragment).map { it.first } == listOf("work", "life") }
        assertEquals(again.getString(R.string.category_statistics), again.supportActionBar!!.title)

        chooseType(again, R.id.tvActivity)
        waitFor("activity shown again") { again.activityStatFragment.isVisible && !again.categoryStatFragment.isVisible }
        waitFor("type saved") { runBlocking { SharedPrefsStorage.getInt("lastShowStatType", 1) } == 0 }
    }

    @Test
    fun periodsAndPickedDayShowTheirRecords() {
        val activity = launch()
        waitFor("day rows") { rows(pages(activity)[0]).isNotEmpty() }
        val pages = pages(activity)
        assertFalse(rows(pages[0]).any { it.first == "reading" })

        // the week, month and year pages: the record of three days ago shows in those holding its day
        val threeDaysAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -3) }
        val today = Calendar.getInstance().apply { firstDayOfWeek = Calendar.MONDAY }
        val inWeek = threeDaysAgo.timeInMillis >= (today.clone() as Calendar).apply { set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); set(Calendar.HOUR_OF_DAY, 0) }.timeInMillis
        val expected = listOf(inWeek, threeDaysAgo[Calendar.MONTH] == today[Calendar.MONTH], threeDaysAgo[Calendar.YEAR] == today[Calendar.YEAR])
        for (period in 1..3) {
            pager(activity).setCurrentItem(period, false)
            waitFor("period $period") { activity.currentStatType == period && rows(pages[period]).isNotEmpty() }
            assertEquals("period $period: ${rows(pages[period])}", expected[period - 1], rows(pages[period]).any { it.first == "reading" })
        }

        // the date menu opens the picker of the period shown: the year picker here
        activity.onMenuItemSelected(R.id.action_select_date)
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)

        // back on the day tab, pick yesterday: the day page shows yesterday's 2 h of eating
        pager(activity).setCurrentItem(0, false)
        waitFor("day period") { activity.currentStatType == 0 }
        activity.onMenuItemSelected(R.id.action_select_date)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        picker.updateDate(yesterday[Calendar.YEAR], yesterday[Calendar.MONTH], yesterday[Calendar.DAY_OF_MONTH])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("yesterday's rows") { rows(pages[0]).map { it.first } == listOf("eating") }
        assertTrue(rows(pages[0])[0].second.startsWith("2 "))
        assertTrue(rows(pages[0])[0].third.startsWith("100"))
    }

    @Test
    fun rowsOpenTheCategorysActivitiesAndTheActivitysRecords() {
        val activity = launch()
        waitFor("activity rows") { rows(activity.activityStatFragment.dayFragment).size == 2 }
        click(activity.activityStatFragment.dayFragment, "eating")
        val records = waitForStarted(activity)
        assertEquals(TimeRecordListActivity::class.java.name, records.component!!.className)
        assertEquals(eating, records.getLongExtra("activity", -1))

        chooseType(activity, R.id.tvCategory)
        waitFor("category rows") { rows(activity.categoryStatFragment.dayFragment).size == 2 }
        click(activity.categoryStatFragment.dayFragment, "work")
        val ofCategory = waitForStarted(activity)
        assertEquals(ActivityStatActivity::class.java.name, ofCategory.component!!.className)
        assertEquals(work, ofCategory.getLongExtra("category", -1))

        val statActivity = Robolectric.buildActivity(ActivityStatActivity::class.java, ofCategory).setup().get()
        waitFor("activities of work") {
            rows(statActivity.supportFragmentManager.fragments.filterIsInstance<ActivityStatDayFragment>().firstOrNull()).map { it.first } == listOf("make_ppt")
        }
    }

    @Test
    fun pagesFollowRecordsChangedElsewhere() {
        val activity = launch()
        waitFor("rows") { rows(activity.activityStatFragment.dayFragment).size == 2 }
        val day = activity.activityStatFragment.dayFragment
        record(makePpt, "make_ppt", work, daysAgo = 0, hours = 1, startHour = 14)
        EventBus.getDefault().post(ModifyRecordEvent())
        waitFor("updated rows") { rows(day).firstOrNull()?.third?.startsWith("80") == true }
    }

    @Test
    fun aPeriodWithoutRecordsShowsTheMessage() {
        runBlocking { StatTestEnv.repo.deleteAllTimeRecords() }
        val activity = launch()
        waitFor("message") { activity.activityStatFragment.dayFragment?.view?.findViewById<TextView>(R.id.tvMessage)?.visibility == View.VISIBLE }
        val day = activity.activityStatFragment.dayFragment
        assertTrue(items(day).isEmpty())
        assertEquals(View.GONE, day!!.requireView().findViewById<PieChart>(R.id.pcRecords).visibility)
    }

    private fun click(page: ActivityStatDayFragment?, name: String) {
        val rv = page!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvStatInfos)
        val adapter = rv.adapter as ActivityStatAdapter
        val position = adapter.data.indexOfFirst { it.name == name }
        adapter.getOnItemClickListener()!!.onItemClick(adapter, rv, position)
    }

    private fun waitForStarted(activity: StatisticsActivity): Intent {
        var intent: Intent? = null
        waitFor("started activity") { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return intent!!
    }
}
