package config

import SolviVia.BooleanFlagProxy

/** The app's switches as the start reads them. */
object AppConfig {
    /** The ready switch: off in the review mode. */
    fun isReady(): Boolean = BooleanFlagProxy.isReady()

    /** The reward look (coins, tasks): on with the ready switch. */
    fun isDark(): Boolean = isReady()
}
