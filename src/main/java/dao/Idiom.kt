package dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "idiom_bank") // 💡 指定表名
data class Idiom(
    @PrimaryKey(autoGenerate = true) // 💡 设置为主键，且自动递增
    val id: Int,

    @ColumnInfo(name = "first_word") // 💡 映射到原表的 first_word 字段
    val firstWord: String,

    @ColumnInfo(name = "second_word") // 💡 映射到原表的 second_word 字段
    val secondWord: String
)
