/*
 * Tags that let ChannelManager pick a single channel source by its kind.
 */
package app.channel

sealed class ChannelPlatform {
    object DefaultPlatform : ChannelPlatform()
    object TurboPlatform : ChannelPlatform()
    object ApkPlatform : ChannelPlatform()
    object PrefsPlatform : ChannelPlatform()
}
