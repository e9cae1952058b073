package testsupport

import adsdk.AdSdk
import ads.sdk.ActivityProvider
import ads.sdk.ClusterConfig
import ads.sdk.SdkFacade
import android.app.Activity
import android.app.Application
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.UserLogin
import app.account.UserSessionManager
import app.provider.AppContextHolder
import app.valritro.CommonParams
import backend.BackendServer
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import network5.Network5Adapter
import org.robolectric.RuntimeEnvironment
import storage.KeyValueStore
import storage.MmkvStorage

/** What the tests set up as the app's start would: its stores, its backend, its ad layer, a signed-in user. */
object TestSetup {
    /** The context holder and the MMKV key-value store. */
    fun stores(app: Application = RuntimeEnvironment.getApplication()) {
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
    }

    /** Starts the backend stand-in on a free port and points the app at it. */
    fun startBackend() {
        System.setProperty("TestBaseUrl", "http://127.0.0.1:${BackendServer.start(0)}/")
    }

    fun stopBackend() {
        BackendServer.stop()
        System.clearProperty("TestBaseUrl")
    }

    /** The ad layer as the Application starts it, with one platform (5) that shows its ads over [current]. */
    fun adSdk(app: Application, current: () -> Activity?) {
        AdSdk.init(app, ClusterConfig.ClusterConfigBuilder().setActivityGetter(object : ActivityProvider {
            override fun getCurrentActivity(): Activity? = current()
        }).build())
        AdSdk.registerAdapter(5, Network5Adapter())
    }

    /** A strategy in which platform 5 serves the reward video slot 2000. */
    fun rewardVideoStrategy() = SdkFacade.setStrategy(
        """{"platforms": [5], "platformNames": {"5": "100005"},
           "slots": [{"slotId": 2000, "fallback": {"items": [{"type": 5, "adId": "2000005", "requestId": "100"}]}}]}""",
    )

    /** Signs a user in with a WeChat code at the backend and loads their info. */
    fun signIn() = runBlocking {
        UserSessionManager.loginCoroutine(
            UserLogin.UserLoginReq.newBuilder().setCommon(CommonParams.build()).setPlatform(1).setCode("wx").build(), null
        )
        UserSessionManager.fetchUserInfoRequest(GetUinfo.GetUserInfoReq.newBuilder().setCommon(CommonParams.build()).build(), null)
    }
}
