/*
 * Sends signed prepayment requests and reports each outcome to a caller-supplied callback. Both
 * suspend functions sign the request body through ServiceLocator, pass it to FlowUtils.mergeFlows
 * and collect the resulting CommonResponse flow. prePayAllFlow handles errors and responses
 * inline, while prePayFlow hands them to separate handler objects. The object-level rateFlow and
 * successCount are shared state that a successful prePayAllFlow updates.
 */
package app.reward3

import prefs.PrefsManager
import text.Strings
import logs.AdLogs
import app.account.UserSessionManager
import app.base.BaseUi.FlowUtils
import app.base.BaseUi.TypeTokens
import app.request.ServiceLocator
import androidx.core.app.proto.PrePay.PrePayReq
import androidx.core.app.proto.PrePayAll.PrePayAllReq
import androidx.core.app.proto.Response.CommonResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch

object WalletManager {
    private val rateFlow = MutableStateFlow(0)
    /**
     * Seeded from preferences when the object is first used; each success writes it back, so the
     * count carries across restarts.
     */
    private val successCount = MutableStateFlow(PrefsManager.get().getInt(Strings.decode("", ""), 0))

    suspend fun prePayAllFlow(body: PrePayAllReq, withdrawCallback: WithdrawErrorListener?) {
        val request = ServiceLocator.sign(Strings.decode("", ""), body)
        // the same response type token is passed twice
        val responseType = TypeTokens.of(CommonResponse::class.java)
        FlowUtils.mergeFlows(appKey = Strings.decode("", ""), privateKey = Strings.decode("", ""),
            responseType, request,
            responseType)
            .catch {
                // An exception anywhere upstream is reported as FAILED, and no state is changed.
                withdrawCallback?.onError(WithdrawErrorCode.FAILED, Strings.decode("", ""))
            }
            .collect {
                // Code 600076 is handled exactly like 200.
                if (it.code == 200||it.code == 600076) {
                    successCount.value += 1
                    PrefsManager.get().putInt(Strings.decode("", ""), successCount.value)
                    UserSessionManager.clearEcpmCount()
                    // The rate is logged before the reset below, so the log shows the value as it
                    // stood at the time of this success.
                    AdLogs.logger.log(Strings.decode("", "") + rateFlow.value)
                    rateFlow.value = 0
                    // Success is also delivered through onError, with SUCCESS as its code.
                    withdrawCallback?.onError(WithdrawErrorCode.SUCCESS, Strings.decode("", ""))
                } else {
                    withdrawCallback?.onError(WithdrawErrorCode.FAILED, it.msg)
                }
            }
    }



    suspend fun prePayFlow(body: PrePayReq, withdrawCallback: WithdrawCallback, walletItemData: CacheEntry) {
        val request = ServiceLocator.sign(Strings.decode("", ""), body)
        // the same response type token is passed twice
        val responseType = TypeTokens.of(CommonResponse::class.java)
        FlowUtils.mergeFlows(appKey = Strings.decode("", ""), privateKey = Strings.decode("", ""),
            responseType, request,
            responseType)
            .catch(WithdrawFailureHandler(withdrawCallback, walletItemData))
            .collect(PrePayResponseCollector(withdrawCallback, walletItemData))
    }
    class SuffixNumberComparator : Comparator<CoinState> {
        override fun compare(
            s1: CoinState?,
            s2: CoinState?
        ): Int {
            // A null CoinState, additional or name gives null, and compareValues orders null
            // before any number; a last segment that is not numeric makes toInt throw
            // NumberFormatException.
            val a = s1?.additional?.name?.split(Strings.decode("", ""))?.last()?.toInt()
            val b = s2?.additional?.name?.split(Strings.decode("", ""))?.last()?.toInt()
            return compareValues(a,b)
        }
    }
    object Drainer: FlowCollector<String> {
        /**
         * Discards every value, so drain has no effect.
         */
        override suspend fun emit(value: String) {}
        suspend fun drain(string: String) {
            emit(string)
        }
    }

    class EmptyFlowErrorHandler {
        /**
         * Does nothing, so any throwable passed in is swallowed.
         */
        suspend operator fun invoke(flow: FlowCollector<CommonResponse>, t: Throwable) {
        }
    }
}
