/*
 * Drives the settings screen under Robolectric against an AccountWorld and checks that each
 * settings action reaches the repository. Where the screen announces a change, it also checks that
 * an EventBus event was posted. The test object is registered as a subscriber in setUp after
 * world.start(), so the two @Subscribe methods append every TimelineStyleChangedEvent and
 * ActivitiesChangedEvent to events. tearDown unregisters the test before world.stop(). Conditions
 * that depend on background work go to world.waitFor with a description instead of being asserted
 * at once.
 */
package account

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.activity.selectActivity.SelectActivityActivity
import com.norroren.timeRecorder.explore.settings.SettingsActivity
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timerecorder.R
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import settings.ActivitiesChangedEvent
import settings.TimelineStyleChangedEvent
import java.util.Calendar

/** The settings rows and clearing data. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val world = AccountWorld()
    /**
     * Filled by both subscribers and read by the waitFor conditions. It is cleared partway through
     * a test, so a later wait can only pass on an event posted after the clear.
     */
    private val events = mutableListOf<Any>()

    @Subscribe
    fun onStyle(event: TimelineStyleChangedEvent) { events += event }

    @Subscribe
    fun onChanged(event: ActivitiesChangedEvent) { events += event }

    @Before
    fun setUp() {
        world.start()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        world.stop()
    }

    @Test
    fun startTimeIconsAndTimelineStyle() {
        // A var because the screen is built again later, to prove the new time was stored and not
        // only shown.
        var settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        world.waitFor("the picker made from the stored time") { settings.timePicker != null }
        settings.findViewById<View>(R.id.btnSetStatStartTime).performClick()
        // 08:00 is the start time the picker shows before this test has changed anything.
        world.waitFor("picker shown at 08:00") { settings.timePicker.isAdded && settings.timePicker.hour == 8 }
        settings.timePicker.dismiss()

        // What the picker's confirm does with 07:30.
        settings.settingsPresenter.updateStatStartTime(7, 30)
        world.waitFor("07:30 shown") { settings.findViewById<TextView>(R.id.tvStatStartTime).text.toString() == "07:30" }
        // Read straight from the repository, so the check covers storage and not only the label.
        val start = runBlocking { world.repo.getDefaultStatStartTime() }
        assertEquals(7, start.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, start.get(Calendar.MINUTE))
        // A fresh activity reads the start time again, so its picker opening at 07:30 shows the
        // value was kept.
        settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        world.waitFor("the picker made again") { settings.timePicker != null }
        settings.findViewById<View>(R.id.btnSetStatStartTime).performClick()
        world.waitFor("picker at 07:30") { settings.timePicker.isAdded && settings.timePicker.hour == 7 && settings.timePicker.minute == 30 }
        settings.timePicker.dismiss()

        // The switch sits inside the btnIcon row. One click flips it, and the wait expects the
        // stored flag to end up false.
        settings.findViewById<View>(R.id.btnIcon).findViewById<View>(R.id.switchButton).performClick()
        world.waitFor("icons off") { !runBlocking { world.repo.isUseIcon() } }

        settings.settingsPresenter.setTimelineTableStyle(true)
        // Both parts must hold: the flag in the repository and the event that tells other screens
        // to redraw.
        world.waitFor("table style") { runBlocking { world.repo.isShowTable() } && events.any { it is TimelineStyleChangedEvent } }
    }

    @Test
    fun clearTimeRecordsThenActivities() {
        runBlocking {
            world.repo.insertActivity(ActivityBean(name = "Run"))
            world.repo.insertTimeRecord2(TimeRecordBean(activityId = 1, activityName = "Run", startTime = 1000, endTime = 2000))
        }
        // The mode is stored before pickerNames builds SelectActivityActivity, so each picker
        // built below starts after it is set.
        runBlocking { world.repo.setSelectActivityMode(4) }
        fun pickerNames(): List<String?> {
            val picker = Robolectric.buildActivity(SelectActivityActivity::class.java).setup().get()
            val list = { picker.findViewById<RecyclerView>(R.id.rvActivity)?.adapter as BaseQuickAdapter<*, *>? }
            world.waitFor("the picker's list") { list() != null }
            // Ten empty waits with 50 ms sleeps give the picker's list at least half a second to
            // fill before its data is read.
            repeat(10) { world.waitFor("idle") { true }; Thread.sleep(50) }
            return list()!!.data.map { (it as ActivityBean).name }
        }
        assertEquals(listOf("Run"), pickerNames())
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        // Opens the clear-data chooser, taps one of its buttons, then accepts the confirmation.
        // The as? cast lets the wait keep returning false while the latest dialog is not an
        // AlertDialog, instead of throwing.
        fun clear(button: Int) {
            settings.findViewById<View>(R.id.btnClearData).performClick()
            world.waitFor("clear data dialog") { settings.clearDataDialog?.isShowing == true }
            settings.clearDataDialog.findViewById<View>(button)!!.performClick()
            world.waitFor("confirm") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }

        clear(R.id.btnClearTimeRecords)
        world.waitFor("records cleared") { runBlocking { world.repo.getAllTimeRecords().isEmpty() } && events.any { it is ActivitiesChangedEvent } }
        // Clearing records leaves the one activity in place.
        assertEquals(1, runBlocking { world.repo.getAllActivities().size })

        events.clear()
        // The chooser from the first clear must close first. Otherwise the check inside clear that
        // clearDataDialog is showing could pass on the old chooser.
        Thread.sleep(300)
        world.waitFor("chooser closed") { settings.clearDataDialog?.isShowing == false }
        clear(R.id.btnClearActivities)
        world.waitFor("activities cleared") { runBlocking { world.repo.getAllActivities().isEmpty() } && events.any { it is ActivitiesChangedEvent } }
        assertTrue(runBlocking { world.repo.isActivityClearedByUser() })
        // A freshly built picker now lists nothing.
        assertEquals(emptyList<String>(), pickerNames())
        assertFalse(settings.isFinishing)
    }
}
