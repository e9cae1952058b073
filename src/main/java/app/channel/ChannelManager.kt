/*
 * Process-wide holder that finds the app's channel by asking four sources in a fixed order, or
 * returns a default given at initialization. Sources read the shared app context from here, so
 * initialize or setAppContext should run before channels are read.
 */
package app.channel

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object ChannelManager {
    // Sources are tried in this order; the first non-empty channel wins.
    private val sourceList by lazy {
        arrayOf(
            HelperChannelSource(),
            TurboChannelSource(),
            ApkChannelSource(),
            PrefsChannelSource()
        )
    }

    private var initialized = false
    private var fallbackChannel = ""
    private var appContext: Context? = null

    val instance: ChannelManager get() = this

    @get:JvmName("channelValue")
    val channel: String get() = getChannel()

    fun getSources() = sourceList

    fun init(context: Context, defaultChannel: String) = initialize(context, defaultChannel)

    /**
     * Only the first call takes effect, keeping that context and default; setAppContext can still
     * replace the context later.
     */
    fun initialize(context: Context, defaultChannel: String) {
        if (initialized) return
        initialized = true
        fallbackChannel = defaultChannel
        appContext = context
    }

    fun getChannel(): String {
        for (source in sourceList) {
            val channel = source.get()
            if (!channel.isNullOrEmpty()) return channel
        }
        return fallbackChannel
    }

    /**
     * Unlike getChannel, an empty string from the matched source is returned as is; only null
     * falls back.
     */
    fun getChannelFor(platform: ChannelPlatform): String {
        val result = sourceList.find { it.getPlatform() == platform }?.get()
        return result ?: fallbackChannel
    }

    fun setAppContext(context: Context?) {
        appContext = context
    }

    fun getAppContext() = appContext
}
