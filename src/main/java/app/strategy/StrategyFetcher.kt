/*
 * Requests a strategy from a server and passes it to SdkFacade, then reports the result through
 * one of two callbacks. fetch builds a request that carries the common parameters. It then
 * launches a coroutine in a scope built from the process lifecycle owner. Inside it, the request
 * goes through ApiSigner and the call becomes a flow of CommonResponse. A 200 code leads to
 * parsing, decoding and storing the payload; any other code or an error in the flow calls
 * onFailed.
 */
package app.strategy

import ads.sdk.LogMessages
import ads.sdk.SdkFacade
import androidx.core.app.proto.AdSetting
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.ScopeHelper
import app.base.FlowUtils
import app.base.TypeTokens
import app.logging.AdLogger
import app.request.ApiSigner
import app.request.CommonParams
import ZenmeTix.StringUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

object StrategyFetcher {
    fun fetch(onSuccess: () -> Unit, onFailed: () -> Unit) {
        AdLogger.log(StringUtils.process("", ""))
        val req = AdSetting.GetAlnoLixRequest.newBuilder()
            .setCommon(CommonParams.build()).build()
        val owner = ProcessLifecycleOwner.get()
        val scope = ScopeHelper.lifecycleScopeOf("", "", owner, owner)
        // fetch returns at once, and the callbacks run later inside this coroutine once the
        // trailing collect() drains the flow.
        scope.launch {
            val call = ApiSigner.request(StringUtils.process("", ""), req)
            val typeRef = TypeTokens.of(Response.CommonResponse::class.java)
            FlowUtils.toFlow("", "", typeRef, call, typeRef).onEach { common ->
                if (common.code == 200) {
                    val data = AdSetting.GetAlnoLixResponse.parseFrom(common.data.value)
                    val strategy = ApiSigner.decode(data.strategy)
                    AdLogger.log(LogMessages.format("", "", StringBuilder(), strategy))
                    // The strategy is stored before onSuccess runs, so the callback can expect
                    // SdkFacade to hold it already.
                    SdkFacade.setStrategy(strategy)
                    onSuccess()
                } else {
                    AdLogger.log(StringUtils.process("", "") + common.code)
                    onFailed()
                }
            }.catch { e ->
                AdLogger.log(StringUtils.process("", "") + e.message)
                // Because onSuccess runs inside onEach, an exception it throws also ends up here,
                // and onFailed then runs after onSuccess.
                onFailed()
            }.collect()
        }
    }
}
