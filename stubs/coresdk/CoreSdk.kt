// Stand-in for the maker's core SDK (coresdk: device identity, consent, the user's role and the app's ready
// switch): not the real SDK, see README. It registers nothing with a server: init answers ready on the main looper.
package coresdk

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import common.UserIdentity

/** Called once the SDK is up. */
interface CoreSdkCallback {
    fun onReady()
}

class CoreSdkConfig(builder: Builder) {
    val name: String? = builder.name
    val appKey: String? = builder.appKey
    val channel: String? = builder.channel
    val debug: Boolean = builder.debug
    val specialChannel: Boolean = builder.specialChannel
    val regularChannel: Boolean = builder.regularChannel

    class Builder {
        var name: String? = null
        var appKey: String? = null
        var channel: String? = null
        var debug = false
        var specialChannel = false
        var regularChannel = false

        fun name(name: String) = apply { this.name = name }
        fun appKey(appKey: String) = apply { this.appKey = appKey }
        fun channel(channel: String) = apply { this.channel = channel }
    }
}

class CoreSdk private constructor() {
    @Volatile
    var isReady = false
        private set
    var config: CoreSdkConfig? = null
        private set
    private var application: Application? = null

    /** Loads the identity kept on this install (the device id) once the SDK has its context. */
    fun prepare() {
        application?.let { UserIdentity.load(it) }
    }

    fun getUserIdentity(): UserIdentity = UserIdentity

    companion object {
        private const val TAG = "CoreSdk"
        private val instance = CoreSdk()

        @JvmStatic
        fun getInstance(): CoreSdk = instance

        @JvmStatic
        fun init(application: Application, config: CoreSdkConfig, listener: CoreSdkCallback?, callback: CoreSdkCallback) {
            instance.application = application
            instance.config = config
            instance.prepare()
            Log.i(TAG, "core sdk on for channel " + config.channel)
            Handler(Looper.getMainLooper()).post {
                instance.isReady = true
                listener?.onReady()
                callback.onReady()
            }
        }
    }
}
