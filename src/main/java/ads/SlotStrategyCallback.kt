/*
 * Receives the loaded AdRequest, or null when loading failed.
 */
package ads

import app.ads.config.AdRequest

fun interface SlotStrategyCallback {
    fun onResult(adReq: AdRequest?)
}
