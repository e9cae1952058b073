/*
 * Exercises three ways that coins reach WalletManager.rateFlow: the local reward for a finished
 * task, the novice task submission, and a server grant for a reported task. Local results are
 * observed through the app's EventBus, using a subscription held by a lifecycle owner fixed at
 * STARTED, and they are read after the main looper is idled. The server case runs against
 * BackendServer on a free port, and its callback is awaited by polling. Setup initializes MMKV and
 * KeyValueStore before any test touches StatsHolder or the wallet.
 */
package app.reward.task

import android.os.Looper
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.UserLogin
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.account.UserSessionManager
import app.ads2.AdRecord
import app.base.FlowUtils
import app.base.TypeTokens
import app.eventbus.EventBus
import app.eventbus.ServiceLocator2
import app.provider.AppContextHolder
import app.reward2.ConfigRewardProvider
import app.reward2.RewardAmount
import app.reward2.TaskRecord
import app.reward3.WalletManager
import app.request.ApiSigner
import app.request.CommonParams
import backend.BackendServer
import com.tencent.mmkv.MMKV
import storage.KeyValueStore
import storage.MmkvStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Coins for tasks: the local reward of a finished task, the novice task, and the server's grant. */
@RunWith(RobolectricTestRunner::class)
class TaskRewardTest {

    /**
     * The lifecycle sits at STARTED from construction, so a subscription that needs STARTED
     * receives events at once and is never stopped during a test.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.STARTED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.instance.context = app
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        System.setProperty("TestBaseUrl", "http://127.0.0.1:${BackendServer.start(0)}/")
    }

    @After
    fun stop() {
        BackendServer.stop()
        System.clearProperty("TestBaseUrl")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Subscribes by the event class's name and appends every delivered event to the returned list;
     * delivery runs on the main thread, so the tests idle the main looper before reading the list.
     */
    private inline fun <reified T> collect(): MutableList<T> {
        val got = mutableListOf<T>()
        ServiceLocator2.instance.get(EventBus::class.java)
            .subscribe(Owner(), T::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { e: T -> got += e }
        return got
    }

    @Test
    fun aFinishedTaskRaisesTheCoinsAndTellsItsDialogTheAmount() {
        val records = collect<TaskRecord>()
        val before = WalletManager.rateFlow.value
        val record = AdRecord("uuid", 2000, 2, "ad", 300L, 10L)

        // The first finished task is paid at count 0, so coins rise by exactly
        // getRewardForCount(0) and a single TaskRecord carries that amount.
        TaskManagerImpl.instance.finishTask("video", record)
        idle()
        val first = ConfigRewardProvider.getRewardForCount(0)
        assertEquals(before + first, WalletManager.rateFlow.value)
        assertEquals(listOf(TaskRecord("video", first)), records)

        // later tasks earn the next tier of the configured maximum
        repeat(2) { StatsHolder.finishTask("video", record) }
        // The two from repeat plus this one make four finished tasks in all, so the last record is
        // priced at count index 3.
        StatsHolder.finishTask("video", record)
        idle()
        assertEquals(ConfigRewardProvider.getRewardForCount(3), records.last().reward)
        assertTrue(records.last().reward < first)
    }

    @Test
    fun aNoviceTaskPaysOnlyWhenCompleted() {
        val amounts = collect<RewardAmount>()
        val before = WalletManager.rateFlow.value

        // A submission marked not completed still emits a RewardAmount, with amount 0, and leaves
        // the coins unchanged.
        StatsHolder.submitTask(true, isCompeted = false)
        idle()
        assertEquals(listOf(0), amounts.map { it.amount })
        assertEquals(before, WalletManager.rateFlow.value)

        // The default submission counts as completed: its positive amount is added to the coins,
        // and after it canSubmit turns false.
        StatsHolder.submitTask(true)
        idle()
        assertTrue(amounts[1].amount > 0)
        assertEquals(before + amounts[1].amount, WalletManager.rateFlow.value)
        assertFalse(StatsHolder.canSubmit())
    }

    @Test
    fun theServerGrantsCoinsForAReportedTaskAndNoneForAnUnknownUser() {
        val before = WalletManager.rateFlow.value
        val errors = mutableListOf<Int>()
        val rewards = mutableListOf<Long>()
        val callback = object : RewardCallback {
            override fun onError(code: Int, message: String) { errors += code }
            override fun onReward(rewardCoinNumber: Long) { rewards += rewardCoinNumber }
        }
        // The reporter's callbacks are dispatched to the main looper, which waitFor idles while it
        // polls.
        val scope = CoroutineScope(Dispatchers.Main)

        // No user is logged in yet, so the server answers UNKNOWN_USER, and onError runs instead
        // of onReward.
        TaskReporter.reportTask("u", "video", 2000, 2, "ad", 300L, 10L, callback, scope)
        waitFor { errors.isNotEmpty() }
        assertEquals(listOf(BackendServer.UNKNOWN_USER), errors)
        assertEquals(before, WalletManager.rateFlow.value)

        val type = TypeTokens.of(CommonResponse::class.java)
        val login = runBlocking {
            // Logs in through the raw RPC path and puts the returned user info straight into
            // UserSessionManager.userInfoFlow, so the second report goes out for a known user.
            FlowUtils.mergeFlows("", "", type, ApiSigner.buildRequest("", UserLogin.UserLoginReq.newBuilder()
                .setCommon(CommonParams.build()).setPlatform(1).setCode("wx-code").build()), type).first()
        }
        UserSessionManager.userInfoFlow.value = GetUinfo.GetUserInfoResp.parseFrom(login.data.value)

        TaskReporter.reportTask("u", "video", 2000, 2, "ad", 300L, 10L, callback, scope)
        waitFor { rewards.isNotEmpty() }
        assertTrue(rewards[0] > 0)
        // The granted coins are added to the wallet in full.
        assertEquals(before + rewards[0].toInt(), WalletManager.rateFlow.value)
    }

    /**
     * Polls for up to ten seconds, idling the main looper every 20 ms. It returns without failing
     * on a timeout and leaves that to the assertions that follow; the final idle runs work that
     * was still queued when the condition turned true.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        idle()
    }
}
