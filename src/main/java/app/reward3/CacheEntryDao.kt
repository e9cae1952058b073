/*
 * Room DAO for the wallet's withdraw amounts. It has suspending insert, delete and update, a Flow
 * of all rows, and a non-suspending lookup by flag.
 */
package app.reward3

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface CacheEntryDao {
    @Insert
    suspend fun insert(entity: CacheEntry)

    @Delete
    suspend fun delete(entity: CacheEntry)

    @Update
    suspend fun update(entity: CacheEntry)

    fun observeAll(): Flow<List<CacheEntry>>

    fun findByFlag(flag: String?): List<CacheEntry>
}
