package app.reward3

import androidx.core.app.proto.GetPaymentPolicy
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.account.UserSessionManager
import app.adevents.AdRewardEvent
import app.appevents.WalletRefreshEvent
import app.appevents.WalletUpdateEvent
import app.base.BaseUi.FlowUtils
import app.base.BaseUi.LifecycleScopes
import app.base.BaseUi.TypeTokens
import app.clock.ClockSync
import app.coinreward.ExchangeRateCalculator
import app.eventbus.EventBusCore
import app.eventbus.ServiceLocator2
import app.http.HttpClient
import app.httpflow.toResponseFlow
import app.prefs.PrefsManager
import app.valritro.ApiRequests
import app.valritro.CommonParams
import app.reward.task.TaskManager
import app.rpcproto.CommonProto
import app.servertime.ServerClock
import app.text.Strings
import app.tracking.EventTracker
import app.util2.AppSettings
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

object WalletManager {

    var walletConfigs: List<CoinState>? = null

    var isAdPlaying = false
        private set

    @JvmField
    val tokenKey = Strings.decode("", "")

    @JvmField
    val lastSyncTimeKey = Strings.decode("", "")

    @JvmField
    val rewardEnabledKey = Strings.decode("", "")

    @JvmField
    val firstRunKey = Strings.decode("", "")

    @JvmField
    val autoPayKey = Strings.decode("", "")

    @JvmField
    val notifyKey = Strings.decode("", "")

    @JvmField
    val vibrateKey = Strings.decode("", "")

    @JvmField
    val bannerKey = Strings.decode("", "")

    @JvmField
    val extraKey = Strings.decode("", "")

    @JvmField
    val adCountKey = Strings.decode("", "")

    @JvmField
    val placeholderKey = Strings.decode("", "")

    @JvmField
    val debugKey = Strings.decode("", "")

    val countFlow: MutableStateFlow<Int> = MutableStateFlow(PrefsManager.prefs().getInt(Strings.decode("", ""), 0))

    val goldFlow: MutableStateFlow<Int> = MutableStateFlow(PrefsManager.prefs().getInt(Strings.decode("", ""), 0))

    val rateFlow: MutableStateFlow<Int> = MutableStateFlow(PrefsManager.prefs().getInt(Strings.decode("", ""), 0))

    var initialized = AtomicBoolean(false)

    fun consumeAdCount() {
        PrefsManager.prefs().putInt(adCountKey, (getAdCount() - 5).coerceAtLeast(0))
    }

    @Throws(JSONException::class)
    suspend fun reportUserInfo() {
        val body = JSONObject()
        val packageKey = Strings.decode("", "")
        body.put(packageKey, AppSettings.context!!.packageName)
        val openidKey = Strings.decode("", "")
        val userInfoFlow = UserSessionManager.userInfoFlow
        body.put(openidKey, userInfoFlow.value?.openid ?: "")
        val timeKey = Strings.decode("", "")
        ClockSync.instance().sync()
        body.put(timeKey, ServerClock.currentTimeMillis())
        val request = HttpClient.postJson(Strings.decode("", ""))
        val packageParam = Strings.decode("", "")
        val request1 = request.add(packageParam, AppSettings.context!!.packageName)
        val openidParam = Strings.decode("", "")
        val request2 = request1.add(openidParam, userInfoFlow.value?.openid ?: "")
        val timeParam = Strings.decode("", "")
        ClockSync.instance().sync()
        val request3 = request2.add(timeParam, ServerClock.currentTimeMillis())
        val responseType = TypeTokens.forClass(String::class.java)
        request3.toResponseFlow(responseType).collect { }
    }

    fun getAdCost(): Int = 5

    fun getFirstWalletConfig(): CoinState? = walletConfigs?.firstOrNull()

    fun getLastSyncTime(): Long = PrefsManager.prefs().getLong(lastSyncTimeKey, 0L)

    fun createWalletItems(): List<WalletItem> {
        val payModeName = getFirstWalletConfig()?.additional?.name
        return arrayListOf(
            WalletItem(0, 100, 100, payModeName, 1, (getFirstWalletConfig()?.additional?.amount ?: 5).toInt(), true, false, false, false),
            WalletItem(0, 500, 500, payModeName, 1, (getFirstWalletConfig()?.additional?.amount ?: 5).toInt(), true, false, false, false),
            WalletItem(0, 1000, 1000, payModeName, 1, (getFirstWalletConfig()?.additional?.amount ?: 5).toInt(), true, false, false, false)
        )
    }

    fun getAdCount(): Int = PrefsManager.prefs().getInt(adCountKey, 0)

