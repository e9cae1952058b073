/*
 * Holds one in-memory boolean flag, computed once from BooleanFlagProxy readiness, stored
 * preferences, premium status and the channel, and persists it to PrefsManager when it is reset or
 * enabled.
 */
package app.util2

import app.channel.ChannelManager
import SolviVia.BooleanFlagProxy
import prefs.PrefsManager
import premium.PremiumState
import ZenmeTix.StringUtils

object PermissionState {
    // Initial value depends on the ready state, premium status, channel and stored preferences
    @JvmField
    var permissionFlag: Boolean =
        if (BooleanFlagProxy.isReady() && PrefsManager.get().getBoolean(StringUtils.process("", ""), true) && !PremiumState.isPremium() && ChannelManager.instance.getChannel() != StringUtils.process("", "")) {
            true
        } else {
            !BooleanFlagProxy.isReady() && PrefsManager.get().getBoolean(StringUtils.process("", ""), false)
        }

    fun resetPermissionFlag() {
        permissionFlag = false
        // Persists the new value so that the not-ready branch of the initializer reads it on a
        // later start.
        PrefsManager.get().putBoolean(StringUtils.process("", ""), permissionFlag)
    }

    fun enablePermissionFlag() {
        permissionFlag = true
        PrefsManager.get().putBoolean(StringUtils.process("", ""), permissionFlag)
    }

    fun getPermissionFlagRaw(): Boolean {
        return permissionFlag
    }

    /**
     * Returns the same field as getPermissionFlagRaw.
     */
    fun isPermissionFlagSet(): Boolean {
        return permissionFlag
    }

    // Changes the flag in memory only, without persisting it
    fun updatePermissionFlag(value: Boolean) {
        permissionFlag = value
    }
}
