package launch

import android.app.Application
import app.account.VipManager
import app.ad.host.ProcessObservers
import app.ads.dialog.FirstTaskConfig
import app.base.ConfigManager

/**
 * What runs once the core SDK is up: the app config, the user's VIP state and first-task status from the backend, and the observers
 * that hand the service events to the ad gate and the recall scheduler.
 */
object LaunchTasks {
    fun run(application: Application) {
        ConfigManager.fetchConfig()
        VipManager.observeVip()
        FirstTaskConfig.fetchStatus()
        ProcessObservers.registerObservers()
    }
}
