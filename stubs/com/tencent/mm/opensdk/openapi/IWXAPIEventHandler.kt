// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a sign-in service: see WXAPIFactory.kt.
package com.tencent.mm.opensdk.openapi

import com.tencent.mm.opensdk.modelbase.BaseResp

/** Hears WeChat's answers that [IWXAPI.handleIntent] reads from the entry activity's intent. */
interface IWXAPIEventHandler {
    fun onResp(resp: BaseResp)
}
