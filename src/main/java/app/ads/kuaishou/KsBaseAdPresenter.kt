/*
 * Builds one KsScene per presenter from the ad's scene id, applying any subclass builder changes,
 * and formats ecpm values for reporting.
 */
package app.ads.kuaishou

import adbase.AbstractFlyweightAd
import adbase.AdInfo
import com.kwad.sdk.api.KsScene

abstract class KsBaseAdPresenter(adInfo: AdInfo) : AbstractFlyweightAd(adInfo) {

    open fun configureBuilder(builder: KsScene.Builder): KsScene.Builder = builder

    // Built on first use; a missing scene id falls back to 0.
    @JvmField
    val sceneLazy = lazy {
        val sceneIdLong = adInfo.sceneId?.toLong() ?: 0L
        // Because the scene is lazy, a subclass's configureBuilder override runs after
        // construction rather than inside the base constructor.
        configureBuilder(
            KsScene.Builder(sceneIdLong)
        ).build()
    }

    val scene: KsScene
        get() = sceneLazy.value

    /**
     * A null value gives "0"; 1200 gives "1200".
     */
    fun formatEcpm(originalECPM: Int?): String {
        return (originalECPM ?: 0).toString()
    }

    fun Int.formatEcpm(): String = formatEcpm(this)

}
