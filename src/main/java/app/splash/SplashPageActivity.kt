/*
 * Splash screen variant that only overrides the ad page name.
 */
package app.splash

import ZenmeTix.StringUtils

open class SplashPageActivity : SplashActivity() {

    override fun getAdPageName(): String {
        return StringUtils.process("", "")
    }

}
