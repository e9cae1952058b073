/*
 * Gives the settings screen the three SettingsStore switches as state flows and forwards changes
 * to the store. It also exposes the installed app's version name. Each switch flow is created
 * lazily, so it holds the stored value read on its first access.
 */
package app.settings

import android.app.Application
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class SettingsViewModel(application: Application) : BaseViewModel(application) {

    val bulletScreensFlow by lazy { MutableStateFlow(SettingsStore.getBulletScreensSwitch()) }
    fun setBulletScreensSwitch(on: Boolean) {
        SettingsStore.setBulletScreensSwitch(on)
    }

    val notificationFlow by lazy { MutableStateFlow(SettingsStore.getNotificationSwitch()) }
    fun setNotificationSwitch(on: Boolean) {
        SettingsStore.setNotificationSwitch(on)
    }

    val vibrateFlow by lazy { MutableStateFlow(SettingsStore.getVibrateSwitch()) }
    fun setVibrateSwitch(on: Boolean) {
        SettingsStore.setVibrateSwitch(on)
    }

    val versionName = MutableStateFlow(
        application.packageManager.getPackageInfo(application.packageName, 0).versionName
    )
}
