/*
 * Channel source that reads the value from ChannelSettings using ChannelManager's shared app
 * context.
 */
package app.channel

import settings.ChannelSettings

class HelperChannelSource : ChannelSource {
    override fun getPlatform(): ChannelPlatform = ChannelPlatform.DefaultPlatform

    override fun get(): String? {
        return ChannelSettings.getChannelSettings(ChannelManager.getAppContext())
    }
}
