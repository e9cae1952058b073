package com.b.w.mobile.ui.core

import app.channel.ChannelManager

/** The install's channel (see ChannelManager). */
fun getChannel(): String = ChannelManager.getChannel()
