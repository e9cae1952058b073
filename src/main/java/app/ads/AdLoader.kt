/*
 * The AdLoader singleton fetches the ad configuration and finds the slot's fallback list. It
 * requests each ad in that list at the same time through the shared AdCache, and it gives the
 * highest-priced loaded ad to the caller's callback on the main thread. It reports failure instead
 * when ads are disabled, when the config is null, when the slot has no fallback items, or when
 * nothing priced loads. The cache queries merge the slot's bidding, fallback and waterfall lists
 * and ask AdCache about each ad id. One replaceable adEventCallback serves every request and
 * receives events only for slot 1010.
 */
package app.ads

import ads.AdRequestCallback
import ads.ConfigRepository
import app.ads.config.AdConfig
import app.ads.config.AdRequest
import config.AdSlot
import app.ad.express.IntAppender
import app.ad.express.StringAppender
import adbase.AbstractFlyweightAd
import adbase.AdAdapter
import ads.AdCache
import adbase.AdLoadListener
import ads.AdTrackData
import adbase.AdapterRegistry
import adbase.RewardAwareAd
import adbase.RewardVerifyCallback
import logging.AdLogger
import app.ad.platform.AdPlatformRegistry
import ads.sdk.AppEnv
import ZenmeTix.StringUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 广告数据加载器 - 负责广告的请求、加载和竞价逻辑，管理并行加载、缓存读取和竞价结果评选。
 */
class AdLoader {

    /**
     * Every accessor below returns the one lazily built instance; SYNCHRONIZED mode makes
     * concurrent first calls share a single construction.
     */
    companion object {
        @get:JvmName("instanceValue")
        val instance: AdLoader by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AdLoader() }

        /**
         * Renamed for the same reason: the default getter getInstanceHolder() would clash with the
         * static function of that name.
         */
        @get:JvmName("instanceHolderValue")
        val instanceHolder: AdLoader get() = instance

        @JvmStatic
        fun getInstance(): AdLoader = instance

        @JvmStatic
        fun getInstanceHolder(): AdLoader = instance

        @get:JvmName("adInstanceValue")
        val adInstance: AdLoader get() = instance

        @JvmStatic
        fun get(): AdLoader = instance

