package app.config

import app.base.ConfigManager

/** The reward settings of the app config, as the reward providers read them. */
object AppManager {
    val settings get() = ConfigManager.getSettings()
}
