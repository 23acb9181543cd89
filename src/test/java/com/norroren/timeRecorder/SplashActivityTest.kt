/*
 * Checks two launch behaviours under Robolectric: building SplashActivity starts MainActivity and
 * finishes the splash, and a USER_PRESENT broadcast to the application starts SplashActivity
 * unless MyApplication's skip flag is set. Koin is stopped after each test so the next test's
 * application can start it again.
 */
package com.norroren.timeRecorder

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.norroren.timeRecorder.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Launch: the splash opens the main screen and closes itself; an unlock shows it again. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun opensMainActivityAndFinishes() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun unlockShowsTheSplashUnlessSkipped() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        // The broadcast is delivered through the main looper, so it must be idled before the
        // started activity can be read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        MyApplication.setSkipSplash(true)
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        shadowOf(Looper.getMainLooper()).idle()
        // The flag is cleared before the assertion, so a failure below still leaves it cleared for
        // later tests.
        MyApplication.setSkipSplash(false)
        // nextStartedActivity removes the intent it returns, so the first broadcast's start is
        // already taken and null means the second broadcast started nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
