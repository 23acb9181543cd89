/*
 * Drives MainPresenter through a fake view that records the calls it receives, against the real
 * repository with records, activities, categories and plans deleted before each test. The first
 * test covers a first run: onEvent shows the privacy dialog and seeds categories, activities,
 * plans and two records; agreeing stores the consent and runs UMConfigure.init; a second onEvent
 * then reports that consent was already given, without showing the dialog or seeding again. The
 * second test checks that onAddRecord opens the picker for each stored select mode.
 * UMConfigure.initialized is cleared in setUp and read through inits, which counts
 * initializations.
 */
package defaults

import android.os.Looper
import app.ExtrasReader
import app.common.AppRepository
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Main screen: privacy consent once, first-run seed, "+" by the stored picker mode. */
@RunWith(RobolectricTestRunner::class)
class MainPresenterTest {
    private lateinit var repo: AppRepository
    /**
     * The running count of UMConfigure initializations seen by inits.
     */
    private var initialized = 0

    /** Records what the presenter asks of the screen. */
    private class FakeView : MainView {
        val calls = mutableListOf<String>()
        override fun openSelectActivity() { calls += "openSelectActivity" }
        override fun openSelectCategory() { calls += "openSelectCategory" }
        override fun openSearch() { calls += "openSearch" }
        override fun openSelectActivityWithMode() { calls += "openSelectActivityWithMode" }
        override fun openSelectActivityDirect() { calls += "openSelectActivityDirect" }
        override fun showActivityPicker() { calls += "showActivityPicker" }
        override fun showTimeline() { calls += "showTimeline" }
        override fun showTable() { calls += "showTable" }
        override fun showAddRecordGuide() { calls += "showAddRecordGuide" }
        override fun showPrivacyPolicyDialog() { calls += "showPrivacyPolicyDialog" }
        override fun onPrivacyPolicyAgreed() { calls += "onPrivacyPolicyAgreed" }
        override fun onPrivacyPolicyAlreadyAgreed() { calls += "onPrivacyPolicyAlreadyAgreed" }
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showToast(resId: Int) {}
    }

    @Before
    fun setUp() {
        repo = GlobalContext.get().get()
        runBlocking {
            repo.deleteAllTimeRecords(); repo.deleteAllActivities(); repo.deleteAllCategories(); repo.deleteAllPlans()
        }
        // Clears the flag so an initialization from before this test is not counted.
        UMConfigure.initialized = false
    }

    @After
    fun tearDown() = stopKoin()

    /** The app's initUmeng (MyApplication) ends in UMConfigure.init: count each init since the last look. */
    private fun inits(): Int {
        // Each look folds a set flag into the count and clears it, so two initializations between
        // looks count as one.
        if (UMConfigure.initialized) { initialized++; UMConfigure.initialized = false }
        return initialized
    }

    /**
     * Up to 500 rounds of idling plus 10 ms sleep, about five seconds, and unlike a silent wait it
     * fails the test on timeout.
     */
    private fun await(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun firstRunAsksConsentOnceAndSeedsDefaults() {
        val view = FakeView()
        // ExtrasReader(null, null) stands for a start with no extras.
        MainPresenter(view).onEvent(ExtrasReader(null, null))
        await {
            "showPrivacyPolicyDialog" in view.calls && runBlocking {
                val records = repo.getAllTimeRecords()
                // The seed is complete when both records exist and the last record time is at
                // least the earlier record's end.
                records.size == 2 && repo.getLastRecordTime() >= records.minOf { it.endTime!! }
            }
        }
        // Nothing is initialized before the user agrees.
        assertEquals(0, inits())
        assertTrue("showTimeline" in view.calls)
        runBlocking {
            assertEquals(2, repo.getAllCategories().size)
            assertEquals(15, repo.getAllActivities().size)
            val plans = repo.getAllPlans().map { it.typeName }.toSet()
            assertEquals(setOf("Sleep", "Exercising"), plans)
            val records = repo.getAllTimeRecords().map { it.activityName }.toSet()
            assertEquals(setOf("Sleep", "Exercising"), records)
            // The next record starts where the later seed record ends.
            assertEquals(repo.getAllTimeRecords().maxOf { it.endTime!! }, repo.getLastRecordTime())
            assertEquals("Work", repo.findActivityByName("Making slides")?.categoryName)
        }

        MainPresenter(view).onAgreePrivacyPolicy()
        await { runBlocking { repo.isPrivacyPolicyShown() } }
        // Agreeing initializes once.
        assertEquals(1, inits())

        val again = FakeView()
        MainPresenter(again).onEvent(ExtrasReader(null, null))
        await { "onPrivacyPolicyAlreadyAgreed" in again.calls }
        assertTrue("showPrivacyPolicyDialog" !in again.calls)
        // The second start, with consent already stored, initializes again, making two.
        assertEquals(2, inits())
        // Still 15 activities: the seed does not run a second time.
        runBlocking { assertEquals(15, repo.getAllActivities().size) }
    }

    @Test
    fun addRecordOpensThePickerOfTheStoredMode() {
        // Stored mode mapped to the view call onAddRecord must make.
        val expected = mapOf(1 to "openSelectActivity", 2 to "openSelectCategory", 3 to "openSearch", 4 to "openSelectActivityWithMode")
        for ((mode, call) in expected) {
            runBlocking { repo.setSelectActivityMode(mode) }
            val view = FakeView()
            MainPresenter(view).onAddRecord()
            await { call in view.calls }
        }
    }
}
