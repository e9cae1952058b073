/*
 * Starts the SDK in two phases: the first init stores the application and config in AppEnv, and
 * the second applies a strategy string and starts GatherEntry.
 */
package ads.sdk

import android.app.Application
import com.b.w.core.detail.GatherEntry

class DefaultSdkInitializer : AppConduct {
    override fun init(application: Application, config: ClusterConfig) {
        AppEnv.appContext = application
        AppEnv.config = config
        config.checkPanglePluginVersionExistingSwitch?.let {
            GatherEntry.setCheckPanglePluginVersionExistingSwitch(it)
        }
    }

    override fun init(strategy: String) {
        StrategyManager.getLazyInstance().updateStrategy(strategy)
        // Reads AppEnv.config with !!, so the Application overload must run first, or this throws.
        GatherEntry.init(AppEnv.appContext, AppEnv.config!!.debug)
    }

}