    suspend fun sendCommonRequest() {
        val req = CommonProto.CommonReq.newBuilder()
            .setCommon(CommonParams.build())
            .build()
        val path = Strings.decode("", "")
        val call = ApiRequests.create(path, req)
        val responseType = TypeTokens.forClass(Response.CommonResponse::class.java)
        FlowUtils.asFlow("", "", responseType, call, responseType)
            .catch { it.printStackTrace() }
            .collect { }
    }

    // Runs only once per process
    fun startSync() {
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        val owner = ProcessLifecycleOwner.get()
        LifecycleScopes.scopeOf("", "", owner, owner).launch {
            fetchWalletConfigs()
        }

        EventTracker.track(Strings.decode("", ""))
        val owner1 = ProcessLifecycleOwner.get()
        LifecycleScopes.scopeOf("", "", owner1, owner1).launch {
            reportUserInfo()
        }

        val owner2 = ProcessLifecycleOwner.get()
        LifecycleScopes.scopeOf("", "", owner2, owner2).launch {
            sendCommonRequest()
        }

        val owner3 = ProcessLifecycleOwner.get()
        LifecycleScopes.scopeOf("", "", owner3, owner3).launch {
            reportCashOut(goldFlow.value)
        }

        val owner4 = ProcessLifecycleOwner.get()
        LifecycleScopes.scopeOf("", "", owner4, owner4).launch {
            UserSessionManager.userInfoFlow.collect { fetchWalletConfigs() }
        }

        val owner5 = ProcessLifecycleOwner.get()
        val dispatcher = Dispatchers.Main.immediate
        val state = Lifecycle.State.STARTED
        val eventBus = ServiceLocator2.getService(EventBusCore::class.java)
        val name = WalletRefreshEvent::class.java.name
        eventBus.observeEvent(owner5, name, state, dispatcher, false) { _: WalletRefreshEvent -> }

        val owner6 = ProcessLifecycleOwner.get()
        val dispatcher1 = Dispatchers.Main.immediate
        val eventBus1 = ServiceLocator2.getService(EventBusCore::class.java)
        val name1 = WalletUpdateEvent::class.java.name
        eventBus1.observeEvent(owner6, name1, state, dispatcher1, false) { _: WalletUpdateEvent -> }

        val owner7 = ProcessLifecycleOwner.get()
        val dispatcher2 = Dispatchers.Main.immediate
        val eventBus2 = ServiceLocator2.getService(EventBusCore::class.java)
        val name2 = AdRewardEvent::class.java.name
        eventBus2.observeEvent(owner7, name2, state, dispatcher2, false) { _: AdRewardEvent -> }
    }

    fun isDebugEnabled(): Boolean = PrefsManager.prefs().getBoolean(debugKey, false)

    fun isRewardEnabled(): Boolean = PrefsManager.prefs().getBoolean(rewardEnabledKey, true)

    fun isAutoPayEnabled(): Boolean = PrefsManager.prefs().getBoolean(autoPayKey, true)

    fun isVibrateEnabled(): Boolean = PrefsManager.prefs().getBoolean(vibrateKey, true)

    fun isNotifyEnabled(): Boolean = PrefsManager.prefs().getBoolean(notifyKey, true)

    fun isFirstRun(): Boolean = PrefsManager.prefs().getBoolean(firstRunKey, false)

    fun prePay(walletItemData: WalletItem, withdrawCallback: WithdrawErrorListener2?) {
        val packageManager = AppSettings.context!!.packageManager
        val packageInfo = packageManager.getPackageInfo(AppSettings.context!!.packageName, 0)
        val builder = PrePay.PrePayReq.newBuilder()
            .setCommon(CommonParams.build())
        val builder1 = builder.setOpenid(UserSessionManager.userInfoFlow.value?.openid ?: "")
            .setWithdrawalType(1)
            .setFlag(walletItemData.weightFlag)
        val builder2 = builder1.setAmount((TaskManager.exchangeRate().current() * walletItemData.rate).toInt())
        val goldValue = TaskManager.exchangeRate().current() * walletItemData.rate
        TaskManager.goldConfig()
        val req = builder2.setGoldAmount((goldValue / 10000.0f).toInt())
            .setTaskId(Strings.decode("", ""))
            .setDesc(AppSettings.context!!.resources.getString(packageInfo.applicationInfo.labelRes) + Strings.decode("", ""))
            .setPayMode(1)
            .build()

        val owner = ProcessLifecycleOwner.get()
        LifecycleScopes.scopeOf("", "", owner, owner).launch {
            val responseType = TypeTokens.forClass(Response.CommonResponse::class.java)
            FlowUtils.asFlow("", "", responseType, ApiRequests.create(Strings.decode("", ""), req), responseType)
                .catch { withdrawCallback?.onWithdrawResult(true) }
                .collect {
                    reportCashOut(walletItemData.rate.toInt())
                    withdrawCallback?.onWithdrawResult(false)
                }
        }
    }

