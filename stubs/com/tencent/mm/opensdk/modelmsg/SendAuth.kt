// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a sign-in service: see openapi/WXAPIFactory.kt.
package com.tencent.mm.opensdk.modelmsg

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

/** The sign-in ("auth") request and its answer: an authorisation code for the app's server, and the request's state. */
class SendAuth private constructor() {
    class Req : BaseReq() {
        @JvmField
        var scope: String? = null

        @JvmField
        var state: String? = null
    }

    class Resp : BaseResp() {
        @JvmField
        var code: String? = null

        @JvmField
        var state: String? = null
    }
}