        @JvmStatic
        fun instance(): AdLoader = instance
    }

    /**
     * Both nested objects simply forward to the companion's instance, so no extra AdLoader is ever
     * created through them.
     */
    object Holder {
        @JvmStatic
        fun getInstance(): AdLoader = instance
    }

    object AdType {
        @JvmStatic
        fun get(): AdLoader = instance
    }

    // 广告事件回调监听器
    private var adEventCallback: AdEventListener? = null

    // ---- Config loading ----

    /**
     * Requests the slot's ads from its sources and answers the dearest to the callback on the main thread; with no
     * callback the ad stays in the cache for the slot's next request (a preload). Callers name the arguments in
     * several ways: the parameters after [scope] are the same values under those names.
     */
    fun requestAd(
        slotId: Int = 0, adWidth: Int = 0, adHeight: Int = 0, callback: AdFallOutCallback? = null,
        scope: CoroutineScope = GlobalScope, listener: AdFallOutCallback? = callback,
        lifecycleScope: CoroutineScope = scope, lifecycle: CoroutineScope = lifecycleScope,
        slot: Int = slotId, placementId: Int = slot, posId: Int = placementId, adPlacement: Int = posId,
        width: Int = adWidth, height: Int = adHeight,
    ) {
        // Each of these locals takes the last name in its default chain, so any name a caller
        // passes wins over the names before it. For example, requestAd(slotId = 5, posId = 7)
        // leaves placementId at 5 but sets posId and adPlacement to 7, so slot 7 is requested.
        val slotId = adPlacement
        val adWidth = width
        val adHeight = height
        val adFallOutCallback = listener
        // The scope chain is lifecycle, then lifecycleScope, then scope, then GlobalScope. Every
        // callback to the caller is launched in this scope on Dispatchers.Main.
        val coroutineScope = lifecycle
        AdLogger.getLogger(StringUtils.codec("", "")).debug(StringUtils.codec("", "") + slotId)
        // The rest of the work runs inside onResult, on whatever thread the repository answers on.
        // That is why each caller-facing callback is re-dispatched to Main instead of being called
        // directly.
        ConfigRepository.getInstance().loadConfig(object : AdRequestCallback {
            override fun onResult(adReq: AdRequest?) {
                // Slot 1010 raises an event at three points in this method: when the config
                // arrives, after its fallback list is found non-empty, and when the main-thread
                // coroutine starts.
                if (slotId == 1010) {
                    adEventCallback?.onEvent(StringUtils.codec("", ""))
                }
                // 如果广告模块未启用，直接调用失败回调
                if (!AppEnv.shared.requireConfig().adEnabled) {
                    // The check for a disabled ad module comes before the null check, so a null
                    // config with ads disabled still ends here.
                    coroutineScope.launch(Dispatchers.Main) {
                        adFallOutCallback?.onAdFailed()
                    }
                    return
                }
                // 如果配置为空，调用失败回调
                if (adReq == null) {
                    coroutineScope.launch(Dispatchers.Main) {
                        adFallOutCallback?.onAdFailed()
                    }
                    return
                }
                // 查找对应槽位的配置
                val slotConfig: AdSlot? = adReq.slots?.find { it?.slotId == slotId }
                // Only the fallback items are requested here, even though the cache queries below
                // also look at the bidding and waterfall lists.
                val fallbackAds = slotConfig?.fallback?.items
                // 如果找不到对应槽位的瀑布流广告，调用失败回调
                if (fallbackAds.isNullOrEmpty()) {
                    // An unknown slot and a slot with an empty or absent fallback list are treated
                    // the same way: a warning is logged and failure is reported.
                    AdLogger.getLogger(StringUtils.codec("", "")).warn(slotId.toString() + StringUtils.codec("", ""))
                    coroutineScope.launch(Dispatchers.Main) {
                        adFallOutCallback?.onAdFailed()
                    }
                    return
                }
                if (slotId == 1010) {
                    adEventCallback?.onEvent(StringUtils.codec("", ""))
                }
                coroutineScope.launch(Dispatchers.Main) {
                    if (slotId == 1010) {
                        adEventCallback?.onEvent(StringUtils.codec("", ""))
                    }
                    var flyweightAd: AbstractFlyweightAd? = null
                    // 并行请求瀑布流广告
                    val fallbackDeferreds = fallbackAds.map { ad ->
                        async {
                            // Each ad gets its own async child of the main-thread coroutine.
                            // Because requestAdSuspend suspends until its listener answers, the
                            // loads run concurrently rather than one after another.
                            requestAdSuspend(slotId, adWidth, adHeight, ad)
                        }
                    }
                    // The results are awaited in list order. The coroutine goes on only after
                    // every listener has answered, so the total wait equals the slowest ad's load
                    // time.
                    val fallbackResults = fallbackDeferreds.map { it.await() }
                    // Null results and adapters that are not AbstractFlyweightAd are dropped here,
                    // so only ads that carry a price can win.
                    val fallbackFlyweightAds = fallbackResults.filterIsInstance<AbstractFlyweightAd>()
                    fallbackFlyweightAds.forEach {
                        AdLogger.getLogger(StringUtils.codec("", "")).write(StringUtils.codec("", "") + slotId + StringUtils.codec("", "") + it.adInfo.name + StringUtils.codec("", "") + it.price)
                    }
                    // 选择瀑布流中价格最高的广告
                    if (fallbackFlyweightAds.isNotEmpty()) {
                        // maxByOrNull keeps the first of equal maxima. For prices 1.2, 3.0 and
                        // 3.0, the first 3.0 in fallback order is chosen.
                        flyweightAd = fallbackFlyweightAds.maxByOrNull {
                            it.price
                        }
                    }
                    // Exactly one of onLoaded and onAdFailed runs, and both run on Main inside the
                    // caller's scope.
                    flyweightAd?.let {
                        AdLogger.getLogger(StringUtils.codec("", "")).write(StringUtils.codec("", "") + it.adInfo.adUnitId + StringUtils.codec("", "") + it.adInfo.name + StringUtils.codec("", "") + it.price)
                        adFallOutCallback?.onLoaded(it)
                    } ?: run {
                        adFallOutCallback?.onAdFailed()
                    }
                }
            }
        })
    }

    /**
     * 广告事件的监听器
     */
    fun getAdEventCallback(): AdEventListener? = adEventCallback

    /**
     * 根据广告位 ID 查找实例
     */
    fun findAdType(slotId: Int): Int? = findAdTypeSized(slotId)

    /**
     * 按广告位 ID 及尺寸查找已缓存广告
     */
    fun findAdTypeSized(slotId: Int, adWidth: Int = 0, adHeight: Int = 0): Int? {
        // A null slot config leaves all three lists unadded, so the early return below applies.
        val slot = ConfigRepository.getInstance().getSlotConfig(slotId)
        // 合并所有广告列表
        val allAds = mutableListOf<AdConfig?>().apply {
            // The merge order is bidding, then fallback, then waterfall. Duplicated ad ids are
            // kept, which cannot change the maximum.
            slot?.bidding?.waterfall?.let { addAll(it) }
            slot?.fallback?.items?.let { addAll(it) }
            slot?.waterfall?.waterfall?.let { addAll(it) }
        }
        // This null means the slot has no configured ads at all. A slot whose ads all lack a
        // cached level also yields null, through maxOrNull on an empty list.
        if (allAds.isEmpty()) {
            return null
        }
        // Null cache levels are skipped before taking the maximum. For example, cached levels
        // null, 2 and 5 give 5.
        return allAds.mapNotNull { AdCache.instance.getCachedLevel(it?.adId, adWidth, adHeight) }.maxOrNull()
    }

    /**
     * 检查广告是否可以展示
     */
    fun canShowAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0): Boolean = canShowAdSized(slotId, adWidth, adHeight)

    /**
     * 按广告位 ID 和尺寸检查广告是否可展示
     */
    fun canShowAdSized(slotId: Int, adWidth: Int = 0, adHeight: Int = 0): Boolean {
        // This merges the lists in the same way as findAdTypeSized, so the two methods agree on
        // which ads belong to a slot.
        val slot = ConfigRepository.getInstance().getSlotConfig(slotId)
        val allAds = mutableListOf<AdConfig?>().apply {
            slot?.bidding?.waterfall?.let { addAll(it) }
            slot?.fallback?.items?.let { addAll(it) }
            slot?.waterfall?.waterfall?.let { addAll(it) }
        }
        if (allAds.isEmpty()) {
            return false
        }
        // The result is true as soon as any one ad in the slot is loaded at this width and height;
        // any() stops at the first match.
        return allAds.any { AdCache.instance.isLoaded(it?.adId, adWidth, adHeight) }
    }

    /**
     * 检查广告是否就绪
     */
    fun isAdReady(slotId: Int): Boolean = canShowAdSized(slotId)

    /**
     * 按广告位 ID 和尺寸检查广告是否就绪
     */
    fun isAdReadySized(slotId: Int, adWidth: Int, adHeight: Int): Boolean = canShowAdSized(slotId, adWidth, adHeight)

    /**
     * 并行请求所有广告平台的广告
     */
    fun dispatchAdRequests(slotId: Int, adReqKey: Int, adDataList: List<AdConfig>, parallelAdFlyweightCallback: AdLoadListener, adWidth: Int, adHeight: Int) {
        // One counter is shared by every load in this batch and is sized to the list. An empty
        // list creates a counter for zero results and starts no load.
        val resultCounter = AdResultCounter(parallelAdFlyweightCallback, adDataList.size)

        // 并发请求每个广告平台的广告
        adDataList.forEach { adData ->
            val sdkType = AdPlatformRegistry.getPlatform(adData.type)
            // Unlike requestAd, this method picks no winner. Each ad's outcome goes to the shared
            // counter rather than to a price comparison.
            AdCache.instance.loadAd(
                AdTrackData(
                    slotId,
                    sdkType,
                    adData.adId,
                    adData.requestId
                ),
                resultCounter,
                adWidth,
                adHeight
            )
        }
    }

    /**
     * Passing no callback means the loaded or failed result reaches no caller. The request runs in
     * GlobalScope, the default.
     */
    fun requestSlotAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) {
        AdLogger.getLogger(StringUtils.codec("", "")).debug(StringUtils.codec("", "") + slotId)
        // The config, slot and fallback checks are the same as for a request made with a callback.
        requestAd(slotId, adWidth, adHeight, null)
    }

    // The request under the other names that callers give it.
    fun loadAd(
        slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: AdFallOutCallback? = null,
        scope: CoroutineScope = GlobalScope, listener: AdFallOutCallback? = callback,
        loadCallback: AdFallOutCallback? = listener, loadListener: AdFallOutCallback? = loadCallback,
        lifecycleScope: CoroutineScope = scope,
    ) = requestAd(slotId, adWidth, adHeight, loadListener, lifecycleScope)

    /**
     * This only requests the ad and hands it to the callback; it shows nothing itself.
     */
    fun showAd(adSlotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: AdFallOutCallback? = null, scope: CoroutineScope = GlobalScope) =
        requestAd(adSlotId, adWidth, adHeight, callback, scope)

    fun load(slotId: Int, listener: AdFallOutCallback? = null, scope: CoroutineScope = GlobalScope) = requestAd(slotId, callback = listener, scope = scope)
    fun fetchAd(slotId: Int, adWidth: Int, adHeight: Int, callback: AdFallOutCallback?, scope: CoroutineScope) = requestAd(slotId, adWidth, adHeight, callback, scope)
    fun requestSizedAd(slotId: Int, adWidth: Int, adHeight: Int, callback: AdFallOutCallback?, scope: CoroutineScope) = requestAd(slotId, adWidth, adHeight, callback, scope)
    fun requestAdSized(slotId: Int, adWidth: Int, adHeight: Int, callback: AdFallOutCallback?, scope: CoroutineScope) = requestAd(slotId, adWidth, adHeight, callback, scope)
    fun loadAdWithSize(slotId: Int, adWidth: Int, adHeight: Int, callback: AdFallOutCallback?, scope: CoroutineScope) = requestAd(slotId, adWidth, adHeight, callback, scope)
    fun loadAdItem(slotId: Int, adRequestListener: AdFallOutCallback?, lifecycleScope: CoroutineScope) = requestAd(slotId, callback = adRequestListener, scope = lifecycleScope)
    fun loadAdSafely(adSlotId: Int, listener: AdFallOutCallback?, scope: CoroutineScope) = requestAd(adSlotId, callback = listener, scope = scope)
    fun performAdRequest(adSlotId: Int, callback: AdFallOutCallback?, executor: CoroutineScope) = requestAd(adSlotId, callback = callback, scope = executor)
    fun requestFullScreenAd(adPlacement: Int, callback: AdFallOutCallback?, scope: CoroutineScope) = requestAd(adPlacement, callback = callback, scope = scope)
    /**
     * No scope parameter is taken here, so this request always runs in GlobalScope.
     */
    fun requestRewardAd(slotId: Int, listener: AdFallOutCallback?) = requestAd(slotId, callback = listener)
    /**
     * The value named platform is passed as the slot id.
     */
    fun loadRewardVideoAd(platform: Int, width: Int, height: Int, listener: AdFallOutCallback?, lifecycleScope: CoroutineScope) =
        requestAd(platform, width, height, listener, lifecycleScope)

    /**
     * Requests the slot and shows its ad over the current activity; [callback] runs once the ad has paid out: on the
     * verified reward of a reward video, else when the ad closes; and when the slot has no ad.
     */
    fun requestAd(slotId: Int, callback: () -> Unit, scope: CoroutineScope = GlobalScope) =
        requestAd(slotId, callback = object : AdFallOutCallback {
            // This override is how the callback-only overload shows the winning ad.
            override fun onLoaded(adFlyweight: AdAdapter) {
                // With no current activity the ad is not shown, and the callback runs at once.
                val activity = AppEnv.shared.currentActivity ?: return callback()
                // For a reward-aware ad, only a verified reward runs the callback. Closing that ad
                // without verification does not run it.
                val rewardAware = adFlyweight as? RewardAwareAd
                rewardAware?.setRewardVerifyCallback(object : RewardVerifyCallback {
                    override fun onVerified() = callback()
                })
                adFlyweight.show(activity, object : adbase.AdEventListener {
                    // The close event runs the callback only for ads that are not reward-aware,
                    // which keeps each path to a single call.
                    override fun onClosed() {
                        if (rewardAware == null) callback()
                    }
                })
            }

            // Failure also runs the callback, so the caller cannot tell a failure from a finished
            // ad.
            override fun onAdFailed() = callback()
        }, scope = scope)

    /** Requests the slot at the given size and shows its ad over the current activity if [canShow] still holds then. */
    fun requestAd(slotId: Int, adWidth: Int, adHeight: Int, canShow: () -> Boolean, scope: CoroutineScope) =
        requestAd(slotId, adWidth, adHeight, object : AdFallOutCallback {
            // Unlike the overload above, this one has no fallback action when nothing can be
            // shown.
            override fun onLoaded(adFlyweight: AdAdapter) {
                // With no current activity the loaded ad is dropped without any signal to the
                // caller.
                val activity = AppEnv.shared.currentActivity ?: return
                // canShow is checked only after the whole request round trip, so it decides on the
                // state at load time. The ad is shown with no event listener.
                if (canShow()) adFlyweight.show(activity, null)
            }

            // Failures are ignored, so the caller hears nothing when the slot has no ad.
            override fun onAdFailed() {}
        }, scope)

    // The preload under the other names that callers give it (the slot's next request takes the cached ad).
    fun preload(index: Int, adWidth: Int = 0, adHeight: Int = 0) = requestSlotAd(index, adWidth, adHeight)
    /**
     * None of these preload aliases returns anything; each one starts a request with no callback.
     */
    fun preloadAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = requestSlotAd(slotId, adWidth, adHeight)
    fun preloadAdSized(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = requestSlotAd(slotId, adWidth, adHeight)
    fun preloadWithSize(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = requestSlotAd(slotId, adWidth, adHeight)
    fun preloadAdById(slotId: Int) = requestSlotAd(slotId)
    fun prepareSlot(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = requestSlotAd(slotId, adWidth, adHeight)
    fun loadSlot(slotId: Int) = requestSlotAd(slotId)
    fun loadInterstitial(slotId: Int) = requestSlotAd(slotId)
    /**
     * These methods, down to logAdEvent, all start a slot request with no callback, whatever their
     * names say. None of them shows, reports, clears, cancels or releases anything itself.
     */
    fun show(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = requestSlotAd(slotId, adWidth, adHeight)
    fun showAt(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = requestSlotAd(slotId, adWidth, adHeight)
    fun showBanner(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = requestSlotAd(slotId, adWidth, adHeight)
    fun showBannerAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = requestSlotAd(slotId, adWidth, adHeight)
    fun showAdSlot(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = requestSlotAd(slotId, adWidth, adHeight)
    fun showAdSized(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = requestSlotAd(slotId, adWidth, adHeight)
    fun setAdSize(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = requestSlotAd(slotId, adWidth, adHeight)
    fun reloadAd(adPlacement: Int, width: Int = 0, height: Int = 0) = requestSlotAd(adPlacement, width, height)
    fun reportSize(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = requestSlotAd(slotId, adWidth, adHeight)
    fun reportSlot(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = requestSlotAd(slotId, adWidth, adHeight)
    fun markAdShown(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = requestSlotAd(slotId, adWidth, adHeight)
    fun sendAdCommand(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = requestSlotAd(slotId, adWidth, adHeight)
    fun reportAdShown(slotId: Int) = requestSlotAd(slotId)
    fun trackScroll(slotId: Int) = requestSlotAd(slotId)
    fun setBEnd(slotId: Int) = requestSlotAd(slotId)
    fun clearSlot(slotId: Int) = requestSlotAd(slotId)
    fun cacheAd(slotId: Int) = requestSlotAd(slotId)
    fun cancelAd(slotId: Int) = requestSlotAd(slotId)
    fun resetAd(slotId: Int) = requestSlotAd(slotId)
    fun releaseAd(slotId: Int) = requestSlotAd(slotId)
    fun refreshAd(slotId: Int) = requestSlotAd(slotId)
    fun dismissAd(slotId: Int) = requestSlotAd(slotId)
    fun notifyAdLoaded(slot: Int) = requestSlotAd(slot)
    fun notifyEvent(slotId: Int) = requestSlotAd(slotId)
    fun logAdEvent(slotId: Int) = requestSlotAd(slotId)

    /**
     * 请求广告的加载（单个广告）
     */
    suspend fun requestAdSuspend(slotId: Int, adWidth: Int, adHeight: Int, adData: AdConfig?): AdAdapter? =
        suspendCoroutine { continuation ->
            if (slotId == 1010) {
                // Slot 1010 raises an event once for each ad requested, in addition to the events
                // raised in requestAd.
                adEventCallback?.onEvent(StringUtils.codec("", ""))
            }
            AdLogger.getLogger(StringUtils.codec("", "")).write(StringUtils.codec("", "") + slotId + StringUtils.codec("", "") + adData)
            // A null adData passes a null type, ad id and request id to the registry and the
            // cache.
            val sdkType = AdPlatformRegistry.getPlatform(adData?.type)
            // The continuation resumes only from this listener, so the caller stays suspended
            // until AdCache calls onLoaded.
            AdCache.instance.loadAd(
                AdTrackData(
                    slotId,
                    sdkType,
                    adData?.adId,
                    adData?.requestId
                ),
                object : AdLoadListener {
                    // A null adapter and a loaded one both arrive here, because there is no
                    // separate failure callback. The caller tells them apart by the value
                    // returned.
                    override fun onLoaded(adFlyweight: AdAdapter?) {
                        // Only flyweight ads have a price to log; other adapters are logged with
                        // just the slot and the request id.
                        if (adFlyweight is AbstractFlyweightAd) {
                            val logger = AdLogger.getLogger(StringUtils.codec("", ""))
                            val builder = StringBuilder()
                            builder.append(StringUtils.codec("", ""))
                            IntAppender.append(builder, slotId, "", "")
                            StringAppender.append(builder, adData?.requestId, "", "")
                            logger.write(builder.append(adFlyweight.price).toString())
                        } else {
                            val logger = AdLogger.getLogger(StringUtils.codec("", ""))
                            val builder = StringBuilder()
                            builder.append(StringUtils.codec("", ""))
                            IntAppender.append(builder, slotId, "", "")
                            logger.write(builder.append(adData?.requestId).toString())
                        }
                        // suspendCoroutine allows only one resume, so a second onLoaded call for
                        // the same request would throw IllegalStateException.
                        continuation.resume(adFlyweight)
                    }
                },
                adWidth,
                adHeight
            )
        }

    /**
     * A single listener is kept, so setting a new one replaces the old one for every request.
     */
    fun setAdEventCallback(callback: AdEventListener) {
        this.adEventCallback = callback
    }

    /**
     * Unlike setAdEventCallback, this one accepts null, which turns the slot 1010 events off.
     */
    fun assignAdEventCallback(callback: AdEventListener?) {
        adEventCallback = callback
    }

    /**
     * 释放所有广告资源
     */
    fun resetAds() {
        // This leaves adEventCallback in place, so a registered listener keeps receiving events
        // after the reset.
        AdapterRegistry.destroyAll()
    }
}

/**
 * AdManager is another name for the same class and the same singleton, not a separate type.
 */
typealias AdManager = AdLoader
