package com.b.w.mobile.ui.crossword.db

import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WordDatabaseTest {

    // The app names the database and its asset with hidden strings; here they get plain names to check that the
    // shipped data file opens with WordDatabase's schema.
    @Test
    fun theShippedCrosswordDataOpensAsTheWordDatabase() {
        val app = RuntimeEnvironment.getApplication()
        val database = Room.databaseBuilder(app, WordDatabase::class.java, "word-test.db")
            .createFromAsset("crossword.db").allowMainThreadQueries().build()
        val count = database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM word_bank").use {
            it.moveToFirst()
            it.getInt(0)
        }
        assertEquals(10, count)
        database.close()
    }
}
