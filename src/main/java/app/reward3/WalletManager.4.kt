/*
 * Keeps a process-wide coin wallet: coin and withdraw counters live in StateFlows seeded from
 * preferences, several on/off flags live in preferences, and the withdraw tiers come from the
 * backend. startSync is meant to run once per process. It launches a tier fetch, two reports and a
 * common request on process-lifecycle scopes, then fetches the tiers again on every user-info
 * emission. withdraw posts a PrePay request for one tier, and prePayAll posts one for all coins
 * converted to cash. Both treat codes 200 and 600076 as success, bump the stored withdraw count
 * and notify the caller; many other members are aliases that delegate to a single getter.
 */
package app.reward3

import androidx.core.app.proto.GetPaymentPolicy
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.account.UserSessionManager
import app.analytics.Analytics
import app.base.FlowUtils
import app.base.ScopeHelper
import app.base.TypeTokens
import app.coinreward.ExchangeRateCalculator
import app.http.HttpClient
import app.httpflow.toResponseFlow
import app.prefs.PrefsManager
import app.request.ApiRequests
import app.request.CommonParams
import app.reward.task.StatsHolder
import app.response.Clock
import app.rpcproto.CommonProto
import app.text.Strings
import app.util2.AppSettings
import com.b.w.mobile.ui.core.currentRole
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wallet.AdListener
import org.json.JSONException
import org.json.JSONObject

object WalletManager {

    /**
     * Returns the object itself so Java callers can reach it through a static getter.
     */
    @JvmStatic
    val instance: WalletManager get() = this

    /**
     * Stays null until fetchWalletConfigs gets a 200 reply; each such reply replaces the whole
     * list, and every accessor below reads only its first entry.
     */
    var walletConfigs: List<CoinState>? = null

    /**
     * Written from outside only through adPlaying, firstRun and setAdPlayingStart/Stop, because
     * the setter is private.
     */
    var isAdPlaying = false
        private set

    var adPlaying: Boolean
        get() = isAdPlaying
        set(value) {
            isAdPlaying = value
        }

    /**
     * Preference keys are decoded once, when the object is first touched, and kept for its
     * lifetime.
     */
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

    /**
     * Seeded from the stored count (0 if absent); each successful withdraw increments it and
     * writes it back under the same decoded key.
     */
    val countFlow: MutableStateFlow<Int> = MutableStateFlow(PrefsManager.prefs().getInt(Strings.decode("", ""), 0))

    /**
     * Seeded from preferences (0 if absent); a successful withdraw of all coins sets it to 0.
     */
    val rateFlow: MutableStateFlow<Int> = MutableStateFlow(PrefsManager.prefs().getInt(Strings.decode("", ""), 0))

    /** The coins, under the other names that the screens read them. */
    val goldFlow: MutableStateFlow<Int> get() = rateFlow
    /**
     * Every alias returns the same flow instance, so a write through any one of them is seen
     * through all the others.
     */
    val coinFlow: MutableStateFlow<Int> get() = rateFlow
    val adCountFlow: MutableStateFlow<Int> get() = rateFlow
    val progressFlow: MutableStateFlow<Int> get() = rateFlow
    val minCoin: MutableStateFlow<Int> get() = rateFlow
    val coinCount: MutableStateFlow<Int> get() = rateFlow

    /** The coins that a withdraw tier may take at most. */
    val maxCoinFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Flipped once by startSync and never reset in this object, so later calls in the same process
     * return at once.
     */
    var initialized = AtomicBoolean(false)

    /** The 5-videos dialog opens with the coin wallet page once (the ad-playing flag holds it). */
    var firstRun: Boolean
        get() = adPlaying
        set(value) { adPlaying = value }

    /**
     * Reads the stored first-run preference through isWalletEnabled, not the firstRun property
     * above.
     */
    val isFirstRunCheck: Boolean get() = isWalletEnabled()

    val debugEnabled: Boolean get() = isDebugEnabled()

    fun consumeAdCount() {
        // Takes 5 views off the stored count without going below zero: 12 becomes 7, and 3 becomes
        // 0.
        PrefsManager.prefs().putInt(adCountKey, (getAdCount() - 5).coerceAtLeast(0))
    }

