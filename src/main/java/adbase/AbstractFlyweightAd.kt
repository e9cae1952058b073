/*
 * Serves as the base for one ad instance: it keeps the state code, timings, price and listeners,
 * and turns each step into a log line, listener calls and a report to AppEnv's reporter. A load
 * runs startLoad, then the subclass's load, then onLoaded or handleLoadError, which answer the
 * load callbacks and drop them. A show runs show2 and the subclass's showAd. After that, onReady
 * records the exposure, onShown a click, and onClosed or handleRenderError the end. onReady stores
 * the price, ids and request id that onClosed hands on. For format codes 200, 300 and 400, show2
 * registers an ActivityTracker whose foreground time goes into those reports.
 */
package adbase

import codec.Strings
import logging.AdLogger
import ads.sdk.AppEnv
import errors.ApiError
import ads.sdk.toDoubleOrZero
import api.errors.ApiError7006
import app.ad.express.PropertyAppender
import codes.AdStatus
import platform.codes.PlatformCodes

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import java.lang.reflect.Field
import java.util.UUID

import kotlin.math.abs

/**
 * 广告实例的基类
 * 1. 持有和广告类型对应的 AdInfo
 * 2. 存储广告请求收到时的时间戳
 * 3. 存储当前的状态码，当外部调用 destroy 时置为已销毁
 * 4. 持有广告请求成功时的计费时间（通常在成功回调时填充）
 * 5. 广告统一 UUID
 */
