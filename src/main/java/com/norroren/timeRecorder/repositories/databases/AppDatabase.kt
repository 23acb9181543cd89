/*
 * Room database over the four entity tables, reached through getInstance, which opens the file
 * time_recorder.db once per process and hands the same object to every later caller. The activity
 * DAO is built lazily from this database object.
 */
package com.norroren.timeRecorder.repositories.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.ActivityDao
import app.dao.ActivityDaoImpl
import app.dao.CategoryDao
import app.dao.PlanDao
import app.dao.TimeRecordDao
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.plan.planList.PlanBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean

/**
 * The app's Room database. The activity DAO is the project's own ActivityDaoImpl; Room
 * generates the others.
 */
@Database(
    entities = [ActivityBean::class, CategoryBean::class, PlanBean::class, TimeRecordBean::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    /**
     * by lazy is synchronized by default, so concurrent first calls still build only one
     * ActivityDaoImpl per database.
     */
    private val activityDaoImpl: ActivityDao by lazy { ActivityDaoImpl(this) }

    fun getActivityDao(): ActivityDao = activityDaoImpl

    abstract fun getCategoryDao(): CategoryDao

    abstract fun getPlanDao(): PlanDao

    abstract fun getTimeRecordDao(): TimeRecordDao

    companion object COMPANION {
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // Only the application context is kept, so passing in an activity does not keep
                // that activity alive.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "time_recorder.db")
                    .build().also { instance = it }
            }
    }
}