    @Throws(JSONException::class)
    suspend fun reportUserInfo() {
        val body = JSONObject()
        val packageKey = Strings.decode("", "")
        // The non-null assertion throws if AppSettings.context has not been set before this runs.
        body.put(packageKey, AppSettings.context!!.packageName)
        val openidKey = Strings.decode("", "")
        val userInfoFlow = UserSessionManager.userInfoFlow
        body.put(openidKey, userInfoFlow.value?.openid ?: "")
        val timeKey = Strings.decode("", "")
        Clock.refreshIfStale()
        body.put(timeKey, Clock.currentTimeMillis())
        // The POST carries the package name, the openid (empty when no user is signed in) and the
        // current time as added params; Clock is refreshed before each time read.
        val request = HttpClient.postJson(Strings.decode("", ""))
        val packageParam = Strings.decode("", "")
        val request1 = request.add(packageParam, AppSettings.context!!.packageName)
        val openidParam = Strings.decode("", "")
        val request2 = request1.add(openidParam, userInfoFlow.value?.openid ?: "")
        val timeParam = Strings.decode("", "")
        Clock.refreshIfStale()
        val request3 = request2.add(timeParam, Clock.currentTimeMillis())
        val responseType = TypeTokens.of(String::class.java)
        // The empty collect only drives the request to completion and drops the String reply; no
        // catch is attached, so any exception reaches the launching coroutine.
        request3.toResponseFlow(responseType).collect { }
    }

    /**
     * Fixed at 5 and copied into every fetched tier's WalletInfo.
     */
    fun getAdCost(): Int = 5

    /**
     * Null both before the first successful fetch and when the backend returned an empty list.
     */
    fun getFirstWalletConfig(): CoinState? = walletConfigs?.firstOrNull()

    fun getCoinState(): CoinState? = getFirstWalletConfig()

    fun currentCoinState(): CoinState? = getFirstWalletConfig()

    fun getWalletInfo(): CoinState? = getFirstWalletConfig()

    fun coinState(): CoinState? = getFirstWalletConfig()

    fun currentWalletItem(): CoinState? = getFirstWalletConfig()

    fun getLastSyncTime(): Long = PrefsManager.prefs().getLong(lastSyncTimeKey, 0L)

    val lastSyncTime: Long @JvmName("lastSyncTimeValue") get() = getLastSyncTime()

    /**
     * Always builds the three tiers 100, 500 and 1000, whatever the fetched list holds. Only the
     * pay-mode name and the amount come from the first config, and the amount falls back to 5 when
     * there is none.
     */
    fun createWalletItems(): List<WalletItem> {
        val payModeName = getFirstWalletConfig()?.additional?.name
        return arrayListOf(
            WalletItem(0, 100, 100, payModeName, 1, (getFirstWalletConfig()?.additional?.amount ?: 5).toInt(), true, false, false, false),
            WalletItem(0, 500, 500, payModeName, 1, (getFirstWalletConfig()?.additional?.amount ?: 5).toInt(), true, false, false, false),
            WalletItem(0, 1000, 1000, payModeName, 1, (getFirstWalletConfig()?.additional?.amount ?: 5).toInt(), true, false, false, false)
        )
    }

    fun getAdCount(): Int = PrefsManager.prefs().getInt(adCountKey, 0)

    val adCount: Int @JvmName("adCountValue") get() = getAdCount()

    fun getAdWatchCount(): Int = getAdCount()

    fun withdrawCount(): Int = getAdCount()

    /**
     * Failures are printed and swallowed, so the caller never sees an error and the reply is
     * dropped.
     */
    suspend fun sendCommonRequest() {
        val req = CommonProto.CommonReq.newBuilder()
            .setCommon(CommonParams.build())
            .build()
        val path = Strings.decode("", "")
        val call = ApiRequests.create(path, req)
        val responseType = TypeTokens.of(Response.CommonResponse::class.java)
        FlowUtils.asFlow("", "", responseType, call, responseType)
            .catch { it.printStackTrace() }
            .collect { }
    }

    // Runs only once per process
    fun startSync() {
        // compareAndSet lets exactly one caller through, even when several threads call at the
        // same time.
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        val owner = ProcessLifecycleOwner.get()
        // Each task gets its own launch on the process lifecycle, so the tasks run concurrently
        // and outlive any single screen.
        ScopeHelper.lifecycleScopeOf("", "", owner, owner).launch {
            fetchWalletConfigs()
        }

        Analytics.trackEvent(Strings.decode("", ""))
        val owner1 = ProcessLifecycleOwner.get()
        ScopeHelper.lifecycleScopeOf("", "", owner1, owner1).launch {
            reportUserInfo()
        }

        val owner2 = ProcessLifecycleOwner.get()
        ScopeHelper.lifecycleScopeOf("", "", owner2, owner2).launch {
            sendCommonRequest()
        }

        val owner3 = ProcessLifecycleOwner.get()
        ScopeHelper.lifecycleScopeOf("", "", owner3, owner3).launch {
            // Reports the coin value as it stands when this coroutine starts.
            reportCashOut(goldFlow.value)
        }

        val owner4 = ProcessLifecycleOwner.get()
        ScopeHelper.lifecycleScopeOf("", "", owner4, owner4).launch {
            // Every emission of the user-info flow triggers a fresh tier fetch, so the openid in
            // the request follows the current user.
            UserSessionManager.userInfoFlow.collect { fetchWalletConfigs() }
        }
    }

