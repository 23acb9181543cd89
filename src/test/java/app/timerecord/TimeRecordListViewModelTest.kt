/*
 * Drives TimeRecordListViewModel directly with 150 seeded records, without any view. Its eventFlow
 * is collected on MainScope while actions go through handleIntent in the order Initial, Resume,
 * LoadMore, Refresh. Each UpdateRecordListEvent is checked for page number, list slice and
 * load-more state.
 */
package app.timerecord

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.common.AppRepository
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Timeline: 100 records a page, newest first, load more, pull to refresh. */
@RunWith(RobolectricTestRunner::class)
class TimeRecordListViewModelTest {
    private lateinit var repo: AppRepository

    @Before
    fun setUp() {
        repo = GlobalContext.get().get()
        runBlocking { repo.deleteAllTimeRecords() }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Returns the first non-null result of block, idling the main looper before each try; it
     * throws after 500 tries.
     */
    private fun <T> await(block: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun pagesOfHundredNewestFirstThenLoadMoreAndRefresh() {
        runBlocking {
            for (i in 1..150) {
                repo.insertTimeRecord2(TimeRecordBean(activityName = "a$i", startTime = i * 60_000L, endTime = i * 60_000L + 30_000L))
            }
        }
        val vm = TimeRecordListViewModel(SavedStateHandle())
        val events = mutableListOf<RecordListEvent>()
        // Collection starts before any action so no event is missed; it runs on the main
        // dispatcher, which only progresses when await idles the looper, and is cancelled at the
        // end.
        val job = MainScope().launch { vm.eventFlow.collect { events += it } }
        fun send(action: RecordListAction) = runBlocking { vm.handleIntent(action) }

        // Initial followed by Resume yields the first page: 100 records from a150 down, marked
        // FinishLoadMore.
        send(RecordListAction.Initial.INSTANCE)
        send(RecordListAction.Resume.INSTANCE)
        val first = await { events.filterIsInstance<RecordListEvent.UpdateRecordListEvent>().firstOrNull() }
        assertEquals(100, first.list.size)
        assertEquals("a150", first.list.first().activityName)
        assertEquals(1, first.pageNum)
        assertEquals(LoadMoreState.FinishLoadMore, first.loadMoreResult)

        send(RecordListAction.LoadMore.INSTANCE)
        // The second event is page 2 with the remaining 50, a50 down to a1, marked ForbidLoadMore.
        val second = await { events.filterIsInstance<RecordListEvent.UpdateRecordListEvent>().getOrNull(1) }
        assertEquals(2, second.pageNum)
        assertEquals(50, second.list.size)
        assertEquals("a50", second.list.first().activityName)
        assertEquals("a1", second.list.last().activityName)
        assertEquals(LoadMoreState.ForbidLoadMore, second.loadMoreResult)

        send(RecordListAction.Refresh.INSTANCE)
        // Refresh starts again from page 1 with 100 records.
        val third = await { events.filterIsInstance<RecordListEvent.UpdateRecordListEvent>().getOrNull(2) }
        assertEquals(1, third.pageNum)
        assertEquals(100, third.list.size)
        job.cancel()
    }
}
