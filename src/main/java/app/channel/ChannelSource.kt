/*
 * Contract for one channel provider: a platform tag and a nullable channel value.
 */
package app.channel

interface ChannelSource {
    fun getPlatform(): ChannelPlatform
    fun get(): String?
}
