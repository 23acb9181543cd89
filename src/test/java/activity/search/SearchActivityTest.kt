package activity.search

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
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

/**
 * Issue 6: quick add by typing.
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private lateinit var repo: AppRepository
    private val lastRecordTime = System.currentTimeMillis() - 3600_000L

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
    }

    @After
    fun tearDown() = stopKoin()

    private fun idle(rounds: Int = 20) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun type(activity: SearchActivityActivity, text: String, submit: Boolean) {
        val edit = activity.findViewById<SimpleSearchView>(R.id.searchView).getSearchEditText()
        edit.setText(text)
        if (submit) edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
    }

    private fun names(activity: SearchActivityActivity): List<String?> =
        (activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>)
            .data.map { (it as ActivityBean).name }

    @Test
    fun typingEaListsEating() {
        val activity = Robolectric.buildActivity(SearchActivityActivity::class.java).setup().get()
        idle()
        type(activity, "ea", true)
        assertEquals(listOf("eating"), names(activity))
    }

    @Test
    fun addingUnknownNameCreatesActivityAndRecord() {
        val activity = Robolectric.buildActivity(SearchActivityActivity::class.java).setup().get()
        idle()
        type(activity, "read", false)
        activity.findViewById<View>(R.id.btnAdd).performClick()
        idle()
        val read = runBlocking { repo.findActivityByName("read") }
        assertNotNull(read)
        val record = runBlocking { repo.getAllTimeRecords() }.single()
        assertEquals("read", record.activityName)
        assertEquals(read!!.id, record.activityId)
        assertEquals(lastRecordTime, record.startTime)
        assertTrue(activity.isFinishing)
    }
}
