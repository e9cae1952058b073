/*
 * Lazily opens the withdraw item Room database and exposes its DAO. The first read of dao builds
 * the database, and a creation callback seeds it with default items drawn from the configured
 * withdraw amounts.
 */
package app.reward3

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.base.ConfigManager
import app.base.ScopeHelper
import ZenmeTix.StringUtils
import app.util2.AppSettings
import com.b.w.mobile.ui.core.wallet.WithdrawItemDatabase
import kotlinx.coroutines.launch

object WithdrawDatabaseHolder {


    /**
     * The lambda reads callback only when it first runs, and by then the object's initializer has
     * already assigned it below.
     */
    private val databaseLazy = lazy {
        val context = AppSettings.context!!
        Room.databaseBuilder(context, WithdrawItemDatabase::class.java, StringUtils.decode("", "")).addCallback(callback).build()
    }

    private val database: WithdrawItemDatabase by databaseLazy

    private val daoLazy = lazy {
        database.itemDao
    }

    val dao: CacheEntryDao by daoLazy

    // Seeds the default withdraw items when the database is first created.
    private val callback = object : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            val lifecycleOwner = ProcessLifecycleOwner.get()
            val scope = ScopeHelper.lifecycleScopeOf("", "", lifecycleOwner, lifecycleOwner)
            scope.launch {
                // A null or empty configured list falls back to 5000 and 10000.
                val amounts = ConfigManager.getSettings().withdrawAmounts?.takeIf { it.isNotEmpty() }
                    ?: listOf(5000, 10000)
                amounts.map {
                    // The sixth argument is the amount divided by ten with integer division, so
                    // 5000 gives 500 and 10005 gives 1000.
                    CacheEntry(0, it, it, null, 2, it / 10, false, true, false, false)
                }.forEach {
                    dao.insert(it)
                }
            }
        }
    }

}
