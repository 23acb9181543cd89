/*
 * Shows VerticalTableFragment in a bare FragmentActivity and reads its SmartTable's
 * ArrayTableData. The checks cover which records land in which category column, how tall their
 * blocks are, the zoom, which day's records appear and what a tapped block opens. setUp seeds
 * categories work and life with one activity each, plus reading without a category. Tests insert
 * records, pick yesterday through the fragment's date dialog, then poll with waitUntil until the
 * table data matches. blocks maps each column name to its records' start times, which the
 * assertions compare.
 */
package app.timetable

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import app.common.AppRepository
import app.timerecord.ModifyRecordEvent
import com.bin.david.form.core.SmartTable
import com.bin.david.form.data.table.ArrayTableData
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timeRecorder.timeRecord.timeRecordDetails.TimeRecordDetailsActivity
import com.norroren.timerecorder.R
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The timetable: a column per category, blocks as long as the records, another day, a tapped block. */
@RunWith(RobolectricTestRunner::class)
class VerticalTableFragmentTest {
    private lateinit var repo: AppRepository
    /**
     * The seeded categories, whose inserted ids and colors record copies onto each time record.
     */
    private lateinit var work: CategoryBean
    private lateinit var life: CategoryBean

    @Before
    fun setUp() {
        repo = GlobalContext.get().get()
        runBlocking {
            repo.deleteAllTimeRecords(); repo.deleteAllActivities(); repo.deleteAllCategories(); repo.deleteAllPlans()
            work = CategoryBean().apply { name = "work"; color = 0xff0000 }
            work.id = repo.insertCategory(work)
            life = CategoryBean().apply { name = "life"; color = 0x00ff00 }
            life.id = repo.insertCategory(life)
            repo.insertActivity(ActivityBean(name = "coding", categoryId = work.id, categoryName = "work"))
            repo.insertActivity(ActivityBean(name = "eating", categoryId = life.id, categoryName = "life"))
            repo.insertActivity(ActivityBean(name = "reading"))
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * A picked day's table runs from the statistics start time (KV statStartTime) on that day for
     * a whole day, whatever the hour now; today's table would end now. The records below are
     * placed relative to yesterday's table start, and yesterday is picked, so they hold at any hour.
     */
    private fun tableStart(): Long = runBlocking {
        repo.setStatStartTime(at(0, 0))
        repo.getDefaultStatStartTime().apply { add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis
    }

    /**
     * resetState is expected to show a DatePickerDialog; setting it to yesterday and pressing OK
     * makes the fragment load that day.
     */
    private fun pickYesterday(fragment: VerticalTableFragment) {
        fragment.resetState()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        dialog.updateDate(yesterday[Calendar.YEAR], yesterday[Calendar.MONTH], yesterday[Calendar.DAY_OF_MONTH])
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Adds whole hours and minutes in milliseconds, e.g. t0.later(1, 30) is t0 + 5_400_000.
     */
    private fun Long.later(hours: Int, minutes: Int = 0): Long = this + hours * 3_600_000L + minutes * 60_000L

    /**
     * daysAgo days back at hour:minute with seconds and milliseconds zeroed, e.g. at(1, 7, 30) is
     * yesterday 07:30:00.000.
     */
    private fun at(daysAgo: Int, hour: Int, minute: Int = 0): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -daysAgo)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun record(activity: String, category: CategoryBean?, start: Long, end: Long) = runBlocking {
        // A null category gives the record a null categoryId and color.
        val record = TimeRecordBean(activityName = activity, categoryId = category?.id, categoryColor = category?.color,
            startTime = start, endTime = end)
        // The id from insertTimeRecord2 is kept on the returned bean, so the tap test can compare
        // it with the opened record.
        record.id = repo.insertTimeRecord2(record)
        record
    }

    /**
     * Polls for up to 5 s of wall time; on timeout it returns silently, which is why every test
     * asserts the same condition again afterwards.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun show(): Pair<VerticalTableFragment, SmartTable<TimeRecordBean>> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = VerticalTableFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        @Suppress("UNCHECKED_CAST")
        val table = fragment.requireView().findViewById<SmartTable<TimeRecordBean>>(R.id.smartTable)
        // The table data is set asynchronously, so show returns only after it exists.
        waitUntil { table.tableData != null }
        return fragment to table
    }

    private fun blocks(table: SmartTable<TimeRecordBean>): Map<String, List<Long>> {
        val data = table.tableData as ArrayTableData<TimeRecordBean>
        // Null start times are dropped, so each list holds only the starts of the records placed
        // in that column.
        return data.arrayColumns.associate { column -> column.columnName to column.datas.mapNotNull { it.startTime } }
    }

    private fun height(table: SmartTable<TimeRecordBean>, row: Int): Int {
        val column = (table.tableData as ArrayTableData<TimeRecordBean>).arrayColumns[0]
        // Uses the first column's draw format for any row; the tests only compare row heights with
        // each other.
        return column.drawFormat.measureHeight(column, row, table.config)
    }

    @Test
    fun todaysRecordsMakeAColumnPerCategoryWithBlocksAsLongAsTheRecords() {
        val t0 = tableStart()
        record("coding", work, t0, t0.later(1))
        record("eating", life, t0.later(1), t0.later(1, 30))
        record("coding", work, t0.later(2), t0.later(4))
        // An activity without a category.
        record("reading", null, t0.later(4), t0.later(4, 5))
        val (fragment, table) = show()
        pickYesterday(fragment)
        // reading has no category, so it appears in no column.
        val expected = mapOf("work" to listOf(t0, t0.later(2)), "life" to listOf(t0.later(1)))
        waitUntil { blocks(table) == expected }

        assertEquals(expected, blocks(table))
        // The rows follow the records in time order, 60, 30 and 120 minutes, so row 0 is twice and
        // row 2 four times as tall as row 1.
        assertEquals(2 * height(table, 1), height(table, 0))
        assertEquals(4 * height(table, 1), height(table, 2))
        // Drawing goes through every format.
        table.draw(Canvas(Bitmap.createBitmap(800, 2000, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun eightCategoriesWithRecordsKeepTheTableAtItsLeastZoom() {
        val t0 = tableStart()
        // Six more categories c3 to c8 make eight with records; category i gets a 30-minute record
        // at t0 + i hours, so c8's starts at t0 + 7 h.
        val more = (3..8).map { n -> runBlocking { CategoryBean().apply { name = "c$n"; color = n }.also { it.id = repo.insertCategory(it) } } }
        (listOf(work, life) + more).forEachIndexed { i, category -> record("coding", category, t0.later(i), t0.later(i, 30)) }
        val (fragment, table) = show()
        pickYesterday(fragment)
        waitUntil { blocks(table)["c8"] == listOf(t0.later(7)) }
        assertEquals(listOf(t0.later(7)), blocks(table)["c8"])
        // With eight populated columns the zoom is expected to be 0.2.
        assertEquals(0.2f, table.config.zoom)
    }

    @Test
    fun aDaysTableHoldsTheRecordsStartingFromItsStartUntilTheNextDaysStart() {
        // The day starts at the default 08:00.
        record("coding", work, at(1, 8), at(1, 9))
        // Yesterday 07:30 lies before the 08:00 start and is left out, while today 07:30 is still
        // inside the window ending today 08:00.
        record("coding", work, at(1, 7, 30), at(1, 7, 50))
        record("coding", work, at(0, 7, 30), at(0, 7, 50))
        // Starting exactly at today's 08:00 puts it in the next day's table, so life stays empty.
        record("eating", life, at(0, 8), at(0, 9))
        val (fragment, table) = show()
        pickYesterday(fragment)
        waitUntil { blocks(table)["work"] == listOf(at(1, 8), at(0, 7, 30)) }
        assertEquals(listOf(at(1, 8), at(0, 7, 30)), blocks(table)["work"])
        assertEquals(emptyList<Long>(), blocks(table)["life"])

        // The day start set to 07:30 as Settings stores it (today's date, seconds and milliseconds kept).
        runBlocking { repo.setStatStartTime(Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 7); set(Calendar.MINUTE, 30) }.timeInMillis) }
        // Picking the same day again on the same fragment reloads it with the new start: yesterday
        // 07:30 and 08:00 now count, while today 07:30 and 08:00 fall in the next day.
        pickYesterday(fragment)
        waitUntil { blocks(table)["work"] == listOf(at(1, 7, 30), at(1, 8)) }
        assertEquals(listOf(at(1, 7, 30), at(1, 8)), blocks(table)["work"])
        assertEquals(emptyList<Long>(), blocks(table)["life"])
    }

    @Test
    fun tappingABlockOpensItsRecordAndChangesReloadTheTable() {
        val t0 = tableStart()
        // A one-minute record at the table start, the only block in the table.
        val first = record("coding", work, t0, t0.later(0, 1))
        val (fragment, table) = show()
        pickYesterday(fragment)
        waitUntil { blocks(table)["work"] == listOf(t0) }

        var opened: android.content.Intent? = null
        // The block's position is not computed; the test dispatches a down/up pair every 10 px
        // over a 600x600 area and stops at the first tap that starts an activity.
        loop@ for (y in 0 until 600 step 10) for (x in 0 until 600 step 10) {
            val time = SystemClock.uptimeMillis()
            table.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0))
            table.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0))
            opened = shadowOf(fragment.requireActivity()).nextStartedActivity
            if (opened != null) break@loop
        }
        assertNotNull(opened)
        assertEquals(TimeRecordDetailsActivity::class.java.name, opened!!.component!!.className)
        assertEquals(first.id, opened.getParcelableExtra<TimeRecordBean>("timeRecord")!!.id)

        val second = record("eating", life, t0.later(0, 1), t0.later(0, 2))
        // The record added after the table loaded shows up only after ModifyRecordEvent is posted
        // and the table reloads.
        EventBus.getDefault().post(ModifyRecordEvent())
        waitUntil { blocks(table)["life"] == listOf(second.startTime) }
        assertEquals(listOf(second.startTime), blocks(table)["life"])
    }
}
