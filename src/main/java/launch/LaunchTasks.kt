package launch

import android.app.Application
import app.account.VipManager
import app.ads.dialog.FirstTaskConfig

/** What runs once the core SDK is up: the user's VIP state and first-task status from the backend. */
object LaunchTasks {
    fun run(application: Application) {
        VipManager.observeVip()
        FirstTaskConfig.fetchStatus()
    }
}
