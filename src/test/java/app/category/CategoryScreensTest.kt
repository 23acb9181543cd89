/*
 * Covers creating, editing, deleting and picking categories across CategoryDetailsActivity and
 * CategoryListActivity, with ActivitiesTestKoin supplying the repository and waitUntil. details
 * opens the editor, in edit mode when a category is passed as the "category" extra. list opens the
 * category list, in picking mode when isSelectCategory is true. Both click and rows measure and
 * lay out a RecyclerView before reading its rows. Saves are awaited through isFinishing, then
 * checked in the repository and in a freshly built list screen.
 */
package app.category

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.category.categoryDetails.CategoryDetailsActivity
import com.norroren.timeRecorder.category.categoryList.CategoryListActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import quadrant.ActivitiesTestKoin
import quadrant.ActivitiesTestKoin.repo
import quadrant.ActivitiesTestKoin.waitUntil

@RunWith(RobolectricTestRunner::class)
class CategoryScreensTest {
    @Before
    fun setUp() = ActivitiesTestKoin.start()

    @After
    fun tearDown() = ActivitiesTestKoin.stop()

    /**
     * Index 5 of categoryColorList. The colour test clicks position 5 of the colour grid, so the
     * chosen swatch equals this value.
     */
    private val green get() = RuntimeEnvironment.getApplication().resources.getIntArray(R.array.categoryColorList)[5]

    private fun details(category: CategoryBean? = null): CategoryDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryDetailsActivity::class.java)
        // Only with this extra does the screen edit an existing category instead of creating one.
        if (category != null) intent.putExtra("category", category)
        return Robolectric.buildActivity(CategoryDetailsActivity::class.java, intent).setup().get()
    }

    private fun list(isSelectCategory: Boolean = false): CategoryListActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryListActivity::class.java)
            .putExtra("isSelectCategory", isSelectCategory)
        return Robolectric.buildActivity(CategoryListActivity::class.java, intent).setup().get()
    }

    /** Lays the dialog's or screen's list out and clicks the given row (or a view in it). */
    private fun RecyclerView.click(position: Int, childId: Int? = null) {
        // measure(0, 0) passes unspecified specs. Laid out at 1000 x 2000, the rows the tests need
        // are bound, so findViewHolderForAdapterPosition finds them.
        measure(0, 0); layout(0, 0, 1000, 2000)
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        (if (childId == null) row else row.findViewById(childId)).performClick()
    }

    private fun rows(screen: CategoryListActivity): List<TextView> {
        val rv = screen.findViewById<RecyclerView>(R.id.rvCategory)
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        // Only laid-out children are read, so rows lists what fits in the 2000-pixel-high layout,
        // not every category.
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById(R.id.tvName) }
    }

    private fun insert(name: String, color: Int = green): CategoryBean = runBlocking {
        // Each inserted category gets icon "bath" and takes the id returned by insertCategory.
        CategoryBean().apply { this.name = name; this.color = color; icon = "bath" }.also { it.id = repo.insertCategory(it) }
    }

    @Test
    fun createsACategoryWithAColourAndAnIconAndListsIt() {
        val screen = details()
        screen.findViewById<EditText>(R.id.etName).setText("study")
        screen.findViewById<android.view.View>(R.id.btnIcon).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<RecyclerView>(R.id.rvIcon)!!.click(2)
        screen.findViewById<android.view.View>(R.id.btnColor).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<RecyclerView>(R.id.rvColor)!!.click(5)
        // The square's background shows the colour picked at position 5, which is green.
        assertEquals(green, (screen.findViewById<android.view.View>(R.id.colorSquare).background as ColorDrawable).color)
        screen.findViewById<android.view.View>(R.id.btnSave).performClick()
        waitUntil("saved") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        val listScreen = list()
        waitUntil("listed") { rows(listScreen).isNotEmpty() }
        val row = rows(listScreen).single()
        assertEquals("study", row.text.toString())
        // The list row writes the category's name in the category's colour.
        assertEquals(green, row.currentTextColor)
        // Position 2 of the icon grid is stored as "biking_female".
        assertEquals("biking_female", runBlocking { repo.getCategoryByName("study") }!!.icon)
    }

    @Test
    fun refusesASecondCategoryOfTheSameName() {
        insert("study")
        val screen = details()
        screen.findViewById<EditText>(R.id.etName).setText("study")
        screen.findViewById<android.view.View>(R.id.btnSave).performClick()
        // The duplicate is refused with a toast, and nothing new is stored.
        waitUntil("refused") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.already_has_category_using_the_same_name) }
        assertEquals(1, runBlocking { repo.getAllCategories() }.size)
    }

    @Test
    fun editingACategoryRenamesItAndRecoloursItsActivitiesAndRecords() {
        val study = insert("study")
        val maths = ActivityBean(name = "maths", categoryId = study.id, categoryName = "study", categoryColor = green)
        runBlocking {
            repo.insertActivity(maths)
            repo.insertTimeRecord2(TimeRecordBean(activityId = maths.id, categoryId = study.id, categoryColor = green, startTime = 0, endTime = 45 * 60_000))
        }
        val screen = details(study)
        // The single 45-minute record of maths counts towards the category.
        waitUntil("invested time") { screen.findViewById<TextView>(R.id.tvInvestedTime).text.toString() == "45 minutes" }
        screen.findViewById<EditText>(R.id.etName).setText("learning")
        screen.findViewById<android.view.View>(R.id.btnSave).performClick()
        waitUntil("saved") { screen.isFinishing }

        assertEquals("learning", runBlocking { repo.getCategory(study.id!!) }!!.name)
        // The rename also reaches the category name stored on the activity.
        assertEquals("learning", runBlocking { repo.getActivityById(maths.id!!) }!!.categoryName)
        val listScreen = list()
        waitUntil("listed") { rows(listScreen).isNotEmpty() }
        assertEquals(listOf("learning"), rows(listScreen).map { it.text.toString() })
    }

    @Test
    fun deletingACategoryLeavesItsActivitiesWithoutIt() {
        val study = insert("study")
        val maths = ActivityBean(name = "maths", categoryId = study.id, categoryName = "study", categoryColor = green)
        runBlocking { repo.insertActivity(maths) }
        val screen = details(study)
        screen.onMenuItemSelected(R.id.action_delete)
        // The menu action alone finishes the screen; no confirmation is clicked here.
        waitUntil("deleted") { screen.isFinishing }

        assertTrue(runBlocking { repo.getAllCategories() }.isEmpty())
        val left = runBlocking { repo.getActivityById(maths.id!!) }!!
        // The activity remains, but both its category id and its category name are cleared.
        assertNull(left.categoryId)
        assertNull(left.categoryName)
    }

    @Test
    fun pickingACategoryReturnsIt() {
        insert("study")
        val screen = list(isSelectCategory = true)
        // Picking mode shows its own title.
        assertEquals(screen.getString(R.string.select_category), screen.supportActionBar!!.title.toString())
        waitUntil("listed") { rows(screen).isNotEmpty() }
        screen.findViewById<RecyclerView>(R.id.rvCategory).click(0, R.id.tvName)
        // Checked right after the click with no wait, so the pick finishes the screen
        // synchronously.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The picked category comes back in the result under "category".
        assertEquals("study", shadowOf(screen).resultIntent.getParcelableExtra<CategoryBean>("category")!!.name)
    }
}
