package launch

import android.app.Application
import app.account.VipManager
import app.ad.host.ProcessObservers
import app.ads.dialog.FirstTaskConfig

/**
 * What runs once the core SDK is up: the user's VIP state and first-task status from the backend, and the observers
 * that hand the service events to the ad gate and the recall scheduler.
 */
object LaunchTasks {
    fun run(application: Application) {
        VipManager.observeVip()
        FirstTaskConfig.fetchStatus()
        ProcessObservers.registerObservers()
    }
}
