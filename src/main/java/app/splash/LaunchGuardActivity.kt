/*
 * For users who are not premium, when the ad availability check fails and the first-task config is
 * active, the start hook issues one ad request whose id depends on a stored flag and the user
 * role.
 */
package app.splash

import app.ads.AdLoader
import app.coinreward.AdAvailabilityChecker
import com.b.w.mobile.ui.core.getUserRole
import app.ads.dialog.FirstTaskConfig
import premium.PremiumState
import prefs.PrefsManager
import ZenmeTix.StringUtils

open class LaunchGuardActivity : SplashActivity() {

    override fun reportAppStart() {
        if (!PremiumState.isPremium() && !AdAvailabilityChecker.isAvailable() && FirstTaskConfig.isActive) {
            // 按首次标识与用户角色请求不同的广告任务
            if (PrefsManager.Compat.getBoolean(StringUtils.process("", ""), true)) {
                if (getUserRole() == StringUtils.process("", "")) {
                    AdLoader.instance.requestAd(1023)
                } else {
                    AdLoader.instance.requestAd(1022)
                }
            } else {
                // Stored flag false: id 1020 for any role; the flag reads as true when unset.
                AdLoader.instance.requestAd(1020)
            }
        }
    }

}
