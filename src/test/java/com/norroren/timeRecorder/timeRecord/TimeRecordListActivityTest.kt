/*
 * Checks that TimeRecordListActivity, opened with the extras the statistics screens use, lists
 * only the chosen activity's or category's records for the chosen day. Each test deletes all
 * records and activities, sets the statistics start to today's midnight, inserts records on both
 * sides of the day boundary, and launches the activity with "activity" as the id, "statPeriod" and
 * "statType", plus "statStartTime" when another day is meant. The activity hosts a fragment tagged
 * "TimeRecordList" whose arguments and RecyclerView adapter are inspected; the adapter's data is
 * filled later, so the test polls the main looper for up to five seconds.
 */
package com.norroren.timeRecorder.timeRecord

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.common.AppRepository
import app.timerecord.TimeRecordAdapter
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.timeRecord.list.TimeRecordListActivity
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timerecorder.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The records of one activity for a period: only that activity's records of that period. */
@RunWith(RobolectricTestRunner::class)
class TimeRecordListActivityTest {
    private lateinit var repo: AppRepository

    @Before
    fun setUp() {
        repo = GlobalContext.get().get()
        runBlocking { repo.deleteAllTimeRecords(); repo.deleteAllActivities() }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * For example at(1, 12) is yesterday at 12:00:00.000; Calendar rolls back across a month
     * boundary when needed.
     */
    private fun at(daysAgo: Int, hour: Int): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -daysAgo)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Returns silently on timeout; the later cast or assertion then fails instead.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun eatingOfTodayListsOnlyEatingsRecordsOfToday() {
        val (eatingId, workId) = runBlocking {
            // also keeps the bean, whose id insertActivity sets and which is read when the records
            // are built.
            val eating = ActivityBean(name = "eating").also { repo.insertActivity(it) }
            val work = ActivityBean(name = "work").also { repo.insertActivity(it) }
            repo.setStatStartTime(at(0, 0))
            // Eating today from 00:00 to 00:01, work from 00:01 to 00:02, and eating yesterday
            // from 12:00 to 13:00; only the first belongs to eating today.
            listOf(
                TimeRecordBean(activityId = eating.id, activityName = "eating", startTime = at(0, 0), endTime = at(0, 0) + 60_000),
                TimeRecordBean(activityId = work.id, activityName = "work", startTime = at(0, 0) + 60_000, endTime = at(0, 0) + 120_000),
                TimeRecordBean(activityId = eating.id, activityName = "eating", startTime = at(1, 12), endTime = at(1, 13))
            ).forEach { repo.insertTimeRecord2(it) }
            eating.id!! to work.id!!
        }
        // As the statistics open it: the kind under "statType", the period's start, day period 0.
        val intent = Intent(RuntimeEnvironment.getApplication(), TimeRecordListActivity::class.java)
            .putExtra("activity", eatingId).putExtra("statPeriod", 0).putExtra("statType", 0)
        val activity = Robolectric.buildActivity(TimeRecordListActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("TimeRecordList")!!
        val args = fragment.requireArguments()
        // The "activity" extra reaches the fragment as "id", and statType 0 gives isCategory
        // false.
        assertEquals(eatingId, args.getLong("id"))
        assertFalse(args.getBoolean("isCategory"))
        // No start was given: none is passed on (a -1 would be read as a time in 1969).
        assertFalse(args.containsKey("statStartTime"))

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvRecords)
        waitUntil { (list.adapter as? TimeRecordAdapter)?.data?.isNotEmpty() == true }
        val shown = (list.adapter as TimeRecordAdapter).data
        // Only today's eating record, starting at midnight, is listed.
        assertEquals(listOf(at(0, 0)), shown.map { it.startTime })
        assertFalse(shown.any { it.activityId == workId })
    }

    @Test
    fun aCategoryOpenedFromYesterdayListsItsRecordsFromYesterday() {
        val lifeId = runBlocking {
            val life = CategoryBean().apply { name = "life" }
            life.id = repo.insertCategory(life)
            val eating = ActivityBean(name = "eating", categoryId = life.id).also { repo.insertActivity(it) }
            repo.setStatStartTime(at(0, 0))
            // One-minute records at noon yesterday and at noon two days ago; a statistics start of
            // yesterday's midnight selects only the first.
            listOf(at(1, 12), at(2, 12)).forEach {
                repo.insertTimeRecord2(TimeRecordBean(activityId = eating.id, categoryId = life.id, activityName = "eating", startTime = it, endTime = it + 60_000))
            }
            life.id!!
        }
        // As the statistics open a category's day page for yesterday.
        val intent = Intent(RuntimeEnvironment.getApplication(), TimeRecordListActivity::class.java)
            .putExtra("activity", lifeId).putExtra("statPeriod", 0).putExtra("statType", 1).putExtra("statStartTime", at(1, 0))
        val activity = Robolectric.buildActivity(TimeRecordListActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("TimeRecordList")!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvRecords)
        waitUntil { (list.adapter as? TimeRecordAdapter)?.data?.isNotEmpty() == true }
        // Only yesterday's noon record is listed; the one from two days ago is left out.
        assertEquals(listOf(at(1, 12)), (list.adapter as TimeRecordAdapter).data.map { it.startTime })
    }
}
