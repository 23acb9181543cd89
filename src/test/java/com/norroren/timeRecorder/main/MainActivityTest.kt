/*
 * Checks MainActivity as the app's own start leaves it: the stored picker mode decides which
 * screen "+" opens, Explore shows MineFragment, and turning on the table style in SettingsActivity
 * swaps the timeline for VerticalTableFragment. mainWithMode writes the mode through the
 * Koin-provided repository before building the activity. The results do not appear within one
 * idle, so the helpers poll: they advance the main looper in 50 ms steps with a short real sleep
 * between checks and fail after a hundred rounds.
 */
package com.norroren.timeRecorder.main

import android.os.Looper
import android.view.View
import app.common.AppRepository
import app.timetable.VerticalTableFragment
import com.norroren.timeRecorder.explore.settings.SettingsActivity
import com.norroren.timeRecorder.category.selectCategory.SelectCategoryActivity
import com.norroren.timeRecorder.activity.selectActivity.SelectActivityActivity
import com.norroren.timerecorder.R
import explore.mine.MineFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Main screen, from the app's own start: "+" opens the picker of the stored mode; Mine shows. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun tearDown() = stopKoin()

    private fun mainWithMode(mode: Int): MainActivity {
        // The mode is stored before the activity is built, so the screen sees it from creation.
        runBlocking { GlobalContext.get().get<AppRepository>().setSelectActivityMode(mode) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Advancing the main looper by a second lets delayed startup posts run before the test
        // interacts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return main
    }

    private fun MainActivity.tapAddAndAwaitStart(): String {
        findViewById<View>(R.id.btnAddRecord).performClick()
        // Up to 100 rounds of 50 ms looper time plus 10 ms real sleep, about six seconds of looper
        // time before giving up.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The non-local return leaves tapAddAndAwaitStart as soon as any activity start is
            // queued.
            shadowOf(this).nextStartedActivity?.let { return it.component!!.className }
            Thread.sleep(10)
        }
        throw AssertionError("no screen opened")
    }

    @Test
    fun addOpensThePickerOfTheStoredMode() {
        // Mode 4 opens SelectActivityActivity and mode 2 opens SelectCategoryActivity.
        assertEquals(SelectActivityActivity::class.java.name, mainWithMode(4).tapAddAndAwaitStart())
        assertEquals(SelectCategoryActivity::class.java.name, mainWithMode(2).tapAddAndAwaitStart())
    }

    @Test
    fun exploreShowsMine() {
        val main = mainWithMode(4)
        main.findViewById<View>(R.id.btnExplore).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(main.supportFragmentManager.fragments.any { it is MineFragment && it.isVisible })
    }

    @Test
    fun settingsTableStyleSwitchesTheTimelineToTheTable() {
        val main = mainWithMode(4)
        // A fresh main screen shows no table fragment.
        assertTrue(main.supportFragmentManager.fragments.none { it is VerticalTableFragment })
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The style is changed through a separate SettingsActivity's presenter; the main activity,
        // still alive, must switch without being rebuilt.
        settings.settingsPresenter.setTimelineTableStyle(true)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (main.supportFragmentManager.fragments.any { it is VerticalTableFragment && it.isVisible }) return
            Thread.sleep(10)
        }
        throw AssertionError("the table is not shown")
    }
}