    /**
     * Defaults: debug and first-run read false when unset, while reward, auto-pay, vibrate and
     * notify read true; the disable* methods below store false.
     */
    fun isDebugEnabled(): Boolean = PrefsManager.prefs().getBoolean(debugKey, false)

    fun isRewardEnabled(): Boolean = PrefsManager.prefs().getBoolean(rewardEnabledKey, true)

    fun isAutoPayEnabled(): Boolean = PrefsManager.prefs().getBoolean(autoPayKey, true)

    fun isVibrateEnabled(): Boolean = PrefsManager.prefs().getBoolean(vibrateKey, true)

    fun isNotifyEnabled(): Boolean = PrefsManager.prefs().getBoolean(notifyKey, true)

    fun isFirstRun(): Boolean = PrefsManager.prefs().getBoolean(firstRunKey, false)

    fun isWalletEnabled(): Boolean = isFirstRun()

    /* The flags as properties, as some pages read them. */
    val isRewardEnabled: Boolean @JvmName("rewardEnabledValue") get() = isRewardEnabled()
    val isAutoPayEnabled: Boolean @JvmName("autoPayEnabledValue") get() = isAutoPayEnabled()
    val isVibrateEnabled: Boolean @JvmName("vibrateEnabledValue") get() = isVibrateEnabled()

    /** The guide to the first withdraw is shown once (the vibrate flag holds it). */
    fun shouldShowGuide(): Boolean = isVibrateEnabled()

    /**
     * Stores false under the vibrate key, after which shouldShowGuide returns false.
     */
    fun markGuideShown() = disableVibrate()

    /**
     * The tier amount is sent as both the cash amount and the gold amount. The flag falls back to
     * an empty string, and the description is the app label followed by a decoded suffix.
     */
    fun withdraw(walletItemData: WalletItem, withdrawCallback: WithdrawErrorListener2?) {
        val packageManager = AppSettings.context!!.packageManager
        val packageInfo = packageManager.getPackageInfo(AppSettings.context!!.packageName, 0)
        val req = PrePay.PrePayReq.newBuilder()
            .setCommon(CommonParams.build())
            .setOpenid(UserSessionManager.userInfoFlow.value?.openid ?: "")
            .setWithdrawalType(1)
            .setFlag(walletItemData.weightFlag ?: "")
            .setAmount(walletItemData.amount)
            .setGoldAmount(walletItemData.amount)
            .setTaskId(Strings.decode("", ""))
            .setDesc(AppSettings.context!!.resources.getString(packageInfo.applicationInfo.labelRes) + Strings.decode("", ""))
            .setPayMode(1)
            .build()

        val owner = ProcessLifecycleOwner.get()
        // Sent on a process-lifecycle scope, so the request continues after the calling dialog
        // closes.
        ScopeHelper.lifecycleScopeOf("", "", owner, owner).launch {
            prePayFlow(req, withdrawCallback, walletItemData)
        }
    }

    /* The withdraw of one amount under the other names that the withdraw dialogs call it by. */
    fun submitWithdraw(item: WalletItem, callback: WithdrawErrorListener2?) = withdraw(item, callback)

    /**
     * This overload runs withdraw with the item and its callback; it sends no user info.
     */
    fun reportUserInfo(item: WalletItem, callback: WithdrawErrorListener2?) = withdraw(item, callback)

    /**
     * Any exception in the flow reaches the callback as FAILED with the same item, and each reply
     * goes to ResponseCollector.
     */
    suspend fun prePayFlow(
body: PrePay.PrePayReq, withdrawCallback: WithdrawErrorListener2?, walletItemData: CacheEntry) {
        val responseType = TypeTokens.of(Response.CommonResponse::class.java)
        FlowUtils.mergeFlows("", "", responseType, ApiRequests.create(Strings.decode("", ""), body), responseType)
            .catch { withdrawCallback?.onWithdrawResult(WithdrawErrorCode.FAILED, walletItemData) }
            .collect(ResponseCollector(withdrawCallback, walletItemData))
    }

