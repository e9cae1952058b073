/*
 * Counts accepted withdraw responses and reacts to task records and to withdraw outcomes.
 * TaskLambda matches a record's type and starts either an item load or a record sync in the
 * background. ResponseCollector receives each response from a flow and reports success or failure
 * to an optional listener. On success it also raises and stores the counter, and in either case it
 * may then delete the wallet item from the withdraw database. WithdrawFailureHandler reports
 * failure when the flow throws instead.
 */
package app.reward3

import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads2.TaskRecord
import com.b.w.mobile.ui.core.getUserRole
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import scope.LifecycleScopes
import storage.StoreProvider
import ZenmeTix.StringUtils

object WalletManager {
    /**
     * Starts from zero in memory; each accepted response increments it and writes the new value to
     * the store.
     */
    private var adCountFlow = MutableStateFlow(0)

    object TaskLambda : (TaskRecord) -> Unit {
        override fun invoke(record: TaskRecord) {
            when {
                // Only the first matching branch runs. Its work is launched on Dispatchers.IO in a
                // scope obtained for the process lifecycle owner, so invoke returns before the
                // work finishes.
                record.type == StringUtils.process("", "") -> {
                    val owner = ProcessLifecycleOwner.get()
                    LifecycleScopes.scopeOf("", "", owner, owner).launch(Dispatchers.IO) {
                        WalletManager.loadItems()
                    }
                }
                record.type == StringUtils.process("", "") -> {
                    val owner = ProcessLifecycleOwner.get()
                    LifecycleScopes.scopeOf("", "", owner, owner).launch(Dispatchers.IO) {
                        WalletManager.syncRecords(RecordCollector())
                    }
                }
            }
        }
    }

    class ResponseCollector(
        private val withdrawCallback: WithdrawErrorListener?,
        private val walletItemData: WalletItem
    ) : FlowCollector<Response.CommonResponse> {

        override suspend fun emit(value: Response.CommonResponse) {
            handleResponse(value)
        }

        private suspend fun handleResponse(response: Response.CommonResponse) {
            when {
                // 600076 is treated the same as 200
                (response.code == 200 || response.code == 600076) -> {
                    // The counter is incremented and stored before the listener is called.
                    adCountFlow.value++
                    StoreProvider.get().putInt(StringUtils.process("", ""), adCountFlow.value)
                    withdrawCallback?.onWithdrawResult(WithdrawErrorCode.SUCCESS, walletItemData)
                    // for this role only limited items with an amount of 30 are removed
                    if (getUserRole() == StringUtils.process("", "")) {
                        if (!walletItemData.isLimited || walletItemData.amount != 30) {
                            // Returning here keeps the item in the database, while every other
                            // role always falls through to deletion.
                            return
                        }
                    }
                    val owner = ProcessLifecycleOwner.get()
                    LifecycleScopes.scopeOf("", "", owner, owner).launch(Dispatchers.IO) {
                        // The delete is launched without waiting, so the listener has already
                        // heard the result before the row is removed.
                        WithdrawDatabaseHolder.getDao().delete(walletItemData)
                    }
                }
                else -> {
                    // Any code other than 200 or 600076 lands here, yet the item is still deleted
                    // under the same role rule as on success.
                    withdrawCallback?.onWithdrawResult(WithdrawErrorCode.FAILED, walletItemData)
                    // for this role only limited items with an amount of 30 are removed
                    if (getUserRole() == StringUtils.process("", "")) {
                        if (!walletItemData.isLimited || walletItemData.amount != 30) {
                            return
                        }
                    }
                    val owner = ProcessLifecycleOwner.get()
                    LifecycleScopes.scopeOf("", "", owner, owner).launch(Dispatchers.IO) {
                        WithdrawDatabaseHolder.getDao().delete(walletItemData)
                    }
                }
            }
        }
    }

    class WithdrawFailureHandler(
        private val withdrawCallback: WithdrawErrorListener?,
        private val walletItemData: WalletItem
    ) {
        /**
         * The collector and the cause are both unused. Nothing is emitted and no delete is
         * launched, so the item stays in the database.
         */
        suspend operator fun invoke(collector: FlowCollector<Response.CommonResponse>, cause: Throwable) {
                withdrawCallback?.onWithdrawResult(WithdrawErrorCode.FAILED, walletItemData)
        }
    }
}
