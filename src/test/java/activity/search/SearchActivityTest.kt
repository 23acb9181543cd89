/*
 * Checks the quick-add search screen in four ways: its prompt about the time since the last
 * record, filtering activities by typed text, multi-pick through long press, and adding a name
 * that does not exist yet. Each test seeds a Koin-provided AppRepository with one category, three
 * activities and a last record time. It then builds the screen with Robolectric and pumps the main
 * looper with idle between steps. assertPrompt is internal so SelectCategoryTest can check its
 * screens' prompts by the same rule.
 */
package activity.search

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppRepository
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.activity.searchActivity.SearchActivityActivity
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.views.SimpleSearchView
import com.norroren.timerecorder.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The "What have you done since" prompt: the last record's start, now, and the span between. */
internal fun assertPrompt(prompt: TextView, start: Long, span: String) {
    // The same HH:mm format renders both the start time and the "now" part.
    val format = SimpleDateFormat("HH:mm", Locale.CHINA)
    val text = prompt.text.toString()
    // The prompt was written a moment ago, possibly in the minute before this one.
    val now = listOf(Date(), Date(System.currentTimeMillis() - 60_000)).map { format.format(it) }
        .firstOrNull { text.contains("to now($it)") } ?: format.format(Date())
    // The expected text puts the formatted start, the matched "now" minute and the span in fixed
    // places. If neither candidate minute is in the text, now falls back to the current minute, so
    // assertEquals reports the mismatch.
    assertEquals("What have you done from ${format.format(Date(start))} to now($now)?\n($span)", text)
}

/**
 * Quick add by typing, and its prompt.
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private lateinit var repo: AppRepository
    /**
     * 95 minutes back, so the prompt span is 60 + 35, shown as "1 hours 35 minutes".
     */
    private val lastRecordTime = System.currentTimeMillis() - 95 * 60_000L

    @Before
    fun setUp() {
        // Fetched from the global Koin context, so a context must already be running here.
        // tearDown's stopKoin ends it after each test.
        repo = GlobalContext.get().get()
        runBlocking {
            // Every table is emptied first, so ids and lists start from a known state in each
            // test.
            repo.deleteAllTimeRecords()
            repo.deleteAllActivities()
            repo.deleteAllCategories()
            val life = CategoryBean().apply { name = "life"; color = 0x00ff00 }
            // The returned id is put on the bean so the three activities below point at this
            // category.
            life.id = repo.insertCategory(life)
            listOf("eating", "sleep", "commuting").forEach {
                repo.insertActivity(ActivityBean(name = it, categoryId = life.id, categoryName = "life", categoryColor = 0x00ff00))
            }
            repo.setLastRecordTime(lastRecordTime)
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Each round runs queued main-looper work, then sleeps 50 ms so work on other threads can post
     * its results. The default 20 rounds sleep about one second.
     */
    private fun idle(rounds: Int = 20) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun type(activity: SearchActivityActivity, text: String, submit: Boolean) {
        val edit = activity.findViewById<SimpleSearchView>(R.id.searchView).getSearchEditText()
        edit.setText(text)
        // Without submit only the text changes; the add test presses btnAdd instead.
        if (submit) edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
    }

    /**
     * Reads the adapter's data rather than laid-out rows, so it needs no measure or layout.
     */
    private fun names(activity: SearchActivityActivity): List<String?> =
        (activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>)
            .data.map { (it as ActivityBean).name }

    @Test
    fun typingEaListsEating() {
        val activity = Robolectric.buildActivity(SearchActivityActivity::class.java).setup().get()
        idle()
        assertPrompt(activity.findViewById(R.id.tvPrompt), lastRecordTime, "1 hours 35 minutes")
        type(activity, "ea", true)
        // Of eating, sleep and commuting, only eating contains "ea".
        assertEquals(listOf("eating"), names(activity))
    }

    /** Long press on a name switches to picking; a tap on the last pick takes it back. */
    @Test
    fun takingBackTheLastPickKeepsEveryActivityListed() {
        val activity = Robolectric.buildActivity(SearchActivityActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun row(position: Int): View {
            // Measured and laid out again on every call, so the holders reflect the latest adapter
            // update before one is fetched.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        val listed = names(activity)
        row(0).findViewById<View>(R.id.tvName).performLongClick()
        idle()
        // Pick the first and the second, then tap the second again.
        listOf(0, 1, 1).forEach {
            row(it).findViewById<View>(R.id.tvName).performClick()
            idle()
        }
        // Taking back a pick does not drop any activity from the list.
        assertEquals(listed, names(activity))
        assertEquals(listOf("1", ""), listed.indices.map { row(it).findViewById<TextView>(R.id.tvSequence1).text.toString() })
        // Picking alone saves no record.
        assertTrue(runBlocking { repo.getAllTimeRecords() }.isEmpty())
    }

    @Test
    fun addingUnknownNameCreatesActivityAndRecord() {
        val recent = System.currentTimeMillis() - 40 * 60_000L
        // Overrides the time set in setUp before the screen is built, so the prompt uses this one.
        runBlocking { repo.setLastRecordTime(recent) }
        val activity = Robolectric.buildActivity(SearchActivityActivity::class.java).setup().get()
        idle()
        // Under an hour, minutes only.
        assertPrompt(activity.findViewById(R.id.tvPrompt), recent, "40 minutes")
        type(activity, "read", false)
        activity.findViewById<View>(R.id.btnAdd).performClick()
        idle()
        // The typed name did not exist, so adding creates the activity as well as the record.
        val read = runBlocking { repo.findActivityByName("read") }
        assertNotNull(read)
        val record = runBlocking { repo.getAllTimeRecords() }.single()
        assertEquals("read", record.activityName)
        assertEquals(read!!.id, record.activityId)
        // The new record starts at the last record time.
        assertEquals(recent, record.startTime)
        assertTrue(activity.isFinishing)
    }
}
