package app.ads3

import android.content.Context
import com.mobile.assetsfog.decode.AssetDecoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The station picker reads its station lines from an asset under a hidden name ("" here, a known limit), which no
 * asset can carry: in the tests that open the picker, that name reads the shipped list, stations.txt.
 */
@Implements(AssetDecoder::class)
class ShadowAssetDecoder {
    companion object {
        @JvmStatic
        @Implementation
        fun readFile(context: Context, originalName: String): ByteArray =
            context.assets.open(originalName.ifEmpty { "stations.txt" }).use { it.readBytes() }
    }
}
