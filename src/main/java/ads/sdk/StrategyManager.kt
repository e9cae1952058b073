/*
 * Resolves the ad strategy as an AdRequest and prepares the registered provider of each platform
 * it lists. Outside default-strategy mode, loadConfig tries the in-memory cache, then the JSON
 * stored in PrefsManager under STRATEGY_KEY. Otherwise, or when neither exists, it uses the
 * config's remoteStrategy JSON, parsed once into defaultStrategy. updateStrategy parses new JSON,
 * caches it, prepares its platforms and persists it for later reads.
 */
package ads.sdk

import adbase.AdapterRegistry
import codec.Strings
import app.ads.config.AdRequest
import config.fromJson
import logging.AdLogger
import prefs.PrefsManager

/**
 * 策略管理器（使用 lazy 委托的单例）
 */
class StrategyManager private constructor() {

    private val STRATEGY_KEY = Strings.decode("", "")

    companion object {
        // The three accessors below return this one instance, created on first use under a lock.
        private val instance: Lazy<StrategyManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            StrategyManager()
        }

        @JvmStatic
        fun getInstance(): StrategyManager = instance.value

        @JvmStatic
        fun getLazyInstance(): StrategyManager = instance.value

        @JvmStatic
        fun lazyInstance(): StrategyManager = instance.value
    }

    private var cachedStrategy: AdRequest? = null
    private var defaultStrategy: AdRequest? = null

    fun getPlatformName(platformCode: Int): String? {
        val config = loadConfig()
        val name = config?.platformNames?.get(platformCode)
        AdLogger.forTag(Strings.decode("", "")).i(Strings.decode("", "") + name)
        return name
    }

    /** The platform's app key, as the strategy gives it. */
    fun getKey(platformCode: Int): String? = getPlatformName(platformCode)
    /**
     * getKey, getValue, getPlatformKey and keyFor all return getPlatformName's result unchanged,
     * logging on each call.
     */
    fun getValue(platformCode: Int): String? = getPlatformName(platformCode)
    fun getPlatformKey(platformCode: Int): String? = getPlatformName(platformCode)
    fun keyFor(platformCode: Int): String? = getPlatformName(platformCode)

    fun loadConfig(): AdRequest? {
        // 非默认模式：使用内存缓存与本地持久化
        if (!AppEnv.shared.requireConfig().isDefaultStrategy) {
            // 1. 优先内存缓存
            if (cachedStrategy != null) {
                // initPlatforms runs on every cache hit, so a provider registered after the first
                // load still gets prepared.
                initPlatforms(cachedStrategy?.platforms)
                return cachedStrategy
            }

            // 2. 读本地持久化
            val stored = PrefsManager.get().getString(STRATEGY_KEY, "")
            if (!stored.isNullOrEmpty()) {
                cachedStrategy = fromJson(stored)
                initPlatforms(cachedStrategy?.platforms)
                AdLogger.forTag(Strings.decode("", "")).i(Strings.decode("", "") + cachedStrategy)
                return cachedStrategy
            }
        }

        // 3. fallback
        if (defaultStrategy != null) return defaultStrategy


        val remoteStrategyJson = AppEnv.shared.requireConfig().remoteStrategy.json

        if (!remoteStrategyJson.isNullOrEmpty()) {
            defaultStrategy = fromJson(remoteStrategyJson)
            initPlatforms(defaultStrategy?.platforms)
            AdLogger.forTag(Strings.decode("", "")).i(Strings.decode("", "") + defaultStrategy)
            return defaultStrategy
        }

        // Reached when no source above gives a strategy, including when remoteStrategy.json is
        // null or empty.
        return null
    }

    private fun initPlatforms(platformList: List<Int>?) {
        platformList?.forEach { platformId ->
            val task = AdapterRegistry.getAdProvider(platformId)
            // A platform with no registered provider is logged and skipped, and the loop goes on.
            if (task == null) {
                AdLogger.forTag(Strings.decode("", "")).w(Strings.decode("", "") + platformId)
                return@forEach
            }
            if (task.isInitialized()) return@forEach

            AdLogger.forTag(Strings.decode("", "")).w(Strings.decode("", "") + platformId)
            task.prepare(AppEnv.shared.context)
        }
    }

    fun updateStrategy(strategy: String) {
        val cfg = fromJson(strategy)
        if (cfg != null) {
            // In default-strategy mode loadConfig never reads cachedStrategy, so the update is
            // stored but not used there.
            cachedStrategy = cfg

          initPlatforms(cachedStrategy?.platforms)
            PrefsManager.get().putString(STRATEGY_KEY, strategy)
            AdLogger.forTag(Strings.decode("", "")).i(Strings.decode("", "") + strategy)
        } else {
            // When parsing yields null, the cache and the stored JSON stay unchanged.
            AdLogger.forTag(Strings.decode("", "")).w(Strings.decode("", ""))
        }
    }
}
