package adload

import app.ads.AdListener
import kotlinx.coroutines.CoroutineScope

/** The ad loader under the splash's names: load a slot to a listener, preload a slot. */
class AdLoader private constructor() {
    fun load(slotId: Int, listener: AdListener, scope: CoroutineScope) =
        app.ads.AdLoader.instance.requestAd(slotId, listener = listener, scope = scope)

    fun preload(slotId: Int) = app.ads.AdLoader.instance.preload(slotId)

    companion object {
        private val instance = AdLoader()

        @JvmStatic
        fun get(): AdLoader = instance
    }
}
