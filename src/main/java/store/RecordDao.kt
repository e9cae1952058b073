package store

import app.data.store.GroupMessageDao

/** The group message DAO under the name MessageDatabase_Impl hands out (its Java code can't name a typealias). */
interface RecordDao : GroupMessageDao
