package neo.android.ctscroge.tjb.wxapi

import android.app.Activity
import android.os.Bundle
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.result.ResultInfo
import app.result.WxLoginManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat answers the app's sign-in request here (WeChat's convention: <package>.wxapi.WXEntryActivity); the answer
 * goes on the event bus as a [ResultInfo] to the screen that asked, and the activity closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, WxLoginManager.appId, false).handleIntent(intent, this)
        finish()
    }

    override fun onResp(resp: BaseResp) {
        val auth = resp as? SendAuth.Resp
        ServiceLocator.get(EventBus::class.java)
            .post(ResultInfo::class.java.name, ResultInfo(resp.errCode, auth?.code, auth?.state), 0)
    }
}
