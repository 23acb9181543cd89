/*
 * Exercises two ways of recording: through SelectCategoryActivity, where categories expand into
 * nested lists of activities, and by splitting a span over several activities through
 * SelectMultiActivityActivity. setUp seeds the repository as SearchActivityTest does, with the
 * last record two hours back, and registers the test on EventBus to count RecordsAddedEvent.
 * openExpanded builds the category screen and taps the first category to expand it. activityRow
 * then lays out the outer and nested lists and finds an activity's row by its index in the nested
 * adapter's data. Prompts are checked with the shared assertPrompt.
 */
package app.category2

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import activity.search.assertPrompt
import app.common.AppRepository
import app.selectmulti.RecordsAddedEvent
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.activity.selectMultiActivity.MultiActivityBean
import com.norroren.timeRecorder.activity.selectMultiActivity.SelectMultiActivityActivity
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.category.selectCategory.SelectCategoryActivity
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timerecorder.R
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.Shadows.shadowOf

/**
 * Record through the category list; split a span over several activities; both screens' prompts.
 */
@RunWith(RobolectricTestRunner::class)
class SelectCategoryTest {
    private lateinit var repo: AppRepository
    /**
     * Two hours back, so both screens' prompts read "2 hours 0 minutes".
     */
    private val lastRecordTime = System.currentTimeMillis() - 2 * 3600_000L
    /**
     * Counts RecordsAddedEvent posts; the split test expects exactly one for its two records.
     */
    private var recordsAdded = 0

    @Subscribe
    fun onRecordsAdded(event: RecordsAddedEvent) {
        recordsAdded++
    }

    @Before
    fun setUp() {
        repo = GlobalContext.get().get()
        runBlocking {
            repo.deleteAllTimeRecords()
            repo.deleteAllActivities()
            repo.deleteAllCategories()
            val life = CategoryBean().apply { name = "life"; color = 0x00ff00 }
            life.id = repo.insertCategory(life)
            listOf("eating", "sleep", "commuting").forEach {
                repo.insertActivity(ActivityBean(name = it, categoryId = life.id, categoryName = "life", categoryColor = 0x00ff00))
            }
            repo.setLastRecordTime(lastRecordTime)
        }
        // Registered after seeding, so only events from the screens under test are counted.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        stopKoin()
    }

    private fun idle(rounds: Int = 20) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun layout(rv: RecyclerView) {
        // Exact 1080 x 1920 specs give the list a fixed size, so its rows are bound before holders
        // are looked up.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
    }

    /** The row of the activity inside the (expanded) first category. */
    private fun activityRow(activity: Activity, name: String): View {
        val categories = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        layout(categories)
        // The first category's activities live in their own RecyclerView inside its row.
        val child = categories.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rvActivity)
        layout(child)
        val names = (child.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.map { (it as ActivityBean).name }
        // If name is not in the data, indexOf gives -1, no holder is found and the !! throws.
        return child.findViewHolderForAdapterPosition(names.indexOf(name))!!.itemView
    }

    private fun openExpanded(): Activity {
        val activity = Robolectric.buildActivity(SelectCategoryActivity::class.java).setup().get()
        idle()
        val categories = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        layout(categories)
        // Tapping the first category's name expands it so its activities are bound.
        categories.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvName).performClick()
        idle(5)
        return activity
    }

    /**
     * Sorted by start time, so saved[0] is the earliest record.
     */
    private fun records(): List<TimeRecordBean> = runBlocking { repo.getAllTimeRecords() }.sortedBy { it.startTime }

    @Test
    fun tappingSleepSavesRecordFromLastRecordTime() {
        val activity = openExpanded()
        assertPrompt(activity.findViewById(R.id.tvMessage), lastRecordTime, "2 hours 0 minutes")
        activityRow(activity, "sleep").findViewById<View>(R.id.tvName).performClick()
        idle()
        val saved = records().single()
        assertEquals("sleep", saved.activityName)
        // The record starts at the last record time, and the last record time then moves to the
        // record's end.
        assertEquals(lastRecordTime, saved.startTime)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(saved.endTime, runBlocking { repo.getLastRecordTime() })
    }

    @Test
    fun splitTwoHoursFiftyFiftyOverEatingAndCommuting() {
        val picker = openExpanded()
        // long press starts multi-select; commuting is picked and taken back, then eating and
        // commuting are chosen and Next pressed
        activityRow(picker, "sleep").findViewById<View>(R.id.tvName).performLongClick()
        idle(5)
        listOf("commuting", "commuting", "eating", "commuting").forEach {
            activityRow(picker, it).findViewById<View>(R.id.tvName).performClick()
            idle(5)
        }
        // The Next bar is visible once activities are picked.
        assertEquals(View.VISIBLE, picker.findViewById<View>(R.id.rlNext).visibility)
        picker.findViewById<View>(R.id.btnNext).performClick()
        idle(5)
        // Robolectric does not start the next screen itself, so its intent is taken from the
        // picker and built by hand below.
        val intent = shadowOf(picker).nextStartedActivity
        assertEquals(SelectMultiActivityActivity::class.java.name, intent.component!!.className)
        val chosen = intent.getParcelableArrayListExtra<MultiActivityBean>("activityList")!!
        // Only the picks still standing when Next is pressed are passed on, numbered in the order
        // they were picked.
        assertEquals(listOf("eating", "commuting"), chosen.map { it.name })
        assertEquals(listOf(1, 2), chosen.map { it.sequence })

        val split = Robolectric.buildActivity(SelectMultiActivityActivity::class.java, intent).setup().get()
        idle()
        val rows = split.findViewById<RecyclerView>(R.id.rv_list)
        assertEquals(2, rows.adapter!!.itemCount)
        assertPrompt(split.findViewById(R.id.tv_tag), lastRecordTime, "2 hours 0 minutes")
        split.findViewById<View>(R.id.btnConfirm).performClick()
        idle()
        val saved = records()
        assertEquals(listOf("eating", "commuting"), saved.map { it.activityName })
        assertEquals(lastRecordTime, saved[0].startTime)
        // The two records are contiguous, the second starting where the first ends.
        assertEquals(saved[0].endTime, saved[1].startTime)
        // Two hours split evenly gives one hour each, allowed to be off by up to 10 seconds.
        saved.forEach { assertEquals(3600_000.0, (it.endTime!! - it.startTime!!).toDouble(), 10_000.0) }
        assertEquals(saved[1].endTime, runBlocking { repo.getLastRecordTime() })
        // Both records arrive through a single RecordsAddedEvent.
        assertEquals(1, recordsAdded)
        assertTrue(split.isFinishing)
        // Confirming closes the split screen and the picker behind it.
        assertTrue(picker.isFinishing)
    }
}
