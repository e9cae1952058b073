package audit

import SolviVia.BooleanFlagProxy

/** The review ("pure") mode: on while the app's ready switch is off. */
object AuditMode {
    fun isEnabled(): Boolean = !BooleanFlagProxy.isReady()
}
