/*
 * Drives SelectActivityActivity under Robolectric against the AppRepository resolved from the
 * global Koin context. Before each test it seeds one category "life" with three activities and a
 * last record time two hours back. Each test opens the screen in a chosen mode through open and
 * pumps the main looper with idle so background and UI work settle. It then clicks items, dialogs,
 * time pickers, the search field or the add menu, and checks the saved time records, the finishing
 * result, the started intents and the listed names. The test object subscribes to EventBus to
 * count RefreshEvent posts; it registers after seeding and unregisters in tearDown before Koin is
 * stopped.
 */
package app.selectactivity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.common.AppRepository
import com.google.android.material.timepicker.MaterialTimePicker
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.activity.activityDetails.ActivityDetailsActivity
import com.norroren.timeRecorder.activity.selectActivity.SelectActivityActivity
import com.norroren.timeRecorder.activity.selectMultiActivity.MultiActivityBean
import com.norroren.timeRecorder.activity.selectMultiActivity.SelectMultiActivityActivity
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timeRecorder.views.SimpleSearchView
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
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/**
 * Record with the activity picker (grid and list mode), remark, time pickers, filter, add.
 */
@RunWith(RobolectricTestRunner::class)
class SelectActivityTest {
    private lateinit var repo: AppRepository
    /**
     * Two hours before this test instance was created, e.g. 10:00 when it is 12:00. With no start
     * picked, a saved record starts here, as the grid test checks exactly.
     */
    private val lastRecordTime = System.currentTimeMillis() - 2 * 3600_000L
    /**
     * Incremented by onRefresh for each RefreshEvent delivered while registered; one grid pick is
     * expected to post exactly one.
     */
    private var refreshEvents = 0

    @Subscribe
    fun onRefresh(event: RefreshEvent) {
        refreshEvents++
    }

    @Before
    fun setUp() {
        // The same repository is used for seeding and for reading results back, so assertions see
        // what the screen saved.
        repo = GlobalContext.get().get()
        runBlocking {
            // All records, activities and categories are wiped first, so records().single() in the
            // tests only ever sees what the screen saved during that test.
            repo.deleteAllTimeRecords(); repo.deleteAllActivities(); repo.deleteAllCategories()
            val life = CategoryBean().apply { name = "life"; color = 0x00ff00 }
            // The id returned by insertCategory is written back so each seeded activity carries it
            // as categoryId.
            life.id = repo.insertCategory(life)
            listOf("eating", "sleep", "running").forEach {
                repo.insertActivity(ActivityBean(name = it, categoryId = life.id, categoryName = "life", categoryColor = 0x00ff00))
            }
            // Stored before the screen opens, since a pick without a chosen start is expected to
            // begin at this time.
            repo.setLastRecordTime(lastRecordTime)
            repo.setAddPromptShown(true)
        }
        // Registering only after seeding means refreshEvents counts just the events caused by the
        // test's own actions.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        // Koin is stopped after every test, and setUp resolves the repository again at the start
        // of the next one.
        stopKoin()
    }

    /**
     * Each round runs the queued main-looper tasks, then sleeps 50 ms so work on other threads can
     * post back; the default 20 rounds sleep at least 1 s in total.
     */
    private fun idle(rounds: Int = 20) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * The mode is stored before the activity is built, so setup already sees it; the tests use 4
     * for the grid fragment ("activityGrid") and 1 for the list ("activityList").
     */
    private fun open(mode: Int): ActivityController<SelectActivityActivity> {
        runBlocking { repo.setSelectActivityMode(mode) }
        val controller = Robolectric.buildActivity(SelectActivityActivity::class.java).setup()
        idle()
        return controller
    }

    private fun list(activity: Activity): RecyclerView = activity.findViewById(R.id.rvActivity)

