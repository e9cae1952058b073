package com.b.w.mob.ui.noviceaward.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.dao.NoviceAwardTask
import app.dao.NoviceAwardTaskDao

/** The novice award's day tasks (see the given NoviceAwardDayTaskDatabase_Impl). */
@Database(entities = [NoviceAwardTask::class], version = 1, exportSchema = false)
abstract class NoviceAwardDayTaskDatabase : RoomDatabase() {
    abstract fun dayTaskDao(): NoviceAwardTaskDao
}
