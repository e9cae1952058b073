/*
 * Reads the advertising identifier via the Honor ads identifier client. Availability is checked
 * synchronously, while fetchAdId runs on an IO coroutine in GlobalScope, so the callback fires on
 * a background thread after the call returns.
 */
package adid

import android.content.Context

import com.hihonor.ads.identifier.AdvertisingIdClient

import app.adid.api.AdIdCallback
import app.adid.api.AdIdException
import app.adid.api.AdIdProvider
import adid.AdLoadCallback
import strings.StringDecoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HonorAdIdProvider(private val context: Context) : AdIdProvider {

    override fun isAvailable(): Boolean {
        return AdvertisingIdClient.isAdvertisingIdAvailable(context)
    }

    override fun fetchAdId(getter: AdIdCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            AdLoadCallback.log(StringDecoder.decode("", ""))
            // Exceptions become null here, so a failed lookup and a missing result both reach
            // onError.
            val adInfo = runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }.getOrNull()
            if (adInfo == null){
                getter?.onError(AdIdException(StringDecoder.decode("", "")))
            } else if (adInfo.isLimit){
                getter?.onError(AdIdException(StringDecoder.decode("", "")))
            } else {
                AdLoadCallback.log(StringDecoder.decode("", ""))
                getter?.onSuccess(adInfo.id)
            }
        }
    }
}
