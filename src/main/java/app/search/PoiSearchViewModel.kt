/*
 * Builds a signed, paged point-of-interest search request, posts it on a process-wide coroutine
 * scope, and delivers the parsed results to a caller-supplied listener. The same view model also
 * holds a fixed list of category filter items whose labels come from string resources. A search
 * call fills a parameter map, has PureRequestClient add common params and a signature, and then
 * collects the response flow. In that flow, success goes to the listener and a non-200 response
 * shows a toast.
 */
package app.search

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import api.response.FilterItem
import ads.sdk.LogMessages as LogFormatter
import app.base.BaseViewModel
import app.base.FlowUtils
import app.base.ScopeHelper
import app.base.TypeTokens
import app.channel.ChannelManager
import globals.AppGlobals as AppHolder
import app.device.DeviceInfo
import app.logging.Loggers
import app.pages.BusStop
import app.pages.PoiResultListener
import app.request.PureRequestClient
import ZenmeTix.StringUtils
import app.ui.ToastHelper
import com.b.w.mobile.ui.ui_train.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class PoiSearchViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Returns at once, and the result arrives later through poiResultListener. The listener is
     * called only when the parsed code is 200. A null parse result or any other code shows an
     * error toast instead. Flow errors are logged and swallowed, so in that case neither the
     * listener nor the toast runs.
     */
    fun searchPois(
        mapPurveyor: String,
        city: String,
        keyword: String?,
        page: Int,
        poiResultListener: PoiResultListener
    ) {
        // Parameters go into the map in insertion order before the common params are built from
        // it.
        val map2 = LinkedHashMap<String, Any?>()
        map2.put(StringUtils.decode("", ""), mapPurveyor)
        map2.put(StringUtils.decode("", ""), keyword)
        map2.put(StringUtils.decode("", ""), city)
        val tokenKey = StringUtils.decode("", "")
        // Initialization runs before DeviceInfo.getToken() is read for the token parameter.
        AppHolder.getInstance().ensureInitialized()
        map2.put(tokenKey, DeviceInfo.getToken())
        map2.put(StringUtils.decode("", ""), ChannelManager.instance.channel)
        map2.put(StringUtils.decode("", ""), page)
        // The page size is fixed at 20 items per request.
        map2.put(StringUtils.decode("", ""), 20)

        var pureRequestBody = PureRequestClient.buildCommonParams(map2)
        // The signature is computed over the body as it stands here and then added. Any parameter
        // put into pureRequestBody after this line is not covered by the signature.
        val sign = PureRequestClient.sign(pureRequestBody)
        pureRequestBody.put(StringUtils.decode("", ""), sign)
        Loggers.AdLogger.getLogger(StringUtils.decode("", "")).log(StringUtils.decode("", "") + pureRequestBody)

        // ProcessLifecycleOwner lives as long as the process, so the request is not cancelled when
        // this view model or its screen goes away. The listener may therefore be called after the
        // screen has closed.
        val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
        ScopeHelper.lifecycleScopeOf("", "", lifecycleOwner, lifecycleOwner).launch {
            val rpcCall = PureRequestClient.postRequest(StringUtils.decode("", ""), pureRequestBody)
            // The response body is read as a raw String and then parsed by hand below.
            val typeToken = TypeTokens.typeTokenOf(java.lang.String::class.java)
            (FlowUtils.mergeFlows("", "", typeToken, rpcCall, typeToken)
                .catch { e ->
                    Loggers.AdLogger.getLogger(StringUtils.decode("", "")).logError(e)
                })
                .collect { responseJson ->
                    Loggers.AdLogger.getLogger(StringUtils.decode("", "")).log(LogFormatter.format("", "", StringBuilder(), responseJson))
                    // parse may return null, and then the safe call makes the code check fail and
                    // the else branch runs with a null message.
                    val response = HashCombiner.ResponseParser.parse(responseJson)
                    if (response?.code == 200) {
                        response.data?.items?.forEach { item ->
                            Loggers.AdLogger.getLogger(StringUtils.decode("", "")).log(StringUtils.decode("", "") + item)
                        }
                        val data = response.data
                        val listItems = data?.items
                        // Each item must be non-null because of !!. The result is null when data
                        // or items is missing, and the listener then gets null together with the
                        // page number.
                        val listItemModels = listItems
                            ?.map { HashCombiner.ResponseParser.toBusStop(it!!) }
                            ?.let { ArrayList<BusStop>(it) }
                        poiResultListener.onPoiResult(listItemModels, page)
                    }else{
                        val error = response?.message
                        ToastHelper.showError(error)
                    }
                }
        }
    }

    /**
     * Returns the same list instance as filterItems, not a copy, so changes made through either
     * are visible through both.
     */
    val pages: ArrayList<FilterItem>
        get() = filterItems

    /**
     * Exposed as a plain field to Java callers. Its 21 entries are built once at construction, in
     * the order shown, with labels read through getString.
     */
    @JvmField
    val filterItems: ArrayList<FilterItem> = arrayListOf<FilterItem>(
        FilterItem(StringUtils.decode("", ""), getString(R.string.A2783pppppA)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.A819kkA2kkk)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.poi_category_3)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.k_privacy_proxy)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.poi_category_5)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.poi_category_6)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.AA996ddd2dd)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.poi_category_8)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.AAjj2352jjj)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.poi_category_10)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.poi_category_11)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.poi_category_12)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.poi_category_13)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.poi_category_14)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.poi_category_15)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.poi_category_16)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.A536gg2Aggg)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.poi_category_18)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.poi_category_19)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.i_terms_proxy)),
        FilterItem(StringUtils.decode("", ""), getString(R.string.poi_category_21)),
    )
}
