// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a sign-in service that can't be had here. WeChat is
// taken as installed and as signing the user in at once: an auth request is answered, as WeChat answers, by
// starting the app's entry activity <package>.wxapi.WXEntryActivity with a fresh authorisation code and the request's
// state; handleIntent reads that answer back for the activity. Only the members the app calls.
package com.tencent.mm.opensdk.openapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.util.UUID

interface IWXAPI {
    val isWXAppInstalled: Boolean

    fun sendReq(req: BaseReq): Boolean

    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean
}

object WXAPIFactory {
    @JvmStatic
    fun createWXAPI(context: Context, appId: String?, checkSignature: Boolean): IWXAPI = StandInApi(context)

    private const val EXTRA_ERR_CODE = "_wxapi_baseresp_errcode"
    private const val EXTRA_CODE = "_wxapi_sendauth_resp_token"
    private const val EXTRA_STATE = "_wxapi_sendauth_resp_state"

    private class StandInApi(private val context: Context) : IWXAPI {
        override val isWXAppInstalled: Boolean get() = true

        override fun sendReq(req: BaseReq): Boolean {
            if (req !is SendAuth.Req) return false
            val intent = Intent().setClassName(context.packageName, context.packageName + ".wxapi.WXEntryActivity")
                .putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK)
                .putExtra(EXTRA_CODE, UUID.randomUUID().toString())
                .putExtra(EXTRA_STATE, req.state)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        }

        override fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean {
            if (!intent.hasExtra(EXTRA_ERR_CODE)) return false
            handler.onResp(SendAuth.Resp().apply {
                errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK)
                code = intent.getStringExtra(EXTRA_CODE)
                state = intent.getStringExtra(EXTRA_STATE)
            })
            return true
        }
    }
}
