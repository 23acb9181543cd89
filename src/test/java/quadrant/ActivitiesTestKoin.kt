package quadrant

import android.os.Looper
import app.common.AppRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * The app's own Koin, as MyApplication starts it: the repository comes from it, and the store
 * (a singleton database that outlives each test's app) is emptied before each test.
 */
object ActivitiesTestKoin {
    lateinit var repo: AppRepository

    fun start() {
        repo = GlobalContext.get().get()
        runBlocking {
            repo.deleteAllTimeRecords()
            repo.deleteAllActivities()
            repo.deleteAllCategories()
            repo.deleteAllPlans()
        }
    }

    fun stop() = stopKoin()

    /** Lets the presenters' IO work and the main looper run until the condition holds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("timed out waiting for: $what", condition())
    }
}
