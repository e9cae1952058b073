/*
 * Room database with the Question entity at schema version 1, reached through QuestionDao; no
 * schema is exported.
 */
package com.b.w.mobile.ui.qa.db

import app.quiz.db.Question
import app.quiz.db.QuestionDao
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Question::class], version = 1, exportSchema = false)
abstract class QADatabase : RoomDatabase() {
    abstract fun qaDao(): QuestionDao
}