    /**
     * Reads the adapter's data rather than drawn views, so it reflects filtering and additions
     * before any layout; every item is cast to ActivityBean.
     */
    private fun names(activity: Activity): List<String?> {
        val rv = list(activity)
        return (rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.map { (it as ActivityBean).name }
    }

    /**
     * Measuring and laying out at 1080x1920 creates the view holders; without it
     * findViewHolderForAdapterPosition returns null. An unknown name gives index -1, and !! then
     * throws.
     */
    private fun itemView(activity: Activity, name: String): View {
        val rv = list(activity)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        val position = names(activity).indexOf(name)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none.
     */
    private fun findEdit(v: View): EditText? = when (v) {
        is EditText -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findEdit(v.getChildAt(it)) }
        else -> null
    }

    private fun records(): List<TimeRecordBean> = runBlocking { repo.getAllTimeRecords() }

    /**
     * Today's date at hour:minute with seconds and milliseconds zeroed, e.g. todayAt(9, 0) is
     * today 09:00:00.000, so it equals the saved times exactly.
     */
    private fun todayAt(hour: Int, minute: Int): java.util.Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    private fun pick(activity: SelectActivityActivity, start: Boolean, hour: Int, minute: Int) {
        // The Kotlin lazy delegate field is read by reflection, and .value creates the
        // TimeRangePicker if the screen has not yet done so.
        val field = SelectActivityActivity::class.java.getDeclaredField("pickerHelper\$delegate").apply { isAccessible = true }
        val picker = (field.get(activity) as Lazy<*>).value as TimeRangePicker
        if (start) picker.showStartTimePicker(activity, todayAt(hour, minute)) else picker.showEndTimePicker(activity, todayAt(hour, minute))
        // The dialog needs these rounds to be attached before requireView can return its view.
        idle(5)
        val dialog: MaterialTimePicker = (if (start) picker.startTimePicker else picker.endTimePicker)!!
        // Confirming with OK makes the picker report the preset time as the chosen one.
        dialog.requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        idle()
    }

    @Test
    fun gridPickSavesRecordFromLastRecordTimeToNow() {
        // Mode 4 opens the grid; the prompt is expected to begin with the fixed phrase shown.
        val controller = open(4)
        val activity = controller.get()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("activityGrid") != null)
        val prompt = activity.findViewById<android.widget.TextView>(R.id.tvPrompt).text.toString()
        assertTrue(prompt, prompt.startsWith("What have you done from"))
        itemView(activity, "eating").performClick()
        idle()
        val saved = records().single()
        assertEquals("eating", saved.activityName)
        assertEquals(lastRecordTime, saved.startTime)
        // The end is whatever "now" was at save time, so only its order relative to the start is
        // checked.
        assertTrue(saved.endTime!! > lastRecordTime)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1, refreshEvents)
        // The stored last record time moves to at least the new record's end, so the next pick
        // would start there.
        assertTrue(runBlocking { repo.getLastRecordTime() } >= saved.endTime!!)
    }

    @Test
    fun remarkFromOptionsDialogIsSaved() {
        val activity = open(4).get()
        // A long click opens the options dialog; its btnAddRemark opens the remark dialog, whose
        // first EditText takes the text.
        itemView(activity, "eating").performLongClick()
        idle(5)
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.btnAddRemark)!!.performClick()
        idle(5)
        val remarkDialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEdit(remarkDialog.window!!.decorView)!!.setText("lunch")
        remarkDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("lunch", records().single().remark)
    }

    @Test
    fun selectMultipleFromOptionsThenNextOpensTheSplitWithThePickedActivities() {
        val activity = open(4).get()
        itemView(activity, "eating").performLongClick()
        idle(5)
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.btnSelectMultiple)!!.performClick()
        idle()
        // Multi-select shows the rlNext bar; item clicks then select instead of saving, so no
        // record exists before Next.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rlNext).visibility)
        itemView(activity, "eating").performClick()
        idle()
        itemView(activity, "running").performClick()
        idle()
        assertTrue(records().isEmpty())
        activity.findViewById<View>(R.id.btnNext).performClick()
        idle()
        val split = shadowOf(activity).nextStartedActivity
        assertEquals(SelectMultiActivityActivity::class.java.name, split.component!!.className)
        @Suppress("DEPRECATION")
        val picked = split.getParcelableArrayListExtra<MultiActivityBean>("activityList")
        // The started split screen gets the picked activities as a parcelable list under
        // "activityList", here eating then running.
        assertEquals(listOf("eating", "running"), picked!!.map { it.name })
    }

    @Test
    fun pickedStartAndEndTimesAreRecorded() {
        val activity = open(4).get()
        // Picking 09:00 and 10:30 replaces lastRecordTime and the current time as the record's
        // bounds.
        pick(activity, true, 9, 0)
        pick(activity, false, 10, 30)
        itemView(activity, "eating").performClick()
        idle()
        val saved = records().single()
        assertEquals(todayAt(9, 0).time, saved.startTime)
        assertEquals(todayAt(10, 30).time, saved.endTime)
    }

    @Test
    fun startNotBeforeEndIsRefused() {
        val activity = open(4).get()
        // A start of 11:00 after an end of 10:00 is refused with a toast; nothing is saved and the
        // screen stays open.
        pick(activity, true, 11, 0)
        pick(activity, false, 10, 0)
        itemView(activity, "eating").performClick()
        idle()
        assertEquals(activity.getString(R.string.start_time_cannot_later_or_equal_to_end_time), ShadowToast.getTextOfLatestToast())
        assertTrue(records().isEmpty())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun typingFiltersTheActivities() {
        val activity = open(4).get()
        // All three seeded activities are listed before any filtering.
        assertEquals(3, names(activity).size)
        val searchView = activity.findViewById<SimpleSearchView>(R.id.searchView)
        // The search field is shown before typing; "ea" leaves only eating of eating, sleep and
        // running.
        searchView.showSearch()
        searchView.getSearchEditText().setText("ea")
        idle()
        assertEquals(listOf("eating"), names(activity))
    }

    @Test
    fun listModeRecordsTheSameWay() {
        val activity = open(1).get()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("activityList") != null)
        // In list mode the click goes to the row's tvName view, not to the row itself.
        itemView(activity, "eating").findViewById<View>(R.id.tvName).performClick()
        idle()
        assertEquals("eating", records().single().activityName)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun addOpensActivityDetailsAndShowsTheResult() {
        val activity = open(4).get()
        shadowOf(activity).clickMenuItem(R.id.action_add)
        idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ActivityDetailsActivity::class.java.name, started.intent.component!!.className)
        // The add action starts ActivityDetailsActivity for a result with request code 103.
        assertEquals(103, started.requestCode)
        val added = ActivityBean(name = "reading", categoryId = 1)
        // The new activity is inserted by the test itself and then returned as the "activity"
        // extra, standing in for what the details screen would hand back.
        runBlocking { repo.insertActivity(added) }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("activity", added))
        idle()
        assertTrue(names(activity).contains("reading"))
    }
}
