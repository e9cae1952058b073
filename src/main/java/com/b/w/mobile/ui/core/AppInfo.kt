/*
 * Returns the install's channel exactly as ChannelManager.getChannel reports it.
 */
package com.b.w.mobile.ui.core

import app.channel.ChannelManager

object AppInfo {
    fun channel(): String = ChannelManager.getChannel()
}
