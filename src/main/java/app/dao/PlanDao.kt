/*
 * Room suspend queries over the plan table.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.norroren.timeRecorder.plan.planList.PlanBean

@Dao
interface PlanDao {
    /**
     * The table name is in backticks because PLAN is an SQLite keyword.
     */
    @Query("DELETE FROM `plan`")
    suspend fun deleteAll()

    /**
     * Newest createTime comes first.
     */
    @Query("SELECT * FROM `plan` ORDER BY createTime DESC")
    suspend fun getAll(): List<PlanBean>

    /**
     * Returns the row id of the new plan.
     */
    @Insert
    suspend fun insert(plan: PlanBean): Long

    @Query("SELECT * FROM `plan` WHERE id = :id")
    suspend fun getById(id: Long): PlanBean?

    @Update
    suspend fun update(plan: PlanBean)

    @Delete
    suspend fun delete(plan: PlanBean)
}
