package app.timetable

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import app.TimeRecorderApp
import app.common.AppRepository
import app.kvstore.SharedPrefsStorage
import app.timerecord.ModifyRecordEvent
import com.bin.david.form.core.SmartTable
import com.bin.david.form.data.table.ArrayTableData
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.repositories.databases.AppDatabase
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timeRecorder.timeRecord.timeRecordDetails.TimeRecordDetailsActivity
import com.norroren.timerecorder.R
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The timetable: a column per category, blocks as long as the records, another day, a tapped block. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TimeRecorderApp::class)
class VerticalTableFragmentTest {
    private lateinit var db: AppDatabase
    private lateinit var repo: AppRepository
    private lateinit var work: CategoryBean
    private lateinit var life: CategoryBean

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        startKoin {
            androidContext(app)
            modules(module {
                single { repo }
                factory<TimeRecordTablePresenter> { params -> TablePresenter(params.get()) }
            })
        }
        repo = AppRepository(db, SharedPrefsStorage)
        runBlocking {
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
    fun tearDown() {
        db.close()
        stopKoin()
    }

    private fun at(daysAgo: Int, hour: Int, minute: Int = 0): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -daysAgo)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun record(activity: String, category: CategoryBean?, start: Long, end: Long) = runBlocking {
        val record = TimeRecordBean(activityName = activity, categoryId = category?.id, categoryColor = category?.color,
            startTime = start, endTime = end)
        record.id = repo.insertTimeRecord2(record)
        record
    }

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
        waitUntil { table.tableData != null }
        return fragment to table
    }

    private fun blocks(table: SmartTable<TimeRecordBean>): Map<String, List<Long>> {
        val data = table.tableData as ArrayTableData<TimeRecordBean>
        return data.arrayColumns.associate { column -> column.columnName to column.datas.mapNotNull { it.startTime } }
    }

    private fun height(table: SmartTable<TimeRecordBean>, row: Int): Int {
        val column = (table.tableData as ArrayTableData<TimeRecordBean>).arrayColumns[0]
        return column.drawFormat.measureHeight(column, row, table.config)
    }

    @Test
    fun todaysRecordsMakeAColumnPerCategoryWithBlocksAsLongAsTheRecords() {
        // The day's table starts at the statistics start time (set to 00:00 here) and ends now.
        assumeTrue(System.currentTimeMillis() > at(0, 4, 5))
        runBlocking { repo.setStatStartTime(at(0, 0)) }
        record("coding", work, at(0, 0), at(0, 1))
        record("eating", life, at(0, 1), at(0, 1, 30))
        record("coding", work, at(0, 2), at(0, 4))
        // An activity without a category.
        record("reading", null, at(0, 4), at(0, 4, 5))
        val (_, table) = show()

        assertEquals(mapOf("work" to listOf(at(0, 0), at(0, 2)), "life" to listOf(at(0, 1))), blocks(table))
        assertEquals(2 * height(table, 1), height(table, 0))
        assertEquals(4 * height(table, 1), height(table, 2))
        // Drawing goes through every format.
        table.draw(Canvas(Bitmap.createBitmap(800, 2000, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun choosingYesterdayShowsYesterdaysRecords() {
        record("coding", work, at(1, 9), at(1, 10))
        record("eating", life, at(0, 8, 30), at(0, 9))
        val (fragment, table) = show()

        fragment.resetState()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        dialog.updateDate(yesterday[Calendar.YEAR], yesterday[Calendar.MONTH], yesterday[Calendar.DAY_OF_MONTH])
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { blocks(table)["work"] == listOf(at(1, 9)) }

        assertEquals(listOf(at(1, 9)), blocks(table)["work"])
        assertEquals(emptyList<Long>(), blocks(table)["life"])
    }

    @Test
    fun tappingABlockOpensItsRecordAndChangesReloadTheTable() {
        assumeTrue(System.currentTimeMillis() > at(0, 0, 5))
        runBlocking { repo.setStatStartTime(at(0, 0)) }
        val first = record("coding", work, at(0, 0), at(0, 0, 1))
        val (fragment, table) = show()

        var opened: android.content.Intent? = null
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

        val second = record("eating", life, at(0, 0, 1), at(0, 0, 2))
        EventBus.getDefault().post(ModifyRecordEvent())
        waitUntil { blocks(table)["life"] == listOf(second.startTime) }
        assertEquals(listOf(second.startTime), blocks(table)["life"])
    }
}
