/*
 * Keeps one ad adapter per placement and size, under a key such as "p1_320_50", and hands it to
 * callers when they ask for an ad. findOrCreate obtains an adapter from AdapterRegistry or caches
 * a FailedAdAdapter. requestAd reuses the cached entry according to its state, and loadAd starts a
 * load whose outcome reaches the listener through a LoadCallback. A background coroutine started
 * on first use and requestAd both call evictIfStale to drop entries that have expired or reached
 * states 3 to 6.
 */
package ads

import android.os.SystemClock
import adbase.AbstractFlyweightAd
import adbase.AdAdapter
import adbase.AdInfo
import adbase.AdLoadListener
import adbase.AdapterRegistry
import adbase.FailedAdAdapter
import adbase.LoadCallback
import adbase.state
import ads.sdk.AppEnv
import common.MessageBuilder
import errors.ApiError
import api.errors.ApiError7001
import errors.ApiError7002
import api.errors.ApiError7003
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.AdLogger
import ZenmeTix.StringUtils
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so the only instance is the lazily created companion instance;
 * creating it also starts the sweep.
 */
class AdCache private constructor() {

    /**
     * Keyed by "<placementId>_<width>_<height>". The concurrent map lets the sweep coroutine and
     * callers on other threads touch entries at the same time.
     */
    private val ads = ConcurrentHashMap<String, AdAdapter>()

