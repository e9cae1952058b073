/*
 * Room entity for one quiz row, pairing the question text with one correct and one incorrect
 * answer in the question_answer table.
 */
package app.quiz.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "question_answer")
data class Question(
    @PrimaryKey(autoGenerate = true)
    val id: Int,

    // ===== 题目 =====
    @ColumnInfo(name = "question")
    val questionText: String,

    // ===== 正确答案 =====
    @ColumnInfo(name = "answer_0")
    val answerCorrect: String,

    // ===== 错误答案 =====
    @ColumnInfo(name = "answer_1")
    val answerIncorrect: String
)
