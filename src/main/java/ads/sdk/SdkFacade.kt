/*
 * Entry point that forwards one-time setup and strategy strings to AppConductProxy, and ad or
 * content task registration to AdapterRegistry, keyed by platform id.
 */
package ads.sdk

import android.app.Application
import adbase.AdProvider
import adbase.AdapterRegistry
import app.init.InitTask

object SdkFacade {

    private var initialized = false

    @JvmStatic
    fun init(application: Application, clusterConfig: ClusterConfig) {
        // Only the first call reaches the proxy; later calls are ignored even with a different
        // ClusterConfig.
        if (initialized) return
        initialized = true

        AppConductProxy.getInstance().init(application, clusterConfig)
    }

    @JvmStatic
    fun setStrategy(strategy: String) {
        // Forwards the strategy string to the proxy's single-argument init, with no initialized
        // check.
        AppConductProxy.getInstance()
            .init(strategy)
    }

    // 注册内容加载任务
    fun registerContentWorkshop(platformId: Int, contentWorkshop: InitTask) {
        AdapterRegistry.registerContentWorkshop(platformId, contentWorkshop)
    }

    // 注册广告加载任务
    fun registerAdWorkshop(platformId: Int, adWorkshop: AdProvider) {
        AdapterRegistry.registerAdProvider(platformId, adWorkshop)
    }


    fun getAdWorkshop(platformId: Int): AdProvider? {
        return AdapterRegistry.getAdProvider(platformId)
    }
}
