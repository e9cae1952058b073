package app.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One message of a group chat, a row of the prepackaged group_message table. [type] says how it shows: 1 a text
 * ([label]), 2 a red packet still closed, 6 one that was opened, 3 a picture ([secondaryImageUrl]). [text] is the
 * sender's name, [imageUrl] the sender's avatar (the group's icon when empty).
 */
@Entity(tableName = "group_message")
data class GroupMessage(
    @PrimaryKey @ColumnInfo(name = "_id") val messageId: Int?,
    var type: Int?,
    val text: String?,
    val label: String?,
    val imageUrl: String?,
    val secondaryImageUrl: String?
)
