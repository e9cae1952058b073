/*
 * Keeps one process-wide account session. Login state, ECPM level and fetched user info live in
 * three MutableStateFlows seeded from PrefsManager, while day counts and ECPM counters are read
 * from preferences on each access. Public calls build requests and launch them in a given scope or
 * GlobalScope. The suspend request functions sign the body with ApiSigner, post it, and on a 200
 * response write preferences and update the flows. The init block collects loggedInFlow, so a
 * change to true, from login or from the load response, triggers a user info fetch.
 */
package app.account

import app.prefs.PrefsManager
import app.text.Strings
import android.text.format.DateUtils
import androidx.core.app.proto.El.GetEcpmLevelReq
import androidx.core.app.proto.GetMarketingRisk.GetMarketingReq
import androidx.core.app.proto.GetUinfo.GetUserInfoReq
import androidx.core.app.proto.GetUinfo.GetUserInfoResp
import androidx.core.app.proto.UserLogin.UserLoginReq
import androidx.core.app.proto.El.GetEcpmLevelResp
import androidx.core.app.proto.GetMarketingRisk.GetMarketingResp
import androidx.core.app.proto.Load
import androidx.core.app.proto.Response.CommonResponse
import app.ads.AdLoader
import app.analytics.Analytics
import app.api.CommonParams
import app.base.FlowUtils
import app.base.TypeTokens
import app.http.HttpFlows
import app.log.AdLogger
import app.util2.startOfDay
import app.request.ApiSigner
import kotlinx.coroutines.flow.catch
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 用户会话管理器
 *
 * 负责用户登录、ECPM 统计以及本地存储
 */
object UserSessionManager {

    // ------------------------------------------------------
    // 存储键
    // ------------------------------------------------------
    val loginStateKey = Strings.decrypt("", "")
    /**
     * Each key is resolved once, when the object initializes; the accessors and counters below
     * read and write preferences under these values.
     */
    val userInfoCacheKey = Strings.decrypt("", "")
    val ecpmLevelKey = Strings.decrypt("", "")
    val ecpmValueKey = Strings.decrypt("", "")
    val ecpmReportedKey = Strings.decrypt("", "")

    val lastActiveTimeKey = Strings.decrypt("", "")
    val dayCountKey = Strings.decrypt("", "")
    val dailyEcpmCountKey = Strings.decrypt("", "")

    // 主要状态流：登录状态、ECPM 等级、用户信息
    val loggedInFlow = MutableStateFlow(
        PrefsManager.instance.getBoolean(Strings.decrypt("", ""), false)
    )
    /**
     * Starts at the stored level, or 0 until calculateEcpmLevel or fetchEcpmLevel first stores
     * one.
     */
    val ecpmLevelFlow = MutableStateFlow(
        PrefsManager.instance.getInt(Strings.decrypt("", ""), 0)
    )
    /**
     * Seeded by parsing bytes cached in preferences, or null when nothing is stored, so user info
     * is available before any network call.
     */
    val userInfoFlow = MutableStateFlow(
        PrefsManager.instance.getBytes(Strings.decrypt("", ""), null)?.let {
            GetUserInfoResp.parseFrom(it)
        }
    )

    // ------------------------------------------------------
    // 公共属性访问器 Public Accessors
    // ------------------------------------------------------
    val isLoggedIn: Boolean get() = loggedInFlow.value
    val ecpmLevel: Int get() = ecpmLevelFlow.value
    val userInfo: GetUserInfoResp? get() = userInfoFlow.value
    /**
     * Holds the start of the last day counted by updateDailyCounter; 0 means no day has been
     * counted yet.
     */
    val lastActiveTime: Long
        get() = PrefsManager.instance.getLong(lastActiveTimeKey, 0L)
    val dailyEcpmCount: Int
        get() = PrefsManager.instance.getInt(dailyEcpmCountKey, 0)
    val dayCount: Int
        get() = PrefsManager.instance.getInt(dayCountKey, 0)

    val ecpmValue: Int
        get() = PrefsManager.instance.getInt(ecpmValueKey, 0)

    /* The same values under the names the reward screens read. */
    val loginDays: Int get() = dayCount
    val isPremium: Boolean get() = VipManager.isVip
    fun isEmpowered(): Boolean = isLoggedIn
    fun getDailyWatchCount(): Int = dailyEcpmCount

