package app.ads

import D4eDeee648e.AdAdapter

interface AdListener {

    fun onAdLoaded(adFlyweight: AdAdapter)
    fun onAdFailed()

}
