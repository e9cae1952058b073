/*
 * Room queries on group_message by _id: an exact match, every row at or below an id, and setting
 * one row's type to 6.
 */
package app.data.store

import androidx.room.Dao
import androidx.room.Query
import app.chat.GroupMessage

@Dao
interface GroupMessageDao {


    @Query("SELECT * FROM group_message WHERE _id=:id")
    fun findById(id: Int): List<GroupMessage>


    @Query("SELECT * FROM group_message WHERE _id<=:id")
    fun findUpToId(id: Int): List<GroupMessage>


    @Query("UPDATE group_message SET type=6 WHERE _id=:id")
    fun markAsType6(id: Int)
}