    /**
     * Handles each reply to a single-tier withdraw: it maps the reply code, counts successes,
     * notifies the caller and may remove the item from the local database.
     */
    class ResponseCollector(
        private val withdrawCallback: WithdrawErrorListener2?,
        private val walletItemData: WalletItem
    ) : FlowCollector<Response.CommonResponse> {

        /**
         * Example: code 600076 gives SUCCESS, while code 500 gives FAILED; the callback is still
         * called with that code and the item.
         */
        override suspend fun emit(value: Response.CommonResponse) {
            // 600076 is treated the same as 200
            val code = if (value.code == 200 || value.code == 600076) WithdrawErrorCode.SUCCESS else WithdrawErrorCode.FAILED
            if (code == WithdrawErrorCode.SUCCESS) {
                // Incremented before the callback runs, so a listener that reads countFlow already
                // sees the new count.
                countFlow.value++
                PrefsManager.prefs().putInt(Strings.decode("", ""), countFlow.value)
            }
            withdrawCallback?.onWithdrawResult(code, walletItemData)
            // for this role only limited items with an amount of 30 are removed
            if (currentRole == Strings.decode("", "")) {
                if (!walletItemData.isLimited || walletItemData.amount != 30) {
                    return
                }
            }
            // For every other role the item is deleted after any reply, whether it succeeded or
            // failed.
            val owner = ProcessLifecycleOwner.get()
            // The delete runs on the IO dispatcher, off the collecting coroutine's thread.
            ScopeHelper.lifecycleScopeOf("", "", owner, owner).launch(Dispatchers.IO) {
                WithdrawDatabaseHolder.dao.delete(walletItemData)
            }
        }
    }

    /** Withdraws all the coins at once. */
    fun withdraw(withdrawCallback: WithdrawErrorListener?) = prePayAll(withdrawCallback)

    /**
     * Converts all current coins to cash through ExchangeRateCalculator and sends the result
     * scaled by 10000 and truncated. If the calculator returns 0.35, the amount is 3500; the
     * stored ad count goes along with it.
     */
    fun prePayAll(withdrawCallback: WithdrawErrorListener?) {
        val packageManager = AppSettings.context!!.packageManager
        val packageInfo = packageManager.getPackageInfo(AppSettings.context!!.packageName, 0)
        val builder = PrePayAll.PrePayAllReq.newBuilder()
            .setCommon(CommonParams.build())
        val builder1 = builder.setOpenid(UserSessionManager.userInfoFlow.value?.openid ?: "")
            .setWithdrawalType(1)
        val goldValue = goldFlow.value.toFloat()
        val cash = ExchangeRateCalculator.calculate(StatsHolder, goldValue)
        val builder2 = builder1.setAmount((cash * 10000.0f).toInt())
        val req = builder2.setDesc(AppSettings.context!!.resources.getString(packageInfo.applicationInfo.labelRes) + Strings.decode("", ""))
            .setPayMode(1)
            .setAdCnt(getAdCount())
            .build()

        val owner = ProcessLifecycleOwner.get()
        ScopeHelper.lifecycleScopeOf("", "", owner, owner).launch {
            prePayAllFlow(req, withdrawCallback)
        }
    }

    /**
     * On success it bumps the stored withdraw count, clears the ecpm count, sets the coins to 0,
     * and reports SUCCESS through the listener's onError. On failure it passes the server's msg
     * instead.
     */
    suspend fun prePayAllFlow(body: PrePayAll.PrePayAllReq, withdrawCallback: WithdrawErrorListener?) {
        val responseType = TypeTokens.of(Response.CommonResponse::class.java)
        FlowUtils.mergeFlows("", "", responseType, ApiRequests.create(Strings.decode("", ""), body), responseType)
            .catch {
                withdrawCallback?.onError(WithdrawErrorCode.FAILED, Strings.decode("", ""))
            }
            .collect {
                if (it.code == 200 || it.code == 600076) {
                    countFlow.value += 1
                    PrefsManager.prefs().putInt(Strings.decode("", ""), countFlow.value)
                    UserSessionManager.clearEcpmCount()
                    rateFlow.value = 0
                    withdrawCallback?.onError(WithdrawErrorCode.SUCCESS, Strings.decode("", ""))
                } else {
                    withdrawCallback?.onError(WithdrawErrorCode.FAILED, it.msg)
                }
            }
    }

