package app.ad.host

import ZenmeTix.StringUtils
import app.logging.AdLogger
import app.service.ServiceTags

/**
 * Takes the ServiceTags events that base.AppHolder hands on; a subclass acts on them at most once per [intervalMs],
 * keeping the time it last did under [lastActiveKey].
 */
open class ForwardingMessageHandler {
    open val lastActiveKey: String = StringUtils.process("", "")

    open val intervalMs: Long = 30 * 60 * 1000L

    open fun onMessage(message: ServiceTags) {
        AdLogger.forTag(StringUtils.process("", "")).info(StringUtils.process("", "") + message)
    }
}
