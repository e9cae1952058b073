/*
 * Room database holding only the Word entity at schema version 1; getWordDao gives its access
 * object.
 */
package com.b.w.mobile.ui.crossword.db

import dao.Word
import app.dao2.WordDao

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [Word::class], version = 1, exportSchema = false
)
abstract class WordDatabase : RoomDatabase() {
    abstract fun getWordDao(): WordDao
}
