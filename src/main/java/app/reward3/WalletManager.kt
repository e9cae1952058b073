/*
 * Keeps reward counters and the wallet table in step. Two function objects raise an ad count
 * stored through PrefsManager when amount or task records arrive. Two LoadCallback implementations
 * fill the wallet database with CacheEntry rows: each builds one seed entry from getCoinState,
 * adds createWalletItems only for a matching user role, and inserts every row on Dispatchers.IO.
 * loadItems passes its callback to runWithCallback, which decides when launchInsert runs.
 */
package app.reward3

import app.base.ScopeHelper
import app.reward2.AmountRecord
import app.reward2.TaskRecord
import androidx.lifecycle.ProcessLifecycleOwner
import com.b.w.mobile.ui.core.getUserRole
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PrefsManager
import ZenmeTix.StringUtils

object WalletManager {

    /**
     * Adds 2 to the value from getAdCount for every amount record and ignores the record's
     * contents; with a count of 3 it stores 5 under the key from StringUtils.process.
     */
    private object OffsetEventSender : (AmountRecord) -> Unit {
        override fun invoke(record: AmountRecord) {
            val cache = (WalletManager.getAdCount() + 2)
            PrefsManager.getStore()
                .putInt(StringUtils.process("", ""), cache)
        }
    }

    private object UpdateCountLambda : (TaskRecord) -> Unit {
        override fun invoke(record: TaskRecord) {
            // A task record with an empty position leaves the count unchanged; otherwise the count
            // rises by one, so 3 becomes 4.
            if (record.position.isNotEmpty()) {
                val count =
                    (WalletManager.getAdCount() + 1)
                PrefsManager.getStore()
                    .putInt(StringUtils.process("", ""), count)
            }
        }
    }

    private class LaunchOtherInsertCallback : LoadCallback {
        /**
         * Failures are ignored, so nothing is inserted or retried on that path.
         */
        override fun onFailed() {}

        override fun launchInsert() {
            val owner = ProcessLifecycleOwner.get()
            // The process-wide owner from ProcessLifecycleOwner is passed for both owner arguments
            // of lifecycleScopeOf.
            ScopeHelper.lifecycleScopeOf("", "", owner, owner)
                .launch(Dispatchers.IO) {
                    val list = mutableListOf<CacheEntry>()
                    val manager = WalletManager
                    list.add(
                        CacheEntry(
                            id = 0,
                            balance = 30,
                            amount = 30,
                            tasks = manager.getCoinState()?.additional?.name,
                            reward = 1,
                            rate = manager.getCoinState()?.additional?.count ?: 5,
                            magnet = false,
                            prize = false,
                            leader = false,
                            location = true
                        )
                    )
                    // Only users whose role equals the processed string get the extra wallet
                    // items; all others get just the single seed entry.
                    if (getUserRole() == StringUtils.process("", "")) {
                        list.addAll(manager.createWalletItems())
                    }
                    // Rows are inserted one at a time through the DAO.
                    list.forEach { item ->
                        WithdrawDatabaseHolder.WalletDatabaseProvider.getDao()
                            .insert(item)
                    }
                }
        }
    }

    // Collects the shared event flow; never returns normally.
    private suspend fun collectEvents() {
        eventFlow.collect(EventCollector)
    }

    private suspend fun loadItems() {
        val manager = WalletManager
        manager.runWithCallback(object : LoadCallback {
            override fun onFailed() {}

            override fun launchInsert() {
                val owner = ProcessLifecycleOwner.get()
                ScopeHelper.lifecycleScopeOf("", "", owner, owner)
                    .launch(Dispatchers.IO) {
                        val items = mutableListOf<CacheEntry>()
                        val walletManager = WalletManager
                        items.add(
                            CacheEntry(
                                id = 0,
                                balance = 30,
                                amount = 30,
                                tasks = walletManager.getCoinState()?.additional?.name,
                                reward = 1,
                                rate = walletManager.getCoinState()?.additional?.count ?: 5,
                                magnet = true,
                                prize = false,
                                leader = false,
                                location = false
                            )
                        )
                        if (getUserRole() == StringUtils.process("", "")) {
                            items.addAll(walletManager.createWalletItems())
                        }
                        items.forEach { item ->
                            WithdrawDatabaseHolder.WalletDatabaseProvider.getDao()
                                .insert(item)
                        }
                    }
            }
        })
    }
}
