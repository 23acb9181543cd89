/*
 * Room suspend queries over the category table. Room generates the implementation, so each call
 * must run from a coroutine.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.norroren.timeRecorder.category.CategoryBean

@Dao
interface CategoryDao {
    @Query("DELETE FROM category")
    suspend fun deleteAll()

    /**
     * Newest addRecordTime comes first.
     */
    @Query("SELECT * FROM category ORDER BY addRecordTime DESC")
    suspend fun getAll(): List<CategoryBean>

    /**
     * Null when no category has that name.
     */
    @Query("SELECT * FROM category WHERE name = :name")
    suspend fun getByName(name: String): CategoryBean?

    @Insert
    suspend fun insert(category: CategoryBean): Long

    /**
     * Null when no row has that id.
     */
    @Query("SELECT * FROM category WHERE id = :id")
    suspend fun getById(id: Long): CategoryBean?

    @Update
    suspend fun update(category: CategoryBean)

    /**
     * Room finds the row to delete by the bean's primary key.
     */
    @Delete
    suspend fun delete(category: CategoryBean)
}
