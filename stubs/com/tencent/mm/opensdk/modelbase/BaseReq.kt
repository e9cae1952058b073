// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a sign-in service: see openapi/WXAPIFactory.kt.
package com.tencent.mm.opensdk.modelbase

/** A request the app sends to WeChat. */
abstract class BaseReq

/** WeChat's answer to a request: [errCode] is one of [ErrCode]. */
abstract class BaseResp {
    @JvmField
    var errCode: Int = ErrCode.ERR_OK

    object ErrCode {
        const val ERR_OK = 0
        const val ERR_USER_CANCEL = -2
        const val ERR_AUTH_DENIED = -4
    }
}
