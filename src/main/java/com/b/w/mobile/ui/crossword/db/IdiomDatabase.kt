/*
 * Room database with a single Idiom table at schema version 1, reached through getIdiomDao.
 */
package com.b.w.mobile.ui.crossword.db

import dao.Idiom
import app.dao2.IdiomDao

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Idiom::class], version = 1, exportSchema = false)
abstract class IdiomDatabase : RoomDatabase() {
    abstract fun getIdiomDao(): IdiomDao
}