abstract class AbstractFlyweightAd(
    val adInfo: AdInfo,
) : AdAdapter {

    /**
     * These are boot-clock marks set by startLoad, onLoaded and onReady. Reports use loaded minus
     * request as the load time and ready minus loaded as the time to exposure, and each mark stays
     * 0 until its step runs.
     */
    private var requestTime = 0L
    private var loadedTime = 0L
    private var readyTime = 0L

    // 0 初始，1 加载中，2 已加载，3 展示中，4 已就绪，5 失败，6 已销毁
    var state = 0
        private set
    private var adPrice = 0
    /**
     * Only onReady sets this, and a null argument clears it. onClosed sends "" in its place when
     * it is null.
     */
    private var requestId: String? = null
    /**
     * Taken once at construction from the monotonic boot clock, so it measures the instance's age
     * rather than wall-clock time.
     */
    private val createdAt = SystemClock.elapsedRealtime()
    override fun getTimestamp(): Long = createdAt

    /**
     * These are insertion-ordered sets, so listeners hear events in the order they were added and
     * an equal listener added twice is kept once. A listener must not add to the same set from
     * inside a callback, because the set is being iterated at that moment.
     */
    private val loadCallbacks = LinkedHashSet<LoadCallback>()
    private val showCallbacks = LinkedHashSet<AdEventListener>()
    /**
     * A fresh random id per instance that every log line and report of this ad carries, linking
     * its load, show and close reports.
     */
    private val instanceId: String = UUID.randomUUID().toString()
    fun getUuid() = instanceId

    /**
     * Created on first use. show2 registers it with the Application for formats 200, 300 and 400,
     * and onClosed and destroy unregister it, creating it first if nothing has used it yet.
     */
    val reporter by lazy {
        ActivityTracker(resumeListener)
    }
    /**
     * Sends onAdShow each time any activity resumes while the tracker is registered, not only the
     * activity that shows the ad.
     */
    private val resumeListener by lazy {
        object : ActivityListener() {
            override fun onResumed(activity: Activity) {
                AppEnv.shared.requireConfig().reporter?.onAdShow(
                    adInfo.adType,
                    adInfo.resultCode ?: 0,
                    activity,
                )
            }
        }
    }

    /**
     * Construction throws here when adInfo has no platform config, so every later platformConfig!!
     * in the class holds. onReady can replace these ids, and onClosed reports whichever ids are
     * current.
     */
    private var platformId: Int = adInfo.platformConfig!!.platformId
    private var adId: String = adInfo.adId ?: ""


    fun getAdDetails(): AdInfo {
        return adInfo
    }

    fun getStateCode(): Int {
        return state
    }

    open val price: Int
        get() = adPrice

    /**
     * This decides the argument layout of every branched report. When it is true, the config's
     * platform id and ad id fill the second id pair, and the first pair holds the ids that onShown
     * or onReady were given, or 0 and "" elsewhere. When it is false, the config's ids fill the
     * first pair and the second pair holds 0 and "".
     */
    fun isPlatformSupported(): Boolean {
        return PlatformCodes.isExtendedCode(adInfo.platformConfig!!.platformId)
    }


    /**
     * 标记广告开始加载（状态切换为加载中）
     */
    @CallSuper
    override fun startLoad() {
        // The state and requestTime are set and the price report is sent before load() runs. A
        // load that completes synchronously inside load() therefore finds requestTime set, and its
        // state 2 is not overwritten back to 1.
        state = 1
        AdLogger.getWriter(Strings.decode("", "")).debug("${Strings.decode("", "")}$this${Strings.decode("", "")}$instanceId")
        requestTime = SystemClock.elapsedRealtime()
        if (isPlatformSupported()) {
            AppEnv.shared.requireConfig().reporter?.onAdPriceReport(
                instanceId,
                adInfo.adType,
                adInfo.resultCode ?: 0,
                0,
                "",
                adInfo.platformConfig!!.platformId,
                adInfo.adId ?: "",
                0,
            )
        } else {
            AppEnv.shared.requireConfig().reporter?.onAdPriceReport(
                instanceId,
                adInfo.adType,
                adInfo.resultCode ?: 0,
                adInfo.platformConfig!!.platformId,
                adInfo.adId ?: "",
                0,
                "",
                0,
            )
        }
        // The base never completes a load itself. Load callbacks hear a result only when onLoaded,
        // onLoadedWithPrice or handleLoadError runs, directly or through the report aliases.
        load()
    }

    /** 平台发起加载 */
    open fun load() {}

    /**
     * 广告加载失败，标记为失败状态，并触发回调
     * @param adError 错误信息对象
     */
    @CallSuper
    open fun handleLoadError(adError: ApiError) {
        AdLogger.getWriter(Strings.decode("", "")).error("${Strings.decode("", "")}$this$adError${Strings.decode("", "")}$instanceId")
        // Callbacks are told before the set is cleared, so each hears this failure once and none
        // hears a later load's result.
        state = 5
        loadCallbacks.forEach { it.onError(adError) }
        // 回调后清空加载回调
        loadCallbacks.clear()

        val status = AdStatus.AD_REQUEST_FAILURE.status
        val errorCode = adError.errorCode

        // The status and the error code's absolute value are joined as digits: with a status of 4
        // and code -102 this gives "4102", reported as 4102. If the digits exceed Int range, or
        // the code is Int.MIN_VALUE (whose abs stays negative), toInt below throws
        // NumberFormatException.
        val resultCode = "$status${abs(errorCode)}"

        if (isPlatformSupported()) {
            AppEnv.shared.requireConfig().reporter?.onAdResultReport(
                instanceId,
                adInfo.adType,
                adInfo.resultCode ?: 0,
                0,
                "",
                adInfo.platformConfig!!.platformId,
                adInfo.adId ?: "",
                0,
                resultCode.toInt(),
                SystemClock.elapsedRealtime() - requestTime,
                null,
                "",
            )
        } else {
            AppEnv.shared.requireConfig().reporter?.onAdResultReport(
                instanceId,
                adInfo.adType,
                adInfo.resultCode ?: 0,
                adInfo.platformConfig!!.platformId,
                adInfo.adId ?: "",
                0,
                "",
                0,
                resultCode.toInt(),
                SystemClock.elapsedRealtime() - requestTime,
                null,
                "",
            )
        }
    }

    /**
     * A null code becomes 0, so the result code is the status followed by "0".
     */
    fun reportLoadError(errorCode: Int?, errorMessage: String?) {
        handleLoadError(ApiError(errorCode ?: 0, errorMessage))
    }

    open fun onLoaded(
        platformId: Int,
        adId: String,
        price: String,
        /* 扩展字段 */
        contentMap: Map<*, *>? = null,
        requestId: String? = null,
    ) {
        // Truncates the price, turning "35.7" into 35, and the report below uses the same
        // truncated value.
        adPrice = price.toDoubleOrZero().toInt()
        state = 2
        loadedTime = SystemClock.elapsedRealtime()
        val builder = StringBuilder()
        builder.append(Strings.decode("", ""))
        PropertyAppender.append(builder, adInfo.adType, "", "")
        AdLogger.getWriter(Strings.decode("", "")).debug(
            builder.append(adPrice)
                .append(Strings.decode("", "")).append(platformId)
                .append(Strings.decode("", "")).append(adId)
                .append(Strings.decode("", "")).append(loadedTime - requestTime)
                .append(Strings.decode("", "")).append(this)
                .append(Strings.decode("", "")).append(instanceId).toString(),
        )
        // Success is reported with result code 1 and the load time. If startLoad never ran,
        // requestTime is 0 and that time is everything since boot.
        AppEnv.shared.requireConfig().reporter?.onAdResultReport(
            instanceId,
            adInfo.adType,
            adInfo.resultCode ?: 0,
            platformId,
            adId,
            adInfo.platformConfig!!.platformId,
            adInfo.adId ?: "",
            price.toDoubleOrZero().toInt(),
            1,
            loadedTime - requestTime,
            contentMap,
            requestId ?: "",
        )
        loadCallbacks.forEach { it.onSuccess() }
        loadCallbacks.clear()
    }
    /**
     * When the platform is supported, the ids passed on are 0 and "". Otherwise both id pairs of
     * the report carry the config's ids.
     */
    open fun onLoadedWithPrice(
        price: String,
        /* 扩展字段 */
        contentMap: Map<*, *>? = null,
        requestId: String? = null,
    ) {
        if (isPlatformSupported()) {
            this.onLoaded(0, "", price, contentMap, requestId)
        } else {
            onLoaded(adInfo.platformConfig!!.platformId, adInfo.adId ?: "", price, contentMap, requestId)
        }
    }

    /**
     * Sends an error report as given, with no state change, log line or listener call.
     */
    fun reportAdError(
        platformId: Int,
        platformAdId: String,
        price: Int,
        code0: Int,
        code1: Int,
        fullMessage: String,
    ) {
        AppEnv.shared.requireConfig().reporter?.onAdErrorReport(
            instanceId,
            adInfo.adType,
            adInfo.resultCode ?: 0,
            platformId,
            platformAdId,
            price,
            code0,
            code1,
            fullMessage,
        )
    }

    /**
     * 广告展示回调，通知展示监听并上报
     */
    open fun onShown(platformId: Int?, platformAdId: String?, price: String?, requestId: String? = null) {
        // A click leaves the state unchanged; this method only logs, notifies and reports.
        val builder = StringBuilder()
        builder.append(Strings.decode("", ""))
        builder.append(this)
        builder.append(Strings.decode("", ""))
        PropertyAppender.append(builder, state, "", "")
        AdLogger.getWriter(Strings.decode("", "")).debug(builder.append(instanceId).toString())

        showCallbacks.forEach { it.onClick(); it.onClicked(); it.onAdClicked() } // 通知上层广告被点击
        if (isPlatformSupported()) {
            // The !! throws NullPointerException here when a null platformId arrives on the
            // supported path, for example through the three-argument reportClick.
            AppEnv.shared.requireConfig().reporter?.onAdBiddingReport(
                instanceId,
                adInfo.adType,
                adInfo.resultCode ?: 0,
                platformId!!,
                platformAdId ?: "",
                adInfo.platformConfig!!.platformId,
                adInfo.adId ?: "",
                price?.toDoubleOrZero()?.toInt() ?: 0,
                0L,
                requestId ?: "",
            )
        } else {
            AppEnv.shared.requireConfig().reporter?.onAdBiddingReport(
                instanceId,
                adInfo.adType,
                adInfo.resultCode ?: 0,
                adInfo.platformConfig!!.platformId,
                adInfo.adId ?: "",
                0,
                "",
                price?.toDoubleOrZero()?.toInt() ?: 0,
                0L,
                requestId ?: "",
            )
        }
    }

    fun onShownDefault(requestId: String? = null) {
        // Reports a click with the config's ids and a price that comes from Strings.decode rather
        // than from the caller.
        onShown(adInfo.platformConfig?.platformId, adInfo.adId, Strings.decode("", ""), requestId = requestId)
    }

    fun onShownWithPrice(price: String, requestId: String? = null) {
        onShown(adInfo.platformConfig?.platformId, adInfo.adId, price, requestId = requestId)
    }

    fun onClosed() {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The tracker is unregistered first, so its foreground total cannot grow before it is read
        // below.
        AppEnv.shared.context.let {
            when (it) {
                is Application -> {
                    it.unregisterActivityLifecycleCallbacks(reporter)
                }
            }
        }
        val builder = StringBuilder()
        builder.append(Strings.decode("", ""))
        builder.append(this)
        builder.append(Strings.decode("", ""))
        builder.append(elapsedRealtime - readyTime)
        builder.append(Strings.decode("", ""))
        PropertyAppender.append(builder, state, "", "")
        AdLogger.getWriter(Strings.decode("", "")).debug(builder.append(instanceId).toString())
        val price = adPrice.toLong()
        // Only completed foreground spans are counted, and the value is 0 for formats other than
        // 200, 300 and 400, which never register the tracker.
        val time = reporter.totalForegroundMs
        showCallbacks.forEach {
            it.onClose()
            it.onClosed()
            it.onDismiss()
            it.onAdClose()
            it.adClose()
            // Close listeners get the ids and request id last stored by onReady (or the config's
            // ids), the truncated price and the foreground time.
            it.reportAdEvent(instanceId, adInfo.adType, platformId, adId, price, time, requestId ?: "")
            it.onAdImpression(instanceId, adInfo.adType, platformId, adId, price, time, requestId ?: "")
        }
        // the flyweight is loaded again for the placement's next request: this show's listeners are done
        showCallbacks.clear()
        if (isPlatformSupported()) {
            AppEnv.shared.requireConfig().reporter?.onAdWaterfallReport(
                instanceId,
                adInfo.adType,
                adInfo.resultCode ?: 0,
                0,
                "",
                adInfo.platformConfig!!.platformId,
                adInfo.adId ?: "",
                0,
                0L,
                requestId ?: "",
            )
        } else {
            AppEnv.shared.requireConfig().reporter?.onAdWaterfallReport(
                instanceId,
                adInfo.adType,
                adInfo.resultCode ?: 0,
                adInfo.platformConfig!!.platformId,
                adInfo.adId ?: "",
                0,
                "",
                0,
                0L,
                requestId ?: "",
            )
        }
    }



    override fun currentState(): Int {
        return state
    }

    /**
     * The callback hears only the next load outcome, because both load paths clear the set
     * afterwards.
     */
    fun addLoadCallback(flyweightLoadCallback: LoadCallback) {
        loadCallbacks.add(flyweightLoadCallback)
    }

    /** A reward video's reward was verified: its show listeners hear onReward. */
    fun onRewarded() = showCallbacks.forEach { it.onReward() }

    /**
     * Show listeners stay until onClosed clears them; handleRenderError notifies them but keeps
     * them.
     */
    fun addShowCallback(flyweightShowCallback: AdEventListener) {
        showCallbacks.add(flyweightShowCallback)
    }



    /**
     * Returns the first field value of type T on from, searching its own class before its
     * superclasses. Fields are made accessible first. A field whose read throws is printed and
     * skipped, and null values never match, so a null result means no field matched.
     */
    inline fun <reified T> findFieldValue(from: Any): T? {
        declaredFieldsOf(from).forEach { field ->
            field.isAccessible = true
            try {
                val value = field.get(from)
                if (value is T) {
                    return value
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Must stay public because the public inline findFieldValue calls it. It collects the declared
     * fields, including private and static ones, of every class from the runtime class up to
     * Object.
     */
    fun declaredFieldsOf(from: Any): List<Field> {
        var currentClass: Class<*>? = from::class.java
        val fields = arrayListOf<Field>()
        while (currentClass != null) {
            val declaredFields = currentClass.declaredFields
            fields += declaredFields
            currentClass = currentClass.superclass
        }
        return fields
    }

    fun onReady(platformId: Int?,
                platformAdId: String?,
                price: String?,
                requestId: String? = null) {
        // A null platform id or an empty ad id keeps the current value, and these are the ids
        // onClosed reports later.
        this.platformId = platformId ?: this.platformId
        if (!platformAdId.isNullOrEmpty()) {
            this.adId = platformAdId
        }
        // 展示上报
        state = 4
        readyTime = SystemClock.elapsedRealtime()
        val builder = StringBuilder()
        builder.append(Strings.decode("", ""))
        builder.append(this)
        builder.append(Strings.decode("", ""))
        PropertyAppender.append(builder, adInfo.adType, "", "")
        AdLogger.getWriter(Strings.decode("", "")).debug(
            builder.append(readyTime - loadedTime)
                .append(Strings.decode("", "")).append(platformId)
                .append(Strings.decode("", "")).append(platformAdId)
                .append(Strings.decode("", "")).append(price)
                .append(Strings.decode("", "")).append(instanceId).toString(),
        )
        showCallbacks.forEach { it.onShow(); it.onAdShow(); it.onAdShowed(); it.adShow(); it.onImpression(); it.onAdReady(); it.onLoaded() } // 通知上层已经展示广告
        // 新广告样式下的展示时间
        val duration = when (adInfo.resultCode) {
            // The duration is the foreground time counted so far by the tracker that show2
            // registered.
            200, 300, 400 -> this.reporter.totalForegroundMs
            else -> 0L
        }
        // Replaces the load price with the exposure price, and a null price gives 0.
        this.adPrice = price?.toDoubleOrZero()?.toInt() ?: 0
        this.requestId = requestId
        if (isPlatformSupported()) {
            // Reports the exposure with code 1, the time from load to exposure, and the activity
            // the tracker last saw started, which is null if it saw none.
            AppEnv.shared.requireConfig().reporter?.onAdEndReport(
                instanceId,
                adInfo.adType,
                adInfo.resultCode ?: 0,
                platformId!!,
                platformAdId ?: "",
                adInfo.platformConfig!!.platformId,
                adInfo.adId ?: "",
                adPrice,
                1,
                readyTime - loadedTime,
                duration,
                reporter.currentActivity,
                requestId ?: "",
            )
        } else {
            AppEnv.shared.requireConfig().reporter?.onAdEndReport(
                instanceId,
                adInfo.adType,
                adInfo.resultCode ?: 0,
                adInfo.platformConfig?.platformId ?: 0,
                adInfo.adId ?: "",
                0,
                "",
                adPrice,
                1,
                readyTime - loadedTime,
                duration,
                reporter.currentActivity,
                requestId ?: "",
            )
        }
    }

    fun onReadyDefault(requestId: String? = null) {
        onReady(adInfo.platformConfig?.platformId, adInfo.adId, Strings.decode("", ""), requestId)
    }

    fun onReadyWithPrice(price: String, requestId: String? = null) {
        onReady(adInfo.platformConfig?.platformId, adInfo.adId, price, requestId)
    }

    /**
     * Sets state 5 and notifies the show listeners without clearing them. If onReady never ran,
     * readyTime is 0 and the reported interval is negative.
     */
    fun handleRenderError(adError: ApiError) {
        // 展示失败上报
        state = 5
        AdLogger.getWriter(Strings.decode("", "")).debug(
            "${Strings.decode("", "")}${hashCode()}${Strings.decode("", "")}${SystemClock.elapsedRealtime() - loadedTime}${Strings.decode("", "")}$adError${Strings.decode("", "")}$instanceId",
        )
        showCallbacks.forEach { it.onFail(adError); it.onAdError(adError); it.onAdFailed(adError) }
        if (isPlatformSupported()) {
            AppEnv.shared.requireConfig().reporter?.onAdEndReport(
                instanceId,
                adInfo.adType,
                adInfo.resultCode ?: 0,
                0,
                "",
                adInfo.platformConfig!!.platformId,
                adInfo.adId ?: "",
                0,
                AdStatus.AD_RENDER_FAILURE.status,
                readyTime - loadedTime,
                0L,
                null,
                "",
            )
        } else {

            AppEnv.shared.requireConfig().reporter?.onAdEndReport(
                instanceId,
                adInfo.adType,
                adInfo.resultCode ?: 0,
                adInfo.platformConfig!!.platformId,
                adInfo.adId ?: "",
                0,
                "",
                0,
                AdStatus.AD_RENDER_FAILURE.status,
                readyTime - loadedTime,
                0L,
                null,
                "",
            )
        }
    }

    fun reportRenderError(errorCode: Int?, errorMessage: String?) {
        handleRenderError(ApiError(errorCode ?: 0, errorMessage))
    }

    /**
     * show2 calls this only after setting state 3, and only for an activity that is neither
     * finishing nor destroyed.
     */
    abstract fun showAd(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?,
    )

    @CallSuper
    override fun show2(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?,
    ) {
        // The listener is added before the activity check, so it also hears the failure from
        // handleRenderError when the activity is gone.
        flyweightShowCallback?.let { showCallbacks.add(it) }

        // 1. 先根据 activity 是否关闭来判断是否显示广告
        if (!activity.isFinishing && !activity.isDestroyed) {
            state = 3
            AdLogger.getWriter(Strings.decode("", "")).debug("${Strings.decode("", "")}$this${Strings.decode("", "")}$instanceId")
            showAd(
                activity = activity,
                parentView = parentView,
                flyweightShowCallback = flyweightShowCallback
            )
        } else {
            AdLogger.getWriter(Strings.decode("", "")).debug("${Strings.decode("", "")}${hashCode()}")
            handleRenderError(ApiError7006())
        }
        // 2. 需要统计展示时长的广告样式，注册生命周期回调
        when (adInfo.resultCode) {
            // This runs whether or not the show went ahead, so the tracker is registered even
            // after a render error.
            200, 300, 400 -> {
                AppEnv.shared.context.let {
                    when (it) {
                        is Application -> {
                            it.registerActivityLifecycleCallbacks(reporter)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Sets any state code with no check or log line.
     */
    fun setState(i: Int) {
        this.state = i
    }

    @CallSuper
    override fun destroy() {
        // Only marks the state and unregisters the tracker; listeners and stored values are kept.
        state = 6
        AdLogger.getWriter(Strings.decode("", "")).debug("${Strings.decode("", "")}$this${Strings.decode("", "")}$instanceId")

        AppEnv.shared.context.let {
            when (it) {
                is Application -> {
                    it.unregisterActivityLifecycleCallbacks(reporter)
                }
            }
        }
    }

    /**
     * These hooks run only while this object observes a Lifecycle, and the start and resume hooks
     * do nothing here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onActivityStart() {}


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onActivityResume() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onActivityDestroy() {
        // An ad that implements SkipDestroyAd is destroyed even while it shows. Any other ad in
        // state 3 drops back to 2 and is kept, and every other state leads to destroy.
        if (state == 3 && this !is SkipDestroyAd) {
            // 展示中的广告不在此销毁，状态退回为已加载
            state = 2
        } else {
            destroy()
        }
    }


    // The names the platform adapters report under: a load with its price, an exposure, a click, a close, a failure.
    fun reportLoaded(ecpm: String) = onLoadedWithPrice(ecpm)

    fun reportLoadSuccess(ecpm: String) = onLoadedWithPrice(ecpm)

    fun reportEvent(ecpm: String, contentMap: Map<*, *>? = null) = onLoadedWithPrice(ecpm, contentMap)

    /**
     * This is the only load alias that passes ids and the request id straight to onLoaded, so
     * isPlatformSupported does not change what it reports.
     */
    fun reportLoaded(platformType: Int, adSlotId: String, ecpm: String, extra: Map<*, *>?, requestId: String?) =
        onLoaded(platformType, adSlotId, ecpm, extra, requestId)

    fun reportExposure() = onReadyDefault()

    fun reportExpose(ecpm: String) = onReadyWithPrice(ecpm)

    fun reportShow(ecpm: String) = onReadyWithPrice(ecpm)

    fun reportShow(platformId: Int?, adSlotId: String?, ecpm: String?) = onReady(platformId, adSlotId, ecpm)

    fun reportClick() = onShownDefault()

    fun reportClick(ecpm: String) = onShownWithPrice(ecpm)

    fun reportClick(platformId: Int?, adSlotId: String?, ecpm: String?) = onShown(platformId, adSlotId, ecpm)

    fun onDismissed() = onClosed()

    fun onError(adError: ApiError) = handleLoadError(adError)

    fun reportError(errorCode: Int?, errorMessage: String?) = reportLoadError(errorCode, errorMessage)

    /**
     * Goes to the render-error path, so load callbacks are not told.
     */
    fun reportFatalLoadError(errorCode: Int?, errorMessage: String?) = reportRenderError(errorCode, errorMessage)

    fun reportRenderFail(errorCode: Int?, errorMessage: String?) = reportRenderError(errorCode, errorMessage)

    fun reportShowError(errorCode: Int?, errorMessage: String?) = reportRenderError(errorCode, errorMessage)

    fun handleExposureError(adError: ApiError) = handleRenderError(adError)

    fun recordResult(platformType: Int, adSlotId: String, isSuccess: Int, errorCode: Int, subCode: Int, selfErrorMsg: String) =
        reportAdError(platformType, adSlotId, isSuccess, errorCode, subCode, selfErrorMsg)

    fun Any.allFields(): List<Field> = declaredFieldsOf(this)

    /**
     * Static forms of the three-argument reportShow and reportClick, for callers that hold an ad.
     */
    companion object {
        fun reportAdShow(ad: AbstractFlyweightAd, platformId: Int?, adSlotId: String?, ecpm: String?) =
            ad.onReady(platformId, adSlotId, ecpm)

        fun reportAdClick(ad: AbstractFlyweightAd, platformId: Int?, adSlotId: String?, ecpm: String?) =
            ad.onShown(platformId, adSlotId, ecpm)
    }
}
