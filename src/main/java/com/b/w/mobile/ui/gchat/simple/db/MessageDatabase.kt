/*
 * Room database over GroupMessage rows; Room generates the subclass and the messageDao
 * implementation.
 */
package com.b.w.mobile.ui.gchat.simple.db

import app.chat.GroupMessage
import store.MessageDao
import Annotations.NonNull
import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Export is off, so Room writes no schema file.
 */
@Database(entities = [GroupMessage::class], exportSchema = false, version = 1)
abstract class MessageDatabase : RoomDatabase() {
    @NonNull
    abstract fun messageDao(): MessageDao
}
