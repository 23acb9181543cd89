/*
 * Exercises TimeRecordDetailsActivity on a record from 09:00 to 10:00 today: saving a changed end,
 * refusing an end before the start, refusing to save a record whose end equals its start, and
 * deleting. The test object registers itself on the default EventBus so each ModifyRecordEvent
 * posted is collected, and each test starts with all time records deleted. The activity is opened
 * with the record as the "timeRecord" extra, and the helpers poll the main looper for up to five
 * seconds while loading, saving and deleting complete. Results are then read back through the
 * repository and compared with the toasts and texts shown.
 */
package com.norroren.timeRecorder.timeRecord

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.common.AppRepository
import app.timerecord.ModifyRecordEvent
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timeRecorder.timeRecord.timeRecordDetails.TimeRecordDetailsActivity
import com.norroren.timerecorder.R
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.Date

/** Record details: change the end and save, refuse an end before the start, delete. */
@RunWith(RobolectricTestRunner::class)
class TimeRecordDetailsTest {
    private lateinit var repo: AppRepository
    /**
     * Filled by onModifyRecord; each test asserts how many events its action posted.
     */
    private val modified = mutableListOf<ModifyRecordEvent>()

    @Subscribe
    fun onModifyRecord(event: ModifyRecordEvent) {
        modified.add(event)
    }

    @Before
    fun setUp() {
        repo = GlobalContext.get().get()
        runBlocking { repo.deleteAllTimeRecords() }
        // Registered here and unregistered in tearDown, so only events posted during this test are
        // collected.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        stopKoin()
    }

    /**
     * For example today(9, 0) is today at 09:00:00.000 in the default time zone.
     */
    private fun today(hour: Int, minute: Int): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun insertRecord(): TimeRecordBean = runBlocking {
        val record = TimeRecordBean(activityId = 1, activityName = "work", startTime = today(9, 0), endTime = today(10, 0))
        // The stored id is written back so the record passed to the activity refers to the row in
        // the database.
        record.id = repo.insertTimeRecord2(record)
        // The last record time is set to the record's end, 10:00; the delete test expects it to
        // move back to the record's start.
        repo.setLastRecordTime(today(10, 0))
        record
    }

    /**
     * waitUntil returns silently when five seconds pass, so callers assert the condition again
     * afterwards.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun open(record: TimeRecordBean): ActivityController<TimeRecordDetailsActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), TimeRecordDetailsActivity::class.java)
            .putExtra("timeRecord", record)
        val controller = Robolectric.buildActivity(TimeRecordDetailsActivity::class.java, intent).setup()
        val activity = controller.get()
        // A filled end time text shows that the record has been loaded into the screen.
        waitUntil { activity.findViewById<TextView>(R.id.tvEndTime).text.isNotEmpty() }
        return controller
    }

    private fun TimeRecordDetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun changedEndIsSavedOverTheRecord() {
        val record = insertRecord()
        val activity = open(record).get()
        assertTrue(activity.text(R.id.tvStartTime).endsWith("09:00:00"))
        assertTrue(activity.text(R.id.tvEndTime).endsWith("10:00:00"))
        // 09:00 to 10:00 is shown as "60 minutes".
        assertEquals("60 minutes", activity.text(R.id.tvDuration))

        // Moving the end to 10:30 makes 90 minutes, which is shown as "1 hour 30 minutes".
        activity.onEndTimeSelected(Date(today(10, 30)))
        waitUntil { activity.text(R.id.tvEndTime).endsWith("10:30:00") }
        assertTrue(activity.text(R.id.tvEndTime).endsWith("10:30:00"))
        assertEquals("1 hour 30 minutes", activity.text(R.id.tvDuration))

        activity.findViewById<android.view.View>(R.id.btnSave).performClick()
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val all = runBlocking { repo.getAllTimeRecords() }
        assertEquals(1, all.size)
        assertEquals(today(10, 30), all[0].endTime)
        // The save posts exactly one ModifyRecordEvent.
        assertEquals(1, modified.size)
    }

    @Test
    fun endBeforeOrAtStartIsRefused() {
        val record = insertRecord()
        val activity = open(record).get()
        // 08:00 is before the 09:00 start, so it is refused with a toast and the shown end stays
        // 10:00.
        activity.onEndTimeSelected(Date(today(8, 0)))
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The end time must be later than the start time", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.text(R.id.tvEndTime).endsWith("10:00:00"))

        // An end at the start itself is taken, but the record of no length is not saved.
        activity.onEndTimeSelected(Date(today(9, 0)))
        waitUntil { activity.text(R.id.tvEndTime).endsWith("09:00:00") }
        activity.findViewById<android.view.View>(R.id.btnSave).performClick()
        // Waits for the save's toast, which replaces the earlier one.
        waitUntil { ShadowToast.getTextOfLatestToast().startsWith("The start time") }
        assertEquals("The start time cannot be later than or equal to the end time", ShadowToast.getTextOfLatestToast())
        // The refused save leaves the single stored record ending at 10:00.
        assertEquals(today(10, 0), runBlocking { repo.getAllTimeRecords() }.single().endTime)
    }

    @Test
    fun deletingTheNewestRecordRemovesItAndMovesTheLastRecordTimeBack() {
        val record = insertRecord()
        val activity = open(record).get()
        // Deleting the only record, which is also the newest, should leave no current record.
        activity.onDeleteClicked()
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertNull(runBlocking { repo.getCurrentTimeRecord() })
        // The last record time moves from 10:00 back to the deleted record's start, 09:00.
        assertEquals(today(9, 0), runBlocking { repo.getLastRecordTime() })
        assertEquals("The time record has been deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(1, modified.size)
    }
}
