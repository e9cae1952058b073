/*
 * Base class for ad loaders whose setup and load work is handed to the main thread. A caller uses
 * only load, which first runs prepare so that onPrepare is posted before onLoad. Each step is
 * posted at most once per instance. The prepared and loaded flags are set as soon as the work is
 * posted, so they mean "scheduled", not "finished".
 */
package ads.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import logging.AdLogger
import util.Strings

abstract class AbstractAdLoader {
    abstract val priority: Int

    /** 广告预解析是否完成 */
    var prepared = false
        private set

    /** 广告初始化是否完成 */
    var loaded = false
        private set

    fun getCacheKey(): String? = StrategyManager.lazyInstance().keyFor(priority)

    abstract val logTag: String

    open fun onPrepare(context: Context) {}

    abstract fun onLoad(context: Context)

    private fun prepare(context: Context) {
        // 广告配置在主线程中创建
        if (!prepared) {
            val startTime = SystemClock.elapsedRealtime()
            // onPrepare runs later on the main looper, so the elapsed time logged next covers only
            // the post call.
            Handler(Looper.getMainLooper()).post { onPrepare(context) }
            AdLogger.d(logTag + Strings.decode("", "") + (SystemClock.elapsedRealtime() - startTime) + Strings.decode("", ""))
            prepared = true
        }
    }

    fun isAdEnabled() = AppEnv.shared.requireConfig().adEnabled

    fun load(context: Context) {
        prepare(context)
        // If ads are disabled, loaded stays false, so a later load call posts onLoad once the
        // config enables ads.
        if (!loaded && isAdEnabled()) {
            val startTime = SystemClock.elapsedRealtime()
            Handler(Looper.getMainLooper()).post { onLoad(context) }
            AdLogger.d(logTag + Strings.decode("", "") + (SystemClock.elapsedRealtime() - startTime) + Strings.decode("", ""))
            loaded = true
        }
    }
}