    fun prePayAll(withdrawCallback: WithdrawErrorListener?) {
        val packageManager = AppSettings.context!!.packageManager
        val packageInfo = packageManager.getPackageInfo(AppSettings.context!!.packageName, 0)
        val builder = PrePayAll.PrePayAllReq.newBuilder()
            .setCommon(CommonParams.build())
        val builder1 = builder.setOpenid(UserSessionManager.userInfoFlow.value?.openid ?: "")
            .setWithdrawalType(1)
        val goldValue = goldFlow.value.toFloat()
        val cash = ExchangeRateCalculator.calculate(TaskManager, goldValue)
        TaskManager.goldConfig()
        val builder2 = builder1.setAmount((cash * 10000.0f).toInt())
        val req = builder2.setDesc(AppSettings.context!!.resources.getString(packageInfo.applicationInfo.labelRes) + Strings.decode("", ""))
            .setPayMode(1)
            .setAdCnt(getAdCount())
            .build()

        val owner = ProcessLifecycleOwner.get()
        LifecycleScopes.scopeOf("", "", owner, owner).launch {
            val responseType = TypeTokens.forClass(Response.CommonResponse::class.java)
            FlowUtils.asFlow("", "", responseType, ApiRequests.create(Strings.decode("", ""), req), responseType)
                .catch { withdrawCallback?.onWithdrawAllResult(true) }
                .collect { withdrawCallback?.onWithdrawAllResult(false) }
        }
    }

    @Throws(JSONException::class)
    suspend fun reportCashOut(localCash: Int) {
        val body = JSONObject()
        val packageKey = Strings.decode("", "")
        body.put(packageKey, AppSettings.context!!.packageName)
        val openidKey = Strings.decode("", "")
        val userInfoFlow = UserSessionManager.userInfoFlow
        body.put(openidKey, userInfoFlow.value?.openid ?: "")
        val timeKey = Strings.decode("", "")
        ClockSync.instance().sync()
        body.put(timeKey, ServerClock.currentTimeMillis())
        body.put(Strings.decode("", ""), JSONObject().put(Strings.decode("", ""), localCash).toString())
        val request = HttpClient.postJson(Strings.decode("", ""))
        val packageParam = Strings.decode("", "")
        val request1 = request.add(packageParam, AppSettings.context!!.packageName)
        val openidParam = Strings.decode("", "")
        val request2 = request1.add(openidParam, userInfoFlow.value?.openid ?: "")
        val timeParam = Strings.decode("", "")
        ClockSync.instance().sync()
        val request3 = request2.add(timeParam, ServerClock.currentTimeMillis())
            .add(Strings.decode("", ""), JSONObject().put(Strings.decode("", ""), localCash).toString())
        val responseType = TypeTokens.forClass(String::class.java)
        request3.toResponseFlow(responseType).collect { }
    }

    fun enableDebug() {
        PrefsManager.prefs().putBoolean(debugKey, true)
    }

    fun disableReward() {
        PrefsManager.prefs().putBoolean(rewardEnabledKey, false)
    }

    fun disableAutoPay() {
        PrefsManager.prefs().putBoolean(autoPayKey, false)
    }

    fun disableVibrate() {
        PrefsManager.prefs().putBoolean(vibrateKey, false)
    }

    fun disableNotify() {
        PrefsManager.prefs().putBoolean(notifyKey, false)
    }

    fun setLastSyncTime(time: Long) {
        PrefsManager.prefs().putLong(lastSyncTimeKey, time)
    }

    fun setFirstRun() {
        PrefsManager.prefs().putBoolean(firstRunKey, true)
    }

    suspend fun fetchWalletConfigs(walletConfigCallback: WalletConfigCallback? = null) {
        val req = GetPaymentPolicy.GetPaymentPolicyReq.newBuilder()
            .setCommon(CommonParams.build())
            .setOpenid(UserSessionManager.userInfoFlow.value?.openid ?: "")
            .setTaskId(Strings.decode("", ""))
            .setType(3)
            .build()
        val path = Strings.decode("", "")
        val call = ApiRequests.create(path, req)
        val responseType = TypeTokens.forClass(Response.CommonResponse::class.java)
        FlowUtils.asFlow("", "", responseType, call, responseType)
            .catch { it.printStackTrace() }
            .collect { walletConfigCallback?.onConfigLoaded(createWalletItems()) }
    }

    fun setAdPlayingStop() {
        isAdPlaying = false
    }

    fun setAdPlayingStart() {
        isAdPlaying = true
    }
}
