/*
 * Reads the channel from the installed APK file, trying ChannelReader's V2 lookup first and V1
 * only when that gives null; with no context, both receive a null file.
 */
package app.channel

import com.tencent.vasdolly.reader.ChannelReader
import java.io.File

class ApkChannelSource : ChannelSource {
    override fun getPlatform(): ChannelPlatform = ChannelPlatform.ApkPlatform

    override fun get(): String? {
        val context = ChannelManager.getAppContext()
        val apkFile = context?.applicationInfo?.sourceDir?.let { File(it) }
        return ChannelReader.getChannelByV2(apkFile) ?: ChannelReader.getChannelByV1(apkFile)
    }
}
