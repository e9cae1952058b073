package adsdk

import adbase.AdProvider
import ads.sdk.ClusterConfig
import ads.sdk.SdkFacade
import android.app.Application

/** The app's entry to the ad layer: start it, then register each platform's provider. */
object AdSdk {
    @JvmStatic
    fun init(application: Application, config: ClusterConfig) = SdkFacade.init(application, config)

    @JvmStatic
    fun init(application: Application, config: AdSdkConfig) = init(application, config.clusterConfig)

    @JvmStatic
    fun registerAdapter(platformId: Int, provider: AdProvider) = SdkFacade.registerAdWorkshop(platformId, provider)
}
