/*
 * Sends two signed requests and updates shared login state from the replies. Each function builds
 * or receives a protobuf request, signs it through ApiSigner, posts it with HttpFlows and suspends
 * while collecting the resulting flow. A response code of 200 counts as success and anything else
 * as failure. loadCoroutine parses the payload as LoadResp and sets loggedIn from its logined
 * field. loginCoroutine sets loggedIn to true and reports the outcome through the optional
 * callback.
 */
package app.account

import PrefsManager.Preferences
import androidx.core.app.proto.Load
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserLogin
import app.ads.AdLogger
import app.game.Tracker
import app.http.HttpFlows
import app.base.TypeTokens
import app.request.ApiSigner
import app.request.CommonParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * 用户信息管理
 * 负责用户信息的加载和更新
 */
object UserSessionManager {
    
    /**
     * 加载请求
     */
    suspend fun loadCoroutine(ecpm: Int) {
        // 构建请求
        val request = Load.LoadReq.newBuilder()
            .setCommon(CommonParams.instance.common())
            .setEcpm(ecpm)
            .build()
        
        // 调用接口
        val requestBody = ApiSigner.instance.call(Strings.StringUtils.process("", ""), request)
        val responseType = TypeTokens.of(Response.CommonResponse::class.java)
        val flow: Flow<Response.CommonResponse> = 
            HttpFlows.post("", "", responseType, requestBody, responseType)
        
        // catch only handles exceptions thrown upstream by the request flow; on such an error a
        // false flag is stored, as in the non-200 branch below.
        flow.catch { e ->
            // 错误处理
            Preferences.get().put(Strings.StringUtils.process("", ""), false)
        }.collect { response ->
            if (response.code == 200) {
                // 成功
                Preferences.get().put(Strings.StringUtils.process("", ""), true)
                // A parse failure here is thrown inside collect, which the upstream catch does not
                // cover, so it propagates out of loadCoroutine.
                val loadResp = Load.LoadResp.parseFrom(response.data.value.toByteArray())
                
                AdLogger.log(Strings.StringUtils.process("", "") + loadResp)
                
                // 更新全局变量
                loggedIn.value = loadResp.getLogined() == 1
            } else {
                // 失败
                AdLogger.log(Strings.StringUtils.process("", ""))
                Preferences.get().put(Strings.StringUtils.process("", ""), false)
            }
        }
    }
    
    /**
     * 登录请求
     */
    suspend fun loginCoroutine(body: UserLogin.UserLoginReq, loginCallback: AgreementCallback?) {
        // 调用接口
        val requestBody = ApiSigner.instance.call(Strings.StringUtils.process("", ""), body)
        val responseType = TypeTokens.of(Response.CommonResponse::class.java)
        val flow: Flow<Response.CommonResponse> = 
            HttpFlows.post("", "", responseType, requestBody, responseType)
        
        // On an upstream exception the callback is rejected; if loginCallback is null, nobody is
        // notified.
        flow.catch { e ->
            // 错误处理
            loginCallback?.onReject()
        }.collect { response ->
            if (response.code == 200) {
                // 成功
                Tracker.track(Strings.StringUtils.process("", ""))
                Preferences.get().put(Strings.StringUtils.process("", ""), true)
                
                // 更新全局变量
                loggedIn.value = true
                // onAccept runs after loggedIn is set, so the callback observes the logged-in
                // state.
                loginCallback?.onAccept()
            } else {
                // 失败
                Tracker.track(Strings.StringUtils.process("", "") + response.code)
                // The tracked text ends with the response code, e.g. a code of 401 appends "401".
                loginCallback?.onReject()
            }
        }
    }
}
