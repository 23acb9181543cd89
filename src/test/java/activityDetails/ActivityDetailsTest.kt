/*
 * Drives ActivityDetailsActivity to add, edit, delete and inspect a single activity.
 * ActivitiesTestKoin provides the repository and the waitUntil helper and is started and stopped
 * around each test. open builds the screen with an optional Parcelable extra, "category" for
 * adding into a category or "activity" for editing. It returns only once the action bar shows one
 * of the two expected titles. Tests then type into edName, press btnSave and check both the
 * repository and the result the screen set on finishing; dialogs are reached through
 * ShadowDialog.getLatestDialog.
 */
package activityDetails

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.activity.activityDetails.ActivityDetailsActivity
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.timeRecord.list.TimeRecordListActivity
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timerecorder.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import quadrant.ActivitiesTestKoin
import quadrant.ActivitiesTestKoin.repo
import quadrant.ActivitiesTestKoin.waitUntil

@RunWith(RobolectricTestRunner::class)
class ActivityDetailsTest {
    @Before
    fun setUp() = ActivitiesTestKoin.start()

    @After
    fun tearDown() = ActivitiesTestKoin.stop()

    /**
     * With no extra the screen opens in its add mode. Both modes' titles are accepted, so open
     * works for either.
     */
    private fun open(extra: String? = null, value: android.os.Parcelable? = null): ActivityController<ActivityDetailsActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDetailsActivity::class.java)
        if (extra != null) intent.putExtra(extra, value)
        val controller = Robolectric.buildActivity(ActivityDetailsActivity::class.java, intent).setup()
        val titles = listOf(R.string.add_activity, R.string.activity_details).map { controller.get().getString(it) }
        // Waiting on the title keeps tests from typing into the screen before it has rendered.
        waitUntil("screen rendered") { controller.get().supportActionBar?.title?.toString() in titles }
        return controller
    }

    private fun ActivityDetailsActivity.typeName(name: String) {
        findViewById<EditText>(R.id.edName).setText(name)
    }

    private fun ActivityDetailsActivity.save() = findViewById<android.view.View>(R.id.btnSave).performClick()

    private fun pickFromGrid(position: Int) {
        // Assumes the icon picker is the most recent dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val grid = dialog.findViewById<RecyclerView>(R.id.rvIcon)!!
        // Views are measured and laid out by hand here. Without that,
        // findViewHolderForAdapterPosition finds no holder and the !! throws.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 2000)
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun insertLife(): CategoryBean = runBlocking {
        // 0xff52c41a does not fit in Int, so Kotlin types it as Long, and toInt keeps its low 32
        // bits as the ARGB colour.
        CategoryBean().apply { name = "life"; color = 0xff52c41a.toInt() }.also { it.id = repo.insertCategory(it) }
    }

    /**
     * Records are laid back to back from time 0: minutes 60 and 30 give 0 to 3,600,000 ms and
     * 3,600,000 to 5,400,000 ms, 90 minutes in all. With no minutes only the activity is inserted.
     */
    private fun insertReadingWithRecords(vararg minutes: Long): ActivityBean = runBlocking {
        val reading = ActivityBean(name = "reading", icon = "bath")
        repo.insertActivity(reading)
        var start = 0L
        minutes.forEach {
            // Uses reading.id as it stands after insertActivity. The same bean is returned, so
            // callers read the same id.
            repo.insertTimeRecord2(TimeRecordBean(activityId = reading.id, activityName = "reading", icon = "bath", startTime = start, endTime = start + it * 60_000))
            start += it * 60_000
        }
        reading
    }

    @Test
    fun createsAnActivityInACategoryWithAnIcon() {
        val life = insertLife()
        val screen = open("category", life).get()
        assertEquals("life", screen.findViewById<TextView>(R.id.tvCategory).text.toString())
        screen.typeName("reading")
        screen.findViewById<android.view.View>(R.id.btnIcon).performClick()
        pickFromGrid(1) // "bath"
        screen.save()
        // Saving finishes the screen, so the checks below run after it has set its result.
        waitUntil("finished") { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val saved = runBlocking { repo.findActivityByName("reading") }!!
        assertEquals("bath", saved.icon)
        assertEquals(life.id, saved.categoryId)
        // The saved activity is also handed back in the result intent under "activity".
        assertEquals("reading", shadowOf(screen).resultIntent.getParcelableExtra<ActivityBean>("activity")!!.name)
        assertTrue(runBlocking { repo.getAllActivities() }.any { it.name == "reading" })
    }

    @Test
    fun refusesASecondActivityOfTheSameNameAndAnEmptyName() {
        insertReadingWithRecords()
        val screen = open().get()
        // The empty name is tried before any name is typed and the duplicate only after, so each
        // toast matches its own case.
        screen.save()
        waitUntil("empty name refused") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.please_enter_the_activity_name) }
        screen.typeName("reading")
        screen.save()
        waitUntil("duplicate refused") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.already_has_activity_using_the_same_name) }
        // Neither refused save added a row; only the activity from insertReadingWithRecords is
        // there.
        assertEquals(1, runBlocking { repo.getAllActivities() }.size)
        assertTrue(!screen.isFinishing)

        // Renaming another activity to that name is refused too.
        val writing = runBlocking { ActivityBean(name = "writing").also { repo.insertActivity(it) } }
        val edit = open("activity", writing).get()
        edit.typeName("reading")
        // Clears the earlier duplicate toast, which has the same text and would otherwise satisfy
        // the wait at once.
        ShadowToast.reset()
        edit.save()
        waitUntil("rename refused") { ShadowToast.getTextOfLatestToast() == edit.getString(R.string.already_has_activity_using_the_same_name) }
        // The stored name is unchanged after the refused rename.
        assertEquals("writing", runBlocking { repo.getActivityById(writing.id!!) }!!.name)
    }

    @Test
    fun renamingAnActivityRenamesItsRecords() {
        val reading = insertReadingWithRecords(60, 30)
        val screen = open("activity", reading).get()
        assertEquals("reading", screen.findViewById<EditText>(R.id.edName).text.toString())
        screen.typeName("reading books")
        screen.save()
        waitUntil("finished") { screen.isFinishing }
        // Both records inserted for 60 and 30 minutes carry the new name.
        assertEquals(listOf("reading books", "reading books"), runBlocking { repo.getTimeRecords(reading.id!!) }.map { it.activityName })
        assertEquals("reading books", runBlocking { repo.getActivityById(reading.id!!) }!!.name)
    }

    @Test
    fun deletingAnActivityDeletesItsRecords() {
        val reading = insertReadingWithRecords(60, 30)
        val screen = open("activity", reading).get()
        // Delete is asked for through the menu item and takes effect only after the confirmation's
        // positive button.
        screen.onMenuItemSelected(R.id.action_delete)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("finished") { screen.isFinishing }
        assertNull(runBlocking { repo.getActivityById(reading.id!!) })
        // The deleted activity's records are removed too.
        assertTrue(runBlocking { repo.getTimeRecords(reading.id!!) }.isEmpty())
    }

    @Test
    fun showsTheInvestedTimeAndOpensTheRecords() {
        val reading = insertReadingWithRecords(60, 30)
        val screen = open("activity", reading).get()
        // 60 + 30 minutes is 90, shown as "1 hours 30 minutes".
        assertEquals("1 hours 30 minutes", screen.findViewById<TextView>(R.id.tvInvestedTime).text.toString())
        screen.findViewById<android.view.View>(R.id.llInvestedTime).performClick()
        waitUntil("records opened") { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(TimeRecordListActivity::class.java.name, next.component!!.className)
        // The records screen gets the activity's id as a long extra; -1 is only the default if the
        // extra is missing.
        assertEquals(reading.id, next.getLongExtra("activity", -1))
    }

    @Test
    fun setsTheQuadrantWhenTheQuadrantFunctionIsOn() {
        // The quadrant setting is turned on before the screen is built, so the quadrant button's
        // picker can be used.
        runBlocking { repo.setOpenQuadrant(true) }
        val reading = insertReadingWithRecords()
        val screen = open("activity", reading).get()
        screen.findViewById<android.view.View>(R.id.btnQuadrant).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Clicks the list's second item. If that child has not been laid out, the list view itself
        // is passed as the clicked view.
        picker.listView.performItemClick(picker.listView.getChildAt(1) ?: picker.listView, 1, 1)
        waitUntil("quadrant shown") { screen.findViewById<TextView>(R.id.tvQuadrant).text.isNotEmpty() }
        screen.save()
        waitUntil("finished") { screen.isFinishing }
        // Picking position 1 stores quadrant 2.
        assertEquals(2, runBlocking { repo.getActivityById(reading.id!!) }!!.quadrant)
        // Turns the setting back off, but only when every assertion above has passed.
        runBlocking { repo.setOpenQuadrant(false) }
    }
}