    // ------------------------------------------------------
    // 初始化块
    // ------------------------------------------------------
    init {
        // 监听登录状态变化
        GlobalScope.launch {
            // A StateFlow delivers its current value first, so a session persisted as logged in
            // fetches user info as soon as the object initializes. After that only changed values
            // arrive, so setting true while already true does not fetch again.
            loggedInFlow.collect(LoginStateCollector)
        }
    }

    // ------------------------------------------------------
    // 核心方法
    // ------------------------------------------------------

    /**
     * 在给定的协程作用域中发起登录
     */
    fun login(
        scope: CoroutineScope,
        platform: Int,
        code: String,
        loginCallback: AgreementCallback? = null
    ) {
        val request = UserLoginReq.newBuilder()
            .setCommon(CommonParams.commonRequest())
            .setPlatform(platform)
            .setCode(code)
            .build()

        scope.launch {
            loginCoroutine(request, loginCallback)
        }
    }

    /**
     * 触发营销风控拉取（需已获取到 openid）
     */
    fun fetchMarketingRisk() {
        // Without a cached openid nothing is sent and nothing is logged.
        val openId = userInfoFlow.value?.openid ?: return
        val req = GetMarketingReq.newBuilder()
            .setCommon(CommonParams.commonRequest())
            .setOpenid(openId)
            .build()

        GlobalScope.launch {
            marketingRiskFetch(req)
        }
    }

