package consent

import permission.PermissionManager

/** Asks for the consent that personalised ads need: given with the first-run agreement. */
object AdConsent {
    fun request(onGranted: () -> Unit, onDenied: () -> Unit) {
        if (PermissionManager.isAgreed()) onGranted() else onDenied()
    }
}