    /**
     * Works like reportUserInfo but adds one more param. Its value is the text of a small JSON
     * object holding localCash, so for 120 the value is that object's string form containing 120.
     */
    @Throws(JSONException::class)
    suspend fun reportCashOut(localCash: Int) {
        val body = JSONObject()
        val packageKey = Strings.decode("", "")
        body.put(packageKey, AppSettings.context!!.packageName)
        val openidKey = Strings.decode("", "")
        val userInfoFlow = UserSessionManager.userInfoFlow
        body.put(openidKey, userInfoFlow.value?.openid ?: "")
        val timeKey = Strings.decode("", "")
        Clock.refreshIfStale()
        body.put(timeKey, Clock.currentTimeMillis())
        body.put(Strings.decode("", ""), JSONObject().put(Strings.decode("", ""), localCash).toString())
        val request = HttpClient.postJson(Strings.decode("", ""))
        val packageParam = Strings.decode("", "")
        val request1 = request.add(packageParam, AppSettings.context!!.packageName)
        val openidParam = Strings.decode("", "")
        val request2 = request1.add(openidParam, userInfoFlow.value?.openid ?: "")
        val timeParam = Strings.decode("", "")
        Clock.refreshIfStale()
        val request3 = request2.add(timeParam, Clock.currentTimeMillis())
            .add(Strings.decode("", ""), JSONObject().put(Strings.decode("", ""), localCash).toString())
        val responseType = TypeTokens.of(String::class.java)
        // No catch here, so a failure propagates to the coroutine launched in startSync.
        request3.toResponseFlow(responseType).collect { }
    }

    /**
     * Stores true under the debug key, which isDebugEnabled and debugEnabled read.
     */
    fun enableDebug() {
        PrefsManager.prefs().putBoolean(debugKey, true)
    }

    fun enableDebugMode() = enableDebug()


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

    /**
     * Overwrites the stored time that getLastSyncTime and lastSyncTime read, with 0 meaning never
     * set.
     */
    fun setLastSyncTime(time: Long) {
        PrefsManager.prefs().putLong(lastSyncTimeKey, time)
    }

    /**
     * After this call, isFirstRun, isWalletEnabled and isFirstRunCheck all return true.
     */
    fun setFirstRun() {
        PrefsManager.prefs().putBoolean(firstRunKey, true)
    }

    /**
     * Requests payment policy type 3 for the current openid. On a 200 reply it parses the reply
     * bytes and maps each policy to a CoinState, with remain > 0 as the availability flag.
     */
    suspend fun fetchWalletConfigs(walletConfigCallback: WalletConfigCallback? = null) {
        val req = GetPaymentPolicy.GetPaymentPolicyReq.newBuilder()
            .setCommon(CommonParams.build())
            .setOpenid(UserSessionManager.userInfoFlow.value?.openid ?: "")
            .setTaskId(Strings.decode("", ""))
            .setType(3)
            .build()
        val path = Strings.decode("", "")
        val call = ApiRequests.create(path, req)
        val responseType = TypeTokens.of(Response.CommonResponse::class.java)
        FlowUtils.asFlow("", "", responseType, call, responseType)
            .catch { it.printStackTrace() }
            .collect {
                // Other codes leave walletConfigs unchanged, so the earlier list (or null) stays
                // in place.
                if (it.code == 200) {
                    walletConfigs = GetPaymentPolicy.GetPaymentPolicyResp.parseFrom(it.data.value).listList.map { policy ->
                        CoinState(policy.coin, policy.remain, WalletInfo(policy.flag, getAdCost(), policy.remain, 0, policy.amount, policy.remain > 0))
                    }
                }
                // Runs for every reply, not only 200, and passes the fixed tiers from
                // createWalletItems; after an exception, catch stops the flow and the callback is
                // never called.
                walletConfigCallback?.onConfigLoaded(createWalletItems())
            }
    }

    /** Refreshes the withdraw tiers from the backend before the lucky draw; [listener] hears on the main thread whether they came. */
    suspend fun showAd(listener: AdListener) {
        var loaded = false
        fetchWalletConfigs(object : WalletConfigCallback {
            override fun onConfigLoaded(items: List<WalletItem>) {
                loaded = true
            }
        })
        withContext(Dispatchers.Main) { if (loaded) listener.onSuccess() else listener.onFailed() }
    }

    /**
     * Clears the same flag that adPlaying and firstRun read, so firstRun also becomes false.
     */
    fun setAdPlayingStop() {

        isAdPlaying = false
    }

    /**
     * Sets the flag read by adPlaying and firstRun to true.
     */
    fun setAdPlayingStart() {
        isAdPlaying = true
    }
}
