/*
 * Exercises the AppRepository that the app's own Koin start provides, against its real database
 * under Robolectric. setUp takes the repository from the global Koin context and deletes all time
 * records, so every test begins without records, and tearDown stops Koin so the next test's
 * application can start it again. Each test writes through the repository and reads back by id,
 * name, category or time range, checking exactly what each query returns.
 */
package com.norroren.timeRecorder

import app.common.AppRepository
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.plan.planList.PlanBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The app as its manifest starts it (MyApplication and its Koin), with its real database. */
@RunWith(RobolectricTestRunner::class)
class AppRepositoryTest {
    private lateinit var repo: AppRepository

    @Before
    fun setUp() {
        // Koin is already running here because the application Robolectric starts has set it up;
        // GlobalContext.get() depends on that.
        repo = GlobalContext.get().get()
        // the database object outlives each test's app in this JVM: start each test without records
        runBlocking { repo.deleteAllTimeRecords() }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun savesAndReadsBackActivityCategoryPlanAndRecord() = runBlocking {
        val work = CategoryBean().apply { name = "Work"; color = 0xff0000 }
        // insertCategory returns the new id, which is written back onto the bean because the
        // lookups and the activity's categoryId below need it.
        work.id = repo.insertCategory(work)
        assertEquals("Work", repo.getCategory(work.id!!)?.name)
        assertEquals("Work", repo.getCategoryByName("Work")?.name)

        val slides = ActivityBean(name = "Slides", categoryId = work.id, categoryName = "Work")
        // The return value is not used: the assertion that slides.id equals the found id relies on
        // insertActivity setting the id on the bean itself.
        repo.insertActivity(slides)
        val found = repo.findActivityByName("Slides")!!
        assertEquals(slides.id, found.id)
        assertEquals(listOf(found), repo.getActivitiesById(work.id!!))

        val planId = repo.insertPlan(PlanBean(typeId = slides.id, typeName = "Slides", period = 0, duration = 60))
        assertEquals(60, repo.getPlanById(planId)?.duration)

        repo.insertTimeRecord2(TimeRecordBean(activityId = slides.id, activityName = "Slides", categoryId = work.id, startTime = 1000, endTime = 2000))
        assertEquals(listOf(2000L), repo.getTimeRecords(slides.id!!).map { it.endTime })
        assertEquals(1, repo.getTimeRecordsByCategoryId(work.id!!).size)
    }

    @Test
    fun recordsInRangeComeNewestFirst() = runBlocking {
        // Four records start at 100, 300, 200 and 900, each lasting 50.
        listOf(100L, 300L, 200L, 900L).forEach { repo.insertTimeRecord2(TimeRecordBean(activityId = 1, startTime = it, endTime = it + 50)) }
        // The range 100 to 300 yields the records starting at 200 and 100, newest first; the one
        // starting at 300 is not included.
        assertEquals(listOf(200L, 100L), repo.getTimeRecordsBetween(100, 300).map { it.startTime })
        // The current record is the one with the latest start, 900, while getLatestTimeRecord is
        // expected to return the one starting at 100.
        assertEquals(900L, repo.getCurrentTimeRecord()?.startTime)
        assertEquals(100L, repo.getLatestTimeRecord()?.startTime)
    }

    @Test
    fun detachingActivitiesKeepsThemAndDeletingRemovesThem() = runBlocking {
        val activity = ActivityBean(name = "Run", categoryId = 7)
        repo.insertActivity(activity)
        activity.categoryId = null
        repo.updateActivities(mutableListOf(activity))
        assertNull(repo.getActivityById(activity.id!!)!!.categoryId)

        repo.deleteActivity(activity)
        assertNull(repo.getActivityById(activity.id!!))
        // With no last record time stored, the repository returns -1.
        assertEquals(-1L, repo.getLastRecordTime())
        repo.setLastRecordTime(5000L)
        assertEquals(5000L, repo.getLastRecordTime())
    }
}
