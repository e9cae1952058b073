/*
 * Channel source that asks TurboHelper for the channel using ChannelManager's shared app context.
 */
package app.channel

import com.kwai.monitor.payload.TurboHelper

class TurboChannelSource : ChannelSource {
    override fun getPlatform(): ChannelPlatform = ChannelPlatform.TurboPlatform

    override fun get(): String? {
        return TurboHelper.getChannel(ChannelManager.getAppContext())
    }
}
