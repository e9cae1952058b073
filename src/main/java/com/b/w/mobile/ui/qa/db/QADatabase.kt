package com.b.w.mobile.ui.qa.db

import app.quiz.db.Question
import quiz.QuestionDao
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Question::class], version = 1, exportSchema = false)
abstract class QADatabase : RoomDatabase() {
    abstract fun qaDao(): QuestionDao
}