    // 首次保存ECPM，并在IO线程中处理
    fun saveEcpm(ecpm: Int) {
        // 只处理一次
        if (PrefsManager.instance.getBoolean(ecpmReportedKey, false)) return
        // The flag is set before the value is saved and before the network call, so only the first
        // call ever stores or reports an ECPM, even if that report later fails.
        PrefsManager.instance.putBoolean(ecpmReportedKey, true)

        // 保存ECPM
        PrefsManager.instance.putInt(ecpmValueKey, ecpm)

        // Runs on the IO dispatcher in GlobalScope, so the report is not tied to the caller's
        // lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            loadCoroutine(ecpm)
        }
    }

    /**
     * 更新日活计数
     */
    fun updateDailyCounter() {
        val todayStart = System.currentTimeMillis().startOfDay()
        val lastTime = lastActiveTime

        when {
            // 首次活跃
            lastTime == 0L -> {
                // First ever call: the day count starts at 1 and today's start becomes the
                // reference.
                PrefsManager.instance.putInt(dayCountKey, 1)
                PrefsManager.instance.putLong(lastActiveTimeKey, todayStart)
            }
            // 新一天活跃
            (todayStart - Date(lastTime).time) / DateUtils.DAY_IN_MILLIS > 0L -> {
                // Example: the stored start is day D. On day D+1 the difference is 86,400,000 ms,
                // which divided by DAY_IN_MILLIS gives 1, so the count rises by one. A second
                // visit the same day gives 0 and changes nothing. After a three-day gap the
                // division gives 3, but the count still rises by only one, so it counts active
                // days, not calendar days.
                PrefsManager.instance.putInt(dayCountKey, dayCount + 1)
                PrefsManager.instance.putLong(lastActiveTimeKey, todayStart)
            }

            else -> {
                // 同一天无需更新
            }
        }
    }

    /**
     * 清除登录状态
     */
    fun clearLoginState() {
        // Only preferences change here; loggedInFlow and userInfoFlow keep their values until
        // destroyUser resets them.
        PrefsManager.instance.putBoolean(loginStateKey, false)
        PrefsManager.instance.remove(userInfoCacheKey)
    }

    /**
     * 清除每日ECPM计数
     */
    fun clearEcpmCount() {
        // After removal, dailyEcpmCount reads the default 0.
        PrefsManager.instance.remove(dailyEcpmCountKey)
    }

    /**
     * 清除用户信息缓存
     */
    fun clearUserInfoCache() {
        PrefsManager.instance.remove(userInfoCacheKey)
    }

    /**
     * 增加每日ECPM计数
     */
    fun incrementEcpmCount() {
        // Reads the current count and writes it plus one; a missing key counts from 0, so the
        // first call stores 1.
        PrefsManager.instance.putInt(dailyEcpmCountKey, dailyEcpmCount + 1)
    }

    // ------------------------------------------------------
    // EcpmLevel
    // ------------------------------------------------------

    /**
     * 计算ECPM等级
     */
    fun calculateEcpmLevel(price: Int, local: Boolean = false, onResult: (Int) -> Unit) {
        AdLogger.log(Strings.decrypt("", "") + price)
        Analytics.trackEvent(Strings.decrypt("", ""))
        if (local) {
            Analytics.trackEvent(Strings.decrypt("", ""))
            // Integer division by 10000 picks the bucket. 5,000,000 gives 500 and level 2;
            // 2,999,999 gives 299 and level 1; 15,000,000 gives 1500 and level 4; zero or negative
            // prices give level 1.
            val level = when (price / 10000) {
                in Int.MIN_VALUE..299 -> 1
                in 300..799 -> 2
                in 800..1499 -> 3
                else -> 4
            }
            // The level is persisted and published, and ads are reset, before onResult runs, so
            // the callback already sees the new ecpmLevel.
            PrefsManager.instance.putInt(ecpmLevelKey, level)
            ecpmLevelFlow.value = level
            AdLogger.log(Strings.decrypt("", "") + level)
            AdLoader.instance.resetAds()
            onResult(level)
            return
        }
        // 构造请求
        val request = GetEcpmLevelReq.newBuilder()
            .setCommon(CommonParams.commonRequest())
            .setOpenid(userInfoFlow.value?.openid ?: "")
            .setPr(price)
            .build()
        // Remote path: onResult runs only from fetchEcpmLevel on a 200 response. Thrown errors and
        // other codes are only logged, so the callback may never fire.
        GlobalScope.launch {
            fetchEcpmLevel(request, onResult)
        }
    }

    // ------------------------------------------------------
    // UserInfo
    // ------------------------------------------------------

    /**
     * 网络请求以拉取最新信息
     */
    fun fetchUserInfo(scope: CoroutineScope, userInfoCallback: UserInfoListener? = null) {
        AdLogger.log(Strings.decrypt("", ""))
        // The openid comes from the cached user info, with the elvis fallback used when
        // userInfoFlow is null.
        val request = GetUserInfoReq.newBuilder()
            .setCommon(CommonParams.commonRequest())
            .setOpenid(userInfoFlow.value?.openid ?: "")
            .build()
        scope.launch {
            fetchUserInfoRequest(request, userInfoCallback)
        }
    }

    /** After the login is accepted: the user's info, for [userInfoCallback]. */
    fun acceptAgreement(scope: CoroutineScope, userInfoCallback: UserInfoListener?) = fetchUserInfo(scope, userInfoCallback)

    /** The account is gone (deleted): the session and its cached user info are cleared. */
    fun destroyUser() {
        // clearLoginState clears preferences; the next two lines clear the in-memory flows.
        // Setting loggedInFlow to false reaches LoginStateCollector, which only logs it.
        clearLoginState()
        loggedInFlow.value = false
        userInfoFlow.value = null
    }

    // ------------------------------------------------------
    // 登录状态收集器：登录后拉取用户信息
    // ------------------------------------------------------
    object LoginStateCollector : FlowCollector<Boolean> {
        /**
         * Receives each distinct value of loggedInFlow. True starts fetchUserInfo in GlobalScope
         * with no callback, so the result arrives only through userInfoFlow.
         */
        override suspend fun emit(isLoggedIn: Boolean) {
            AdLogger.log(Strings.decrypt("", "") + isLoggedIn)
            if (isLoggedIn) {
                fetchUserInfo(GlobalScope)
            }
        }
    }

    // ------------------------------------------------------
    // Requests
    // ------------------------------------------------------
    suspend fun loadCoroutine(ecpm: Int) {
        val request = Load.LoadReq.newBuilder()
            .setCommon(CommonParams.commonRequest())
            .setEcpm(ecpm)
            .build()
        // The signed body is posted, and the reply is decoded as CommonResponse, whose data field
        // carries the protobuf payload parsed below.
        val requestBody = ApiSigner.call(Strings.decrypt("", ""), request)
        val responseType = TypeTokens.of(CommonResponse::class.java)
        HttpFlows.post("", "", responseType, requestBody, responseType)
            .catch { PrefsManager.instance.putBoolean(Strings.decrypt("", ""), false) }
            .collect { response ->
                if (response.code == 200) {
                    // A 200 sets this flag true, while thrown errors and other codes set it false.
                    PrefsManager.instance.putBoolean(Strings.decrypt("", ""), true)
                    val loadResp = Load.LoadResp.parseFrom(response.data.value.toByteArray())
                    AdLogger.log(Strings.decrypt("", "") + loadResp)
                    // The payload's logined field drives the session: 1 starts the user info fetch
                    // through LoginStateCollector, and any other value marks the session logged
                    // out.
                    loggedInFlow.value = loadResp.logined == 1
                } else {
                    AdLogger.log(Strings.decrypt("", ""))
                    PrefsManager.instance.putBoolean(Strings.decrypt("", ""), false)
                }
            }
    }

    suspend fun loginCoroutine(body: UserLoginReq, loginCallback: AgreementCallback?) {
        val requestBody = ApiSigner.call(Strings.decrypt("", ""), body)
        val responseType = TypeTokens.of(CommonResponse::class.java)
        HttpFlows.post("", "", responseType, requestBody, responseType)
            .catch { loginCallback?.onReject() }
            .collect { response ->
                if (response.code == 200) {
                    Analytics.trackEvent(Strings.decrypt("", ""))
                    PrefsManager.instance.putBoolean(Strings.decrypt("", ""), true)
                    // The flow is set before onAccept, so the session already reads as logged in
                    // when the callback runs. Both thrown errors and non-200 codes end in
                    // onReject.
                    loggedInFlow.value = true
                    loginCallback?.onAccept()
                } else {
                    Analytics.trackEvent(Strings.decrypt("", "") + response.code)
                    loginCallback?.onReject()
                }
            }
    }

    suspend fun marketingRiskFetch(body: GetMarketingReq) {
        val call = ApiSigner.buildCall(Strings.decrypt("", ""), body)
        val type = TypeTokens.of(CommonResponse::class.java)
        // Errors are only logged, and nothing is returned or passed to a callback.
        FlowUtils.toFlow("", "", type, call, type)
            .catch { AdLogger.log("${Strings.decrypt("", "")}$it") }
            .collect { cr ->
                if (cr.code == 200) GetMarketingResp.parseFrom(cr.data.value.toByteArray())
            }
    }

    suspend fun fetchEcpmLevel(body: GetEcpmLevelReq, onResult: (Int) -> Unit) {
        val call = ApiSigner.buildCall(Strings.decrypt("", ""), body)
        val type = TypeTokens.of(CommonResponse::class.java)
        FlowUtils.toFlow("", "", type, call, type)
            .catch { AdLogger.log("${Strings.decrypt("", "")}$it") }
            .collect { cr ->
                if (cr.code == 200) {
                    Analytics.trackEvent(Strings.decrypt("", ""))
                    // The server's level replaces any local one, in preferences and in
                    // ecpmLevelFlow, following the same steps as the local path.
                    val purchaseParam = GetEcpmLevelResp.parseFrom(cr.data.value.toByteArray())
                    PrefsManager.instance.putInt(ecpmLevelKey, purchaseParam.level)
                    ecpmLevelFlow.value = purchaseParam.level
                    AdLogger.log("${Strings.decrypt("", "")}${purchaseParam.level}")
                    AdLoader.getInstanceHolder().resetAds()
                    onResult(purchaseParam.level)
                } else {
                    AdLogger.log("${Strings.decrypt("", "")}${cr.msg}")
                }
            }
    }

    suspend fun fetchUserInfoRequest(body: GetUserInfoReq, userInfoCallback: UserInfoListener?) {
        val call = ApiSigner.buildCall(Strings.decrypt("", ""), body)
        val type = TypeTokens.of(CommonResponse::class.java)
        FlowUtils.toFlow("", "", type, call, type)
            .catch { userInfoCallback?.onRequestStarted() }
            .collect { cr ->
                if (cr.code == 200) {
                    // The raw bytes are cached before parsing, then parsed into userInfoFlow. The
                    // callback receives the value that was just set.
                    PrefsManager.instance.putBytes(userInfoCacheKey, cr.data.value.toByteArray())
                    userInfoFlow.value = GetUserInfoResp.parseFrom(cr.data.value.toByteArray())
                    userInfoCallback?.onUserInfoLoaded(userInfoFlow.value!!)
                } else {
                    // Non-200 codes and thrown errors both call onRequestStarted, and userInfoFlow
                    // keeps its previous value.
                    userInfoCallback?.onRequestStarted()
                }
            }
    }
}
