package session

import permission.PermissionManager
import premium.PremiumState

/** This start's session as the splash names it: where the start came from, and whether the user is premium. */
object Session {
    fun setSessionTag(tag: String?) = PermissionManager.setSource(tag)

    fun isPremium(): Boolean = PremiumState.isPremium()
}
