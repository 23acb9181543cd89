/*
 * Room suspend queries over time_record. Every range is half-open on startTime: it includes the
 * start and excludes the end. A record starting exactly at endTime belongs to the next range, so
 * back-to-back ranges never count it twice. A record that starts before the range but runs into it
 * is not included.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean

/**
 * Lists come newest first. A record belongs to a time range when it starts within it.
 */
@Dao
interface TimeRecordDao {
    @Query("DELETE FROM time_record")
    suspend fun deleteAll()

    /**
     * Lists every record, newest start first.
     */
    @Query("SELECT * FROM time_record ORDER BY startTime DESC")
    suspend fun getAll(): List<TimeRecordBean>

    /** The first record ever made (earliest start). */
    @Query("SELECT * FROM time_record ORDER BY startTime ASC LIMIT 1")
    suspend fun getFirst(): TimeRecordBean?

    /** The newest record. */
    @Query("SELECT * FROM time_record ORDER BY startTime DESC LIMIT 1")
    suspend fun getCurrent(): TimeRecordBean?

    @Query("SELECT * FROM time_record WHERE activityId = :activityId ORDER BY startTime DESC")
    suspend fun getByActivityId(activityId: Long): List<TimeRecordBean>

    @Query("SELECT * FROM time_record WHERE categoryId = :categoryId ORDER BY startTime DESC")
    suspend fun getByCategoryId(categoryId: Long): List<TimeRecordBean>

    /**
     * Example: with startTime 0 and endTime 86400000, a record starting at 86399999 is included
     * and one starting at 86400000 is not. If endTime is not greater than startTime, the list is
     * empty.
     */
    @Query("SELECT * FROM time_record WHERE startTime >= :startTime AND startTime < :endTime ORDER BY startTime DESC")
    suspend fun getBetween(startTime: Long, endTime: Long): MutableList<TimeRecordBean>

    /**
     * The same half-open range, limited to one activity.
     */
    @Query("SELECT * FROM time_record WHERE activityId = :activityId AND startTime >= :startTime AND startTime < :endTime ORDER BY startTime DESC")
    suspend fun getByActivityBetween(activityId: Long, startTime: Long, endTime: Long): List<TimeRecordBean>

    /**
     * The same half-open range, limited to one category.
     */
    @Query("SELECT * FROM time_record WHERE categoryId = :categoryId AND startTime >= :startTime AND startTime < :endTime ORDER BY startTime DESC")
    suspend fun getByCategoryBetween(categoryId: Long, startTime: Long, endTime: Long): MutableList<TimeRecordBean>

    /** A record saved again (same id) replaces the stored one. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(record: TimeRecordBean): Long

    /**
     * Room matches the record by primary key; if no row has that key, nothing changes.
     */
    @Update
    suspend fun update(record: TimeRecordBean)

    /**
     * Each record is matched by its own primary key; records not yet stored are skipped.
     */
    @Update
    suspend fun updateAll(records: List<TimeRecordBean>)

    @Delete
    suspend fun delete(record: TimeRecordBean)

    /**
     * The total row count. It bounds the offsets at which queryPage still returns rows.
     */
    @Query("SELECT COUNT(*) FROM time_record")
    suspend fun countAll(): Int

    /**
     * Arguments bind by name, so offset coming first in the signature does not matter. Example:
     * offset 20 and limit 20 give the 21st to 40th newest records. An offset past the end gives an
     * empty list.
     */
    @Query("SELECT * FROM time_record ORDER BY startTime DESC LIMIT :limit OFFSET :offset")
    suspend fun queryPage(offset: Int, limit: Int): List<TimeRecordBean>
}
