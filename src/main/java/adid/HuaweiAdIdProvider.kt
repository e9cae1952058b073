/*
 * Reads the advertising identifier via the Huawei HMS ads identifier client, with the same
 * background fetch and error flow as the Honor provider.
 */
package adid

import android.content.Context

import com.huawei.hms.ads.identifier.AdvertisingIdClient

import app.adid.api.AdIdCallback
import app.adid.api.AdIdException
import app.adid.api.AdIdProvider
import adid.AdLoadCallback
import strings.StringDecoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HuaweiAdIdProvider(private val context: Context) : AdIdProvider {

    // Available when the ad ID service reports it or one of the checked packages is installed
    override fun isAvailable(): Boolean {
        // Each package lookup has its own runCatching, so a missing package yields false and the
        // next check runs; anything else thrown is logged and reported as unavailable.
        return try {
            // The || chain short-circuits, so package lookups run only while the earlier checks
            // fail.
            AdvertisingIdClient.isAdvertisingIdAvailable(context) || runCatching { context.packageManager.getPackageInfo(
                StringDecoder.decode("", ""), 0
            ) }.isSuccess || runCatching { context.packageManager.getPackageInfo(
                StringDecoder.decode("", ""), 0
            ) }.isSuccess || runCatching { context.packageManager.getPackageInfo(
                StringDecoder.decode("", ""), 0
            ) }.isSuccess
        } catch (e: Exception) {
            AdLoadCallback.log(e)
            false
        }
    }

    override fun fetchAdId(getter: AdIdCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            AdLoadCallback.log(StringDecoder.decode("", ""))
            // A thrown lookup exception becomes null and reaches onError like a missing result.
            val adInfo = runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }.getOrNull()
            if (adInfo == null){
                getter?.onError(AdIdException(StringDecoder.decode("", "")))
            } else if (adInfo.isLimitAdTrackingEnabled){
                getter?.onError(AdIdException(StringDecoder.decode("", "")))
            } else {
                AdLoadCallback.log(StringDecoder.decode("", ""))
                getter?.onSuccess(adInfo.id)
            }
        }
    }

}
