/*
 * Sends signed protobuf requests and turns each CommonResponse into session state. Each fetch
 * builds a call with ApiSigner, wraps it through ResponseFlows into a flow, logs upstream failures
 * with catch, and passes each response to a collector. An ECPM level is saved to prefs and
 * ecpmLevelFlow before ads are reset and the caller is notified. User info bytes are stored in
 * prefs and parsed into userInfoFlow.
 */
package app.account

import app.ads.AdLoader
import app.analytics.EventReporter
import http.ResponseFlows
import app.base.TypeTokens
import logging.AdLogger
import app.request.ApiSigner
import prefs.PrefsManager
import text.Strings
import androidx.core.app.proto.El.GetEcpmLevelReq
import androidx.core.app.proto.El.GetEcpmLevelResp
import androidx.core.app.proto.GetMarketingRisk.GetMarketingReq
import androidx.core.app.proto.GetMarketingRisk.GetMarketingResp
import androidx.core.app.proto.GetUinfo.GetUserInfoResp
import androidx.core.app.proto.Response.CommonResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * 用户会话管理器 - 用户会话状态管理（用户信息、ECPM等级）
 */
object UserSessionManager {
    suspend fun marketingRiskFetch(body: GetMarketingReq) {
        val call = ApiSigner.buildCall(Strings.decode("", ""), body)
        val type = TypeTokens.of(CommonResponse::class.java)
        // catch only handles exceptions from upstream of the collector, so request failures are
        // logged and the function returns normally; exceptions thrown inside the collector still
        // propagate.
        ResponseFlows.toFlow("", "", type, call, type)
            .catch { AdLogger.warn("${Strings.decode("", "")}$it") }
            .collect(MarketingRiskCollector)
    }

    /**
     * 获取ECPM等级并保存
     */
    suspend fun fetchEcpmLevel(
        body: GetEcpmLevelReq,
        onResult: (Int) -> Unit
    ) {
        val call = ApiSigner.buildCall(Strings.decode("", ""), body)
        val type = TypeTokens.of(CommonResponse::class.java)
        ResponseFlows.toFlow("", "", type, call, type)
            .catch { AdLogger.warn("${Strings.decode("", "")}$it") }
            .collect { cr ->
                when (cr.code) {
                    // The level is saved to prefs and published to ecpmLevelFlow before ads are
                    // reset and onResult runs, so the callback comes last.
                    200 -> {
                        EventReporter.trackPurchase(Strings.decode("", ""))
                        val purchaseParam = GetEcpmLevelResp.parseFrom(cr.data.value.toByteArray())
                        PrefsManager.instance().putInt(Strings.decode("", ""), purchaseParam.level)
                        ecpmLevelFlow.value = purchaseParam.level
                        AdLogger.debug("${Strings.decode("", "")}${purchaseParam.level}")
                        AdLoader.getInstanceHolder().resetAds()
                        onResult(purchaseParam.level)
                    }

                    else -> {
                        // Any code other than 200 is only logged, so onResult is never invoked and
                        // the caller gets no result.
                        AdLogger.error("${Strings.decode("", "")}${cr.msg}")
                    }
                }
            }
    }

    /**
     * Parses the payload only when the code is 200; the parsed result is neither stored nor
     * returned.
     */
    private object MarketingRiskCollector : FlowCollector<CommonResponse> {
        override suspend fun emit(cr: CommonResponse) {
            when (cr.code) {
                200 -> {
                    GetMarketingResp.parseFrom(cr.data.value.toByteArray())
                }
            }
        }
    }

    /**
     * 用户信息收集器
     */
    private class UserInfoCollector(
        private val userInfoCallback: UserInfoCallback?
    ) : FlowCollector<CommonResponse> {

        override suspend fun emit(cr: CommonResponse) {
            when (cr.code) {
                200 -> {
                    AdLogger.debug(Strings.decode("", ""))
                    // The raw bytes are saved before parsing, so they are stored even if parsing
                    // then throws.
                    PrefsManager.instance().putBytes(Strings.decode("", ""), cr.data.value.toByteArray())
                    userInfoFlow.value = GetUserInfoResp.parseFrom(cr.data.value.toByteArray())
                    userInfoCallback?.onUserInfoLoaded(userInfoFlow.value!!)
                }

                else -> {
                    AdLogger.debug(Strings.decode("", ""))
                    // A code other than 200 triggers onRequestStarted, the same callback the error
                    // handler uses.
                    userInfoCallback?.onRequestStarted()
                }
            }
        }
    }

    /**
     * 用户信息错误处理器
     */
    private class UserInfoErrorHandler(
        private val userInfoCallback: UserInfoCallback?
    ) {
        /**
         * Ignores the throwable and only calls onRequestStarted on the optional callback.
         */
        suspend operator fun FlowCollector<CommonResponse>.invoke(throwable: Throwable) {
            userInfoCallback?.onRequestStarted()
        }
    }
}
