/*
 * Drives the app's signed RPC path end to end against a local BackendServer, started on a free
 * port before each test and stopped after it. Every call goes through rpc, which signs a protobuf
 * request with ApiSigner, sends it through FlowUtils.mergeFlows and blocks for the first
 * CommonResponse. Small helpers built on rpc unwrap the reply's data bytes into typed messages or
 * a coin count. The tests cover login identity, coin crediting and deduction, error codes, the
 * signed URL's shape, the encrypted app config, and a call failing when no server listens.
 */
package app.request

import androidx.core.app.proto.GetAppCfg
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.RewardAmount
import androidx.core.app.proto.UserLogin
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordReq
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordResp
import app.base.FlowUtils
import app.base.TypeTokens
import app.provider.AppContextHolder
import backend.BackendServer
import com.google.protobuf.MessageOrBuilder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's signed RPC calls (ApiSigner, CommonParams, FlowUtils) against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class BackendCallsTest {

    @Before
    fun startServer() {
        // The signed URL carries the package name (see the signature test), so the context is set
        // before any request is built.
        AppContextHolder.instance.context = RuntimeEnvironment.getApplication()
        // Port 0 lets the server pick a free port, and the returned port becomes the base URL read
        // from the TestBaseUrl system property.
        val port = BackendServer.start(0)
        System.setProperty("TestBaseUrl", "http://127.0.0.1:$port/")
    }

    @After
    fun stopServer() {
        // Stopping the server and clearing the property keep one test's server and URL from
        // leaking into the next, since all tests share the JVM's system properties.
        BackendServer.stop()
        System.clearProperty("TestBaseUrl")
    }

    /**
     * Blocks the test thread until the flow's first emission; the same type token goes in both
     * type arguments, so the reply is decoded as a CommonResponse.
     */
    private fun rpc(req: MessageOrBuilder): CommonResponse = runBlocking {
        val type = TypeTokens.of(CommonResponse::class.java)
        FlowUtils.mergeFlows("", "", type, ApiSigner.buildRequest("", req), type).first()
    }

    private fun login(code: String): GetUinfo.GetUserInfoResp {
        val resp = rpc(UserLogin.UserLoginReq.newBuilder().setCommon(CommonParams.build()).setPlatform(1).setCode(code).build())
        // A non-200 code fails the test here, before parsing, so callers only ever get a user from
        // a successful login.
        assertEquals(200, resp.code)
        // The reply's data field holds the serialized GetUserInfoResp, and its value bytes are
        // parsed directly.
        return GetUinfo.GetUserInfoResp.parseFrom(resp.data.value)
    }

    private fun userInfo(openid: String): CommonResponse =
        rpc(GetUinfo.GetUserInfoReq.newBuilder().setCommon(CommonParams.build()).setOpenid(openid).build())

    /**
     * Coins are not a typed field: they are read from the JSON in the user info's extra string,
     * under the key coins.
     */
    private fun coins(openid: String): Int =
        JSONObject(GetUinfo.GetUserInfoResp.parseFrom(userInfo(openid).data.value).extra).getInt("coins")

    private fun reportTask(openid: String, price: Long): Long {
        val resp = rpc(
            RewardAmount.TaskReportRequest.newBuilder().setCommon(CommonParams.build()).setUuid("u1").setSlotid(2000)
                .setPr(price).setTaskNo("video").setOpenId(openid).build()
        )
        assertEquals(200, resp.code)
        // Only the first entry of the reward list is read; its amount is the number of coins
        // credited for this report.
        return RewardAmount.RewardAmountResponse.parseFrom(resp.data.value.toByteArray()).rdList[0].amount
    }

    /**
     * The cash amount is ten times the gold, so withdrawing 290 gold asks for 2900, and that is
     * the amount the withdrawal record later holds.
     */
    private fun prePay(openid: String, gold: Int): CommonResponse = rpc(
        PrePay.PrePayReq.newBuilder().setCommon(CommonParams.build()).setOpenid(openid).setWithdrawalType(1)
            .setFlag("t1").setAmount(gold * 10).setGoldAmount(gold).setDesc("withdraw").setPayMode(1).build()
    )

    @Test
    fun loginCreatesTheUserThatUserInfoReturns() {
        val loggedIn = login("wx-code-1")
        assertTrue(loggedIn.openid.isNotEmpty())

        // without an openid the server knows the user by the device of the login
        val byDevice = GetUinfo.GetUserInfoResp.parseFrom(userInfo("").data.value)
        assertEquals(loggedIn.openid, byDevice.openid)
        assertEquals(loggedIn.nickname, byDevice.nickname)
        // the same code logs the same user in again; another code is another user
        assertEquals(loggedIn.openid, login("wx-code-1").openid)
        assertNotEquals(loggedIn.openid, login("wx-code-2").openid)
    }

    @Test
    fun taskReportRaisesTheCoinsAndWithdrawDeductsThemIntoTheRecords() {
        val openid = login("wx-code").openid
        // A freshly logged-in user starts at zero coins.
        assertEquals(0, coins(openid))

        val reward = reportTask(openid, 5000)
        assertTrue(reward > 0)
        // The whole reward lands in the balance: with a reward of 300, coins reads 300.
        assertEquals(reward.toInt(), coins(openid))

        // Withdraws all but ten coins, so a reward of 300 withdraws 290 gold and leaves 10.
        assertEquals(200, prePay(openid, reward.toInt() - 10).code)
        assertEquals(10, coins(openid))

        val records = rpc(
            WithdrawalRecordReq.newBuilder().setCommon(CommonParams.build()).setOpenid(openid).setPageNum(1).setPageSize(50).build()
        )
        val list = WithdrawalRecordResp.parseFrom(records.data.value).listList
        assertEquals(1, list.size)
        // The single record stores the cash amount, not the gold: (300 - 10) * 10 = 2900.
        assertEquals((reward.toInt() - 10) * 10, list[0].amount)
    }

    @Test
    fun unknownUserAndShortBalanceGetAnErrorCode() {
        val unknown = userInfo("no-such-openid")
        assertNotEquals(200, unknown.code)
        // A task report for an openid the server has never seen is refused as well.
        assertNotEquals(200, rpc(RewardAmount.TaskReportRequest.newBuilder().setCommon(CommonParams.build()).setOpenId("nobody").build()).code)

        val openid = login("wx-code").openid
        // A new user has 0 coins, so 1000 gold is more than the balance.
        val short = prePay(openid, 1000)
        assertNotEquals(200, short.code)
        assertNotEquals(600076, short.code)
        // nothing was deducted or recorded
        assertEquals(0, coins(openid))
    }

    @Test
    fun signedCallCarriesPackageAndTimestampedSignature() {
        val req = UserLogin.UserLoginReq.newBuilder().setCommon(CommonParams.build()).setCode("c").build()
        val url = ApiSigner.buildRequest("", req).fullUrl()
        // Each query value is URL-decoded and kept in order with its name dropped, so query[0] and
        // query[1] are the first two parameters as the signer writes them.
        val query = url.substringAfter('?').split('&').map { java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val context = RuntimeEnvironment.getApplication()
        assertTrue(query[0].startsWith(context.packageName + ":"))
        // seconds then the first 15 characters of the signature
        assertTrue(query[1].matches(Regex("\\d+[0-9a-f]{15}")))
    }

    @Test
    fun appConfigArrivesEncryptedAndDecodes() {
        val resp = rpc(GetAppCfg.GetAppCfgRequest.newBuilder().setCommon(CommonParams.build()).build())
        val content = GetAppCfg.GetAppCfgResponse.parseFrom(resp.data.value).content
        // A leading brace would mean plain JSON; the content has to pass through decodeContent
        // before it parses as a JSON object.
        assertTrue(!content.startsWith("{"))
        assertTrue(JSONObject(ApiSigner.decodeContent(content)).has("appRewardSystem"))
    }

    @Test
    fun unreachableServerFailsTheFlowForTheCallersCatch() {
        // The server is stopped first, so nothing accepts connections on its port any more.
        BackendServer.stop()
        val type = TypeTokens.of(CommonResponse::class.java)
        val call = ApiSigner.buildRequest("", GetAppCfg.GetAppCfgRequest.newBuilder().setCommon(CommonParams.build()).build())
        var caught: Throwable? = null
        runBlocking {
            // catch turns the failure into a value instead of letting it escape runBlocking; the
            // empty collect body only drives the flow.
            FlowUtils.mergeFlows("", "", type, call, type).catch { caught = it }.collect { }
        }
        assertTrue(caught is java.io.IOException)
    }
}
