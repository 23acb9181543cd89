/*
 * Hosts TimeRecordListFragment in a bare FragmentActivity and checks the timeline against the Koin
 * repository. It covers paging 100 records at a time newest first, load more, pull to refresh, a
 * RefreshEvent that brings a newer record to the top, and the empty view. It also covers the plans
 * header's progress and tap, the icon setting, and a tapped record whose saved details change
 * reaches the list. setUp clears records, plans and the user; tearDown clears the user again and
 * stops Koin. Loading finishes asynchronously, so every check waits through await until its
 * condition holds.
 */
package app.timerecord

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.AppRepository
import app.selectactivity.RefreshEvent
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.plan.planList.PlanBean
import com.norroren.timeRecorder.timeRecord.list.TimeRecordListActivity
import com.norroren.timeRecorder.login.User
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timeRecorder.timeRecord.timeRecordDetails.TimeRecordDetailsActivity
import com.norroren.timerecorder.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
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

/** Timeline screen: the list, load more, pull to refresh, a new record on top, the empty view, the plans header, a tapped record. */
@RunWith(RobolectricTestRunner::class)
class TimeRecordListFragmentTest {
    private lateinit var repo: AppRepository

    @Before
    fun setUp() {
        repo = GlobalContext.get().get()
        // The user is cleared so that only the plans test, which saves one, shows the plans
        // header.
        runBlocking { repo.deleteAllTimeRecords(); repo.deleteAllPlans(); repo.clearUser() }
    }

    @After
    fun tearDown() {
        runBlocking { repo.clearUser() }
        stopKoin()
    }

    /**
     * Up to 500 rounds: each advances the paused main-looper clock by 50 ms so delayed posts such
     * as refresh animations run, checks, then sleeps 10 ms for background work. It throws after
     * the last round.
     */
    private fun await(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun start(): TimeRecordListFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TimeRecordListFragment()
        // commitNow attaches the fragment synchronously, so requireView works as soon as start
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Nullable because the adapter is set only once the fragment has loaded, hence the safe calls
     * in the first waits.
     */
    private fun TimeRecordListFragment.adapter() =
        requireView().findViewById<RecyclerView>(R.id.rvRecords).adapter as TimeRecordAdapter?

    @Test
    fun listsNewestHundredThenLoadsMoreRefreshesAndShowsANewRecordOnTop() {
        runBlocking {
            for (i in 1..150) {
                // Record i starts at minute i and lasts 30 s, so a150 is the newest and a1 the
                // oldest.
                repo.insertTimeRecord2(TimeRecordBean(activityName = "a$i", startTime = i * 60_000L, endTime = i * 60_000L + 30_000L))
            }
        }
        val fragment = start()
        await { fragment.adapter()?.data?.size == 100 }
        assertEquals("a150", fragment.adapter()!!.data.first().activityName)

        // Triggering load more appends the remaining 50, giving all 150 in descending order a150
        // to a1.
        fragment.adapter()!!.loadMoreModule.loadMoreToLoading()
        await { fragment.adapter()!!.data.size == 150 }
        assertEquals((150 downTo 1).map { "a$it" }, fragment.adapter()!!.data.map { it.activityName })

        val refresh = fragment.requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        // Starts a refresh programmatically with no delay and a 300 ms animation, as a pull would.
        refresh.autoRefresh(0, 300, 1f, false)
        // The first wait lets the refresh start, or finish quickly; the second requires it to be
        // over and the list back to the first page of 100.
        await { refresh.state == RefreshState.Refreshing || fragment.adapter()!!.data.size == 100 }
        await { refresh.state == RefreshState.None && fragment.adapter()!!.data.size == 100 }

        // A start at minute 999 is newer than every seeded record, so after the RefreshEvent it
        // must be first.
        runBlocking { repo.insertTimeRecord2(TimeRecordBean(activityName = "new", startTime = 999 * 60_000L, endTime = 1000 * 60_000L)) }
        EventBus.getDefault().post(RefreshEvent())
        await { fragment.adapter()!!.data.first().activityName == "new" }
    }

    @Test
    fun withNoRecordsTheEmptyViewShows() {
        val fragment = start()
        await { fragment.requireView().findViewById<View>(R.id.noData).visibility == View.VISIBLE }
        assertTrue(fragment.adapter()!!.data.isEmpty())
    }

    @Test
    fun plansHeaderShowsProgressForALoggedInUserAndATapOpensThePlansRecords() {
        runBlocking {
            repo.saveUser(User("1", "me", "", "token", 0, null))
            // Today with hour and minute set to zero; seconds and milliseconds are left as they
            // are.
            val midnight = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0) }.timeInMillis
            repo.setStatStartTime(midnight)
            val exercising = ActivityBean(name = "exercising")
            repo.insertActivity(exercising)
            // 30 minutes recorded today against a plan duration of 60 gives the expected 50.00%
            // progress.
            repo.insertTimeRecord2(TimeRecordBean(activityId = exercising.id, activityName = "exercising", startTime = midnight + 60_000L, endTime = midnight + 31 * 60_000L))
            repo.insertPlan(PlanBean(typeId = exercising.id, typeName = "exercising", period = 0, duration = 60))
        }
        val fragment = start()
        val rvPlan = { fragment.requireView().findViewById<RecyclerView>(R.id.rvPlan) }
        // Waits for the single plan row to be both counted and laid out, so getChildAt(0) returns
        // it.
        await { (rvPlan().adapter?.itemCount ?: 0) == 1 && rvPlan().getChildAt(0) != null }
        val item = rvPlan().getChildAt(0)
        assertEquals("50.00%", item.findViewById<TextView>(R.id.tvProgress).text.toString())