    init {
        val mutex = Mutex()
        // Periodically sweeps the cache and drops entries that are stale or no longer usable
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                mutex.withLock {
                    // The first sweep runs 30 s after creation, and the loop then repeats every 30
                    // s for the life of the process.
                    delay(CLEANUP_INTERVAL_MS)
                    while (true) {
                        // Iterators over a ConcurrentHashMap are weakly consistent, so an entry
                        // added during a pass may be missed until the next pass.
                        val iter = ads.entries.iterator()
                        while (iter.hasNext()) {
                            val e = iter.next()
                            if (evictIfStale(e.value)) iter.remove()
                        }
                        delay(CLEANUP_INTERVAL_MS)
                    }
                }
            }
        }
    }

    // Returns true when the entry should be removed; expired ads and ads in state 5 are also destroyed
    private fun evictIfStale(adFlyweight: AdAdapter?): Boolean {
        // An entry is kept only if it is non-null, younger than AD_TTL_MS (50 minutes), and either
        // not an AbstractFlyweightAd or in a state outside 3 to 6. For example, a state 4 ad aged
        // 10 s returns true here but is not destroyed below.
        if (adFlyweight != null &&
            SystemClock.elapsedRealtime() - adFlyweight.getTimestamp() < AD_TTL_MS &&
            (adFlyweight !is AbstractFlyweightAd || adFlyweight.state !in listOf(3, 4, 5, 6))
        ) {
            return false
        }
        // Only expired ads and state 5 ads are destroyed. A null entry skips both checks and just
        // returns true.
        if (adFlyweight != null && SystemClock.elapsedRealtime() - adFlyweight.getTimestamp() >= AD_TTL_MS ||
            adFlyweight is AbstractFlyweightAd && adFlyweight.state == 5
        ) {
            AdLogger.getWriter(StringUtils.process("", "")).info("${StringUtils.process("", "")}${adFlyweight}${StringUtils.process("", "")}${adFlyweight?.state}")
            adFlyweight?.destroy()
        }
        return true
    }

    fun findOrCreate(adInfo: AdInfo): AdAdapter? {
        val adKey = "${adInfo.placementId}_${adInfo.width}_${adInfo.height}"
        // Only a missing key triggers creation, so an existing entry, failed or not, is returned
        // unchanged until it is evicted or removed.
        if (!ads.containsKey(adKey)) {
            val factory = AdapterRegistry.getAdProvider(adInfo.platformConfig?.platformId)
            if (factory == null) {
                AdLogger.getWriter(StringUtils.process("", "")).warn("${StringUtils.process("", "")}${adInfo.platformConfig?.platformId}")
                // Caching a FailedAdAdapter means later lookups for this key get the same
                // ApiError7001 without querying the registry again.
                ads[adKey] = FailedAdAdapter(ApiError7001())
            } else {
                // The factory is prepared if either check fails, not only when it has never been
                // initialized.
                if (!factory.isInitialized() || !factory.isDisplayed()) {
                    factory.prepare(AppEnv.context)
                }
                AdLogger.getWriter(StringUtils.process("", "")).debug("${StringUtils.process("", "")}${factory::class.simpleName}")
                val adAdapter = factory.selectProvider(adInfo)
                if (adAdapter != null) {
                    ads[adKey] = adAdapter
                    AdLogger.getWriter(StringUtils.process("", "")).debug("${StringUtils.process("", "")}${adAdapter::class.simpleName}${StringUtils.process("", "")}${adInfo}")
                } else {
                    AdLogger.getWriter(StringUtils.process("", "")).warn("${StringUtils.process("", "")}${adInfo.priority}")
                    ads[adKey] = FailedAdAdapter(ApiError7002())
                }
            }
        }
        return ads[adKey]
    }

    /**
     * The key must be built in the same format as findOrCreate, or the lookup finds nothing. The
     * result is null for a missing entry or one that is not an AbstractFlyweightAd.
     */
    fun getCachedLevel(platformAdId: String?, adWidth: Int, adHeight: Int): Int? {
        val key = "${platformAdId}_${adWidth}_${adHeight}"
        return (ads[key] as? AbstractFlyweightAd)?.price
    }

    fun isLoaded(platformAdId: String?, adWidth: Int, adHeight: Int): Boolean {
        val key = "${platformAdId}_${adWidth}_${adHeight}"
        // A missing key yields null, which compares unequal to 2, so the result is false.
        return ads[key]?.state == 2
    }

    fun isLoading(platformAdId: String?, adWidth: Int, adHeight: Int): Boolean {
        val key = "${platformAdId}_${adWidth}_${adHeight}"
        return ads[key]?.state == 1
    }

    fun loadAd(adTrackData: AdTrackData, flyweightCallback: AdLoadListener?, adWidth: Int, adHeight: Int): AdAdapter? {
        // The priority is converted with toInt, and AdInfo gets an empty string in its fifth
        // position.
        val adInfo = AdInfo(adTrackData.adType, adTrackData.platformConfig, adTrackData.placementId, adTrackData.priority?.toInt(), "", adWidth, adHeight)
        val adAdapter = findOrCreate(adInfo)
        if (adAdapter == null) {
            flyweightCallback?.onLoaded(FailedAdAdapter(ApiError7003()))
        } else {
            if (adAdapter is AbstractFlyweightAd) {
                adAdapter.addLoadCallback(ForwardingLoadCallback(flyweightCallback, adAdapter))
                adAdapter.startLoad()
            } else {
                flyweightCallback?.onLoaded(adAdapter)
            }
        }
        // The adapter is stored again under the same key that findOrCreate derives from
        // placementId, width and height.
        ads["${adTrackData.placementId}_${adWidth}_${adHeight}"] = adAdapter!!
        return adAdapter
    }

    /**
     * The listener is nullable, so load results are dropped when loadAd was given no listener. A
     * load error turns into a FailedAdAdapter that carries the error.
     */
    class ForwardingLoadCallback(
        private val listener: AdLoadListener?,
        private val adapter: AdAdapter,
    ) : LoadCallback {
        override fun onSuccess() { listener?.onLoaded(adapter) }
        override fun onError(adError: ApiError) { listener?.onLoaded(FailedAdAdapter(adError)) }
    }

    fun requestAd(adTrackData: AdTrackData, adFlyweightCallback: AdLoadListener, adWidth: Int, adHeight: Int) {
        val adKey = "${adTrackData.placementId}_${adWidth}_${adHeight}"
        val cached = ads[adKey]
        // Eviction runs before the state dispatch, so an expired or state 5 entry is destroyed and
        // the request falls through to a fresh loadAd.
        if (evictIfStale(cached)) {
            ads.remove(adKey)
        }
        val adAdapter = ads[adKey]
        if (adAdapter == null) {
            AdLogger.getWriter(StringUtils.process("", "")).debug(MessageBuilder.buildMessage("", "", StringBuilder(), adKey))
            loadAd(adTrackData, adFlyweightCallback, adWidth, adHeight)
            return
        }
        if (adAdapter is AbstractFlyweightAd) {
            AdLogger.getWriter(StringUtils.process("", "")).debug("${StringUtils.process("", "")}${adKey}${StringUtils.process("", "")}${adAdapter.state}")
            when (adAdapter.state) {
                // State 0 attaches the listener and starts loading. State 1 only attaches the
                // listener, because a load is already running. State 2 answers the listener at
                // once.
                0 -> {
                    adAdapter.addLoadCallback(IdleLoadCallback(adFlyweightCallback, adAdapter))
                    adAdapter.startLoad()
                }
                1 -> { adAdapter.addLoadCallback(WaitingLoadCallback(adFlyweightCallback, adAdapter)) }
                2 -> { adFlyweightCallback.onLoaded(adAdapter) }
                // These states discard the entry and reload through loadAd, which recreates the
                // adapter because its key is now absent.
                3, 4 -> { ads.remove(adKey); loadAd(adTrackData, adFlyweightCallback, adWidth, adHeight) }
                5, 6 -> { ads.remove(adKey); loadAd(adTrackData, adFlyweightCallback, adWidth, adHeight) }
            }
        } else {
            AdLogger.getWriter(StringUtils.process("", "")).warn("${StringUtils.process("", "")}${adKey}${StringUtils.process("", "")}${adAdapter}")
            // A cached adapter that is not an AbstractFlyweightAd, such as a FailedAdAdapter, is
            // returned as is, without a load.
            adFlyweightCallback.onLoaded(adAdapter)
        }
    }

    /**
     * Forwards the result of a load started from requestAd for an entry in state 0, wrapping any
     * error in a FailedAdAdapter.
     */
    class IdleLoadCallback(
        private val listener: AdLoadListener,
        private val adapter: AdAdapter,
    ) : LoadCallback {
        override fun onSuccess() { listener.onLoaded(adapter) }
        override fun onError(adError: ApiError) { listener.onLoaded(FailedAdAdapter(adError)) }
    }

    /**
     * Used when requestAd joins a load that is already in progress, and passes its result the same
     * way.
     */
    class WaitingLoadCallback(
        private val listener: AdLoadListener,
        private val adapter: AdAdapter,
    ) : LoadCallback {
        override fun onSuccess() { listener.onLoaded(adapter) }
        override fun onError(adError: ApiError) { listener.onLoaded(FailedAdAdapter(adError)) }
    }

    companion object {
        /**
         * 3000000 ms is 50 minutes of elapsedRealtime age, measured from the adapter's
         * getTimestamp.
         */
        const val AD_TTL_MS = 3000000L
        const val CLEANUP_INTERVAL_MS = 30000L
        /**
         * SYNCHRONIZED mode means that concurrent first accesses create only one AdCache, and so
         * only one sweep coroutine.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdCache() }
        @JvmStatic
        val instance: AdCache by lazyInstance
    }
}
