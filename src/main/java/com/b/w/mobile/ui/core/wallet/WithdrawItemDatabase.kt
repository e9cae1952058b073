/*
 * Room database, schema version 1, with one CacheEntry table reached through its CacheEntryDao;
 * the schema is not exported.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.room.Database
import androidx.room.RoomDatabase
import app.reward3.CacheEntry
import app.reward3.CacheEntryDao

@Database(entities = [CacheEntry::class], version = 1, exportSchema = false)
abstract class WithdrawItemDatabase : RoomDatabase() {
    abstract val itemDao: CacheEntryDao
}