        item.findViewById<View>(R.id.root).performClick()
        // Tapping the plan row's root starts TimeRecordListActivity.
        await { shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null }
        assertEquals(TimeRecordListActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun turningIconsOffHidesTheRecordsIcons() {
        runBlocking { repo.insertTimeRecord2(TimeRecordBean(activityName = "a", startTime = 60_000L, endTime = 90_000L)) }
        // A fresh fragment is started on each call so it reads the icon setting current at that
        // moment; the position headerLayoutCount skips header views to reach the first record.
        fun iconVisibility(): Int {
            val fragment = start()
            await { fragment.adapter()?.data?.size == 1 }
            val rv = fragment.requireView().findViewById<RecyclerView>(R.id.rvRecords)
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1920)
            val holder = rv.findViewHolderForAdapterPosition(fragment.adapter()!!.headerLayoutCount)!!
            return holder.itemView.findViewById<View>(R.id.ivIcon).visibility
        }
        runBlocking { repo.setUseIcon(true) }
        assertEquals(View.VISIBLE, iconVisibility())
        runBlocking { repo.setUseIcon(false) }
        assertEquals(View.GONE, iconVisibility())
    }

    @Test
    fun tappingARecordOpensItsDetailsAndASavedChangeShowsInTheTimeline() {
        runBlocking {
            // work starts after sleep, so the newest-first list puts work at position 0 and sleep
            // at 1.
            repo.insertTimeRecord2(TimeRecordBean(activityName = "sleep", startTime = 60_000L, endTime = 120_000L))
            repo.insertTimeRecord2(TimeRecordBean(activityName = "work", startTime = 180_000L, endTime = 240_000L))
        }
        val fragment = start()
        await { fragment.adapter()?.data?.size == 2 }
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.rvRecords)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // Offsets by the header count, clicks the record's row and returns the intent it started;
        // nextStartedActivity consumes it, so each tap sees its own.
        fun tap(position: Int): android.content.Intent {
            rv.findViewHolderForAdapterPosition(fragment.adapter()!!.headerLayoutCount + position)!!.itemView.performClick()
            return shadowOf(fragment.requireActivity()).nextStartedActivity
        }
        assertEquals("work", tap(0).getParcelableExtra<TimeRecordBean>("timeRecord")!!.activityName)
        val opened = tap(1)
        assertEquals(TimeRecordDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals("sleep", opened.getParcelableExtra<TimeRecordBean>("timeRecord")!!.activityName)

        // The intent from the tap is used to build the details screen directly, since Robolectric
        // does not launch it.
        val details = Robolectric.buildActivity(TimeRecordDetailsActivity::class.java, opened).setup().get()
        await { details.findViewById<TextView>(R.id.tvEndTime).text.isNotEmpty() }
        // 150_000 ms is 2 min 30 s after the epoch, so the displayed end time ends in ":02:30".
        details.onEndTimeSelected(java.util.Date(150_000L))
        await { details.findViewById<TextView>(R.id.tvEndTime).text.endsWith(":02:30") }
        details.findViewById<View>(R.id.btnSave).performClick()
        // sleep is the oldest record and so the last one in the list; its new end of 150_000 must
        // appear there after saving.
        await { fragment.adapter()!!.data.last().endTime == 150_000L }
    }
}
