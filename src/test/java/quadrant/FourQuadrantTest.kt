/*
 * Drives the four-quadrant screen under Robolectric against the repository from the app's Koin.
 * The test stores two activities in quadrants 1 and 4 and checks that each shows only in its own
 * list. It then taps one, builds the details screen by hand from the intent that was fired, picks
 * the second quadrant there and saves. Last, it restarts the board and checks that the activity
 * has moved. Tear-down turns the quadrant setting off again.
 */
package quadrant

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.activity.activityDetails.ActivityDetailsActivity
import com.norroren.timeRecorder.explore.fourQuadrant.FourQuadrantActivity
import com.norroren.timerecorder.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import quadrant.ActivitiesTestKoin.repo
import quadrant.ActivitiesTestKoin.waitUntil

@RunWith(RobolectricTestRunner::class)
class FourQuadrantTest {
    @Before
    fun setUp() = ActivitiesTestKoin.start()

    @After
    fun tearDown() {
        // ActivitiesTestKoin.start empties records, activities, categories and plans but not this
        // flag, so the true set by the test is turned back off here, before Koin stops.
        runBlocking { repo.setOpenQuadrant(false) }
        ActivitiesTestKoin.stop()
    }

    /**
     * Reads the list's adapter data directly; the star-projected adapter needs each item cast to
     * ActivityBean to reach its name.
     */
    private fun FourQuadrantActivity.names(listId: Int): List<String?> =
        (findViewById<RecyclerView>(listId).adapter as BaseQuickAdapter<*, *>).data.map { (it as ActivityBean).name }

    @Test
    fun showsActivitiesByQuadrantAndFollowsAChangeMadeInTheirDetails() {
        runBlocking {
            // Set before the screen is built, so the setting is already stored when
            // FourQuadrantActivity starts.
            repo.setOpenQuadrant(true)
            repo.insertActivity(ActivityBean(name = "reading", quadrant = 1))
            repo.insertActivity(ActivityBean(name = "eating", quadrant = 4))
        }
        val board = Robolectric.buildActivity(FourQuadrantActivity::class.java).setup()
        val screen = board.get()
        // Loading runs off the main thread, so this polls until the first list fills; the other
        // lists are then read without waiting.
        waitUntil("board filled") { screen.names(R.id.first_quadrant_list).isNotEmpty() }
        assertEquals(listOf("reading"), screen.names(R.id.first_quadrant_list))
        assertEquals(listOf("eating"), screen.names(R.id.fourth_quadrant_list))
        assertEquals(emptyList<String>(), screen.names(R.id.second_quadrant_list))

        // Tap "eating", move it to the second quadrant in its details and save.
        val fourth = screen.findViewById<RecyclerView>(R.id.fourth_quadrant_list)
        // Without a measure and layout pass the RecyclerView has no row views, so
        // findViewHolderForAdapterPosition(0) would return null and the !! would throw.
        fourth.measure(0, 0); fourth.layout(0, 0, 500, 1000)
        fourth.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Robolectric records the started intent but does not launch it; nextStartedActivity takes
        // it off the queue so it can be used to build the details screen below.
        val opened: Intent = shadowOf(screen).nextStartedActivity
        assertEquals(ActivityDetailsActivity::class.java.name, opened.component!!.className)
        // The board is paused and stopped as if the user had left it, so that restart() below runs
        // its return path.
        board.pause().stop()
        val details = Robolectric.buildActivity(ActivityDetailsActivity::class.java, opened).setup().get()
        waitUntil("details shown") { details.supportActionBar?.title?.toString() == details.getString(R.string.activity_details) }
        details.findViewById<android.view.View>(R.id.btnQuadrant).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 1 is the second entry of the picker's list; the final assertion expects it to
        // be the second quadrant.
        picker.listView.performItemClick(picker.listView, 1, 1)
        details.findViewById<android.view.View>(R.id.btnSave).performClick()
        // Saving finishes the details screen, so isFinishing is the sign that the change was
        // stored.
        waitUntil("details saved") { details.isFinishing }

        // Coming back should reload the board, so the test waits until "eating" appears in the
        // second list.
        board.restart().start().resume()
        waitUntil("board followed") { screen.names(R.id.second_quadrant_list) == listOf("eating") }
        assertEquals(emptyList<String>(), screen.names(R.id.fourth_quadrant_list))
    }
}
