package adlog

import logging.LogConfig

/** The ad log's settings: in debug the log prints. */
object AdLogConfigHolder {
    class Config {
        var debug = false
    }

    var config = Config()
        private set

    fun install(config: Config) {
        this.config = config
        LogConfig.setPrintable(config.debug)
    }
}
