/*
 * Exercises WalletManager.withdraw against a backend server started on a free port, with a user
 * logged in and their info fetched in setUp. The helpers send raw protobuf requests: earn reports
 * a video task and returns the coins granted, and serverCoins reads the balance from the JSON in
 * the user info's extra field. withdraw turns the listener callback into a return value by idling
 * the looper until it fires. One test withdraws one coin less than was earned; the other asks for
 * one coin more than was earned.
 */
package app.reward3

import android.os.Looper
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.RewardAmount
import androidx.core.app.proto.UserLogin
import app.account.UserSessionManager
import app.base.FlowUtils
import app.base.TypeTokens
import app.provider.AppContextHolder
import app.request.ApiSigner
import app.request.CommonParams
import backend.BackendServer
import com.google.protobuf.MessageOrBuilder
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.KeyValueStore
import storage.MmkvStorage

/** The withdraw calls of [WalletManager] against the stand-in backend, for a user logged in through UserSessionManager. */
@RunWith(RobolectricTestRunner::class)
class WalletManagerTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        val port = BackendServer.start(0)
        System.setProperty("TestBaseUrl", "http://127.0.0.1:$port/")
        runBlocking {
            val login = UserLogin.UserLoginReq.newBuilder().setCommon(CommonParams.build()).setPlatform(1).setCode("wx").build()
            UserSessionManager.loginCoroutine(login, null)
            val info = GetUinfo.GetUserInfoReq.newBuilder().setCommon(CommonParams.build()).build()
            UserSessionManager.fetchUserInfoRequest(info, null)
        }
    }

    @After
    fun tearDown() {
        BackendServer.stop()
        System.clearProperty("TestBaseUrl")
    }

    /**
     * Signs one request through ApiSigner, sends it through FlowUtils and takes the first
     * CommonResponse; runBlocking makes each helper synchronous.
     */
    private fun rpc(req: MessageOrBuilder): CommonResponse = runBlocking {
        val type = TypeTokens.of(CommonResponse::class.java)
        FlowUtils.mergeFlows("", "", type, ApiSigner.buildRequest("", req), type).first()
    }

    private fun serverCoins(): Int {
        val resp = rpc(GetUinfo.GetUserInfoReq.newBuilder().setCommon(CommonParams.build()).build())
        // The coins are not a proto field but a key in the JSON string carried in extra.
        return JSONObject(GetUinfo.GetUserInfoResp.parseFrom(resp.data.value).extra).getInt("coins")
    }

    private fun earn(): Int {
        val resp = rpc(
            RewardAmount.TaskReportRequest.newBuilder().setCommon(CommonParams.build()).setUuid("u").setSlotid(2000)
                .setPr(5000).setTaskNo("video").setOpenId(UserSessionManager.userInfoFlow.value!!.openid).build()
        )
        // Takes the amount of the first reward item only; an empty list would throw here.
        return RewardAmount.RewardAmountResponse.parseFrom(resp.data.value).rdList[0].amount.toInt()
    }

    private fun withdraw(item: CacheEntry): WithdrawErrorCode {
        var result: WithdrawErrorCode? = null
        // Besides capturing the code, the callback checks that the item handed back is the one
        // that was sent.
        WalletManager.withdraw(item, object : WithdrawErrorListener2 {
            override fun onWithdrawResult(errorCode: WithdrawErrorCode, withdrawItemData: CacheEntry) {
                assertEquals(item, withdrawItemData)
                result = errorCode
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper so a callback posted there can run, for up to ten seconds; if it
        // never fires, result!! throws.
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    private fun item(amount: Int) = CacheEntry(0, amount, amount, "", 1, 5, true, false, false, false)

    @Test
    fun withdrawOfAnAmountDeductsTheCoinsAndAddsARecord() {
        assertTrue(UserSessionManager.userInfoFlow.value!!.openid.isNotEmpty())
        val coins = earn()
        val count = WalletManager.countFlow.value

        // Example: if earn grants 5000 coins, a withdraw of 4999 succeeds and the server keeps 1
        // coin.
        assertEquals(WithdrawErrorCode.SUCCESS, withdraw(item(coins - 1)))
        assertEquals(1, serverCoins())
        // The local countFlow must also rise by one, so the withdraw is checked on the client as
        // well as on the server.
        assertEquals(count + 1, WalletManager.countFlow.value)

        val records = WithdrawalRecordViewModel(RuntimeEnvironment.getApplication())
        records.loadPage(1)
        val deadline = System.currentTimeMillis() + 10_000
        while (records.records.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Exactly one record is expected, holding the withdrawn amount, e.g. [4999].
        assertEquals(listOf(coins - 1), records.records.value!!.map { it.amount })
    }

    @Test
    fun withdrawBeyondTheCoinsFailsAndDeductsNothing() {
        val coins = earn()
        // Asking for one coin more than was earned, e.g. 5001 of 5000, must fail and leave the
        // server balance untouched.
        assertEquals(WithdrawErrorCode.FAILED, withdraw(item(coins + 1)))
        assertEquals(coins, serverCoins())
    }
}
