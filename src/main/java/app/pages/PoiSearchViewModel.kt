/*
 * Loads province and city groups from an app asset into three state flows, and runs a paged POI
 * search whose results go to a listener. loadFromAsset fills groups first, then takes items and
 * tags from the first entries. searchPoi builds and signs request parameters, then posts them in a
 * coroutine and collects the single response flow.
 */
package app.pages

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import ads.sdk.AdsSdkHelper
import app.asset.AssetReader
import app.base.BaseViewModel
import app.base.FlowUtils
import app.base.ScopeHelper
import app.base.TypeTokens
import app.channel.ChannelManager
import app.device.DeviceInfo
import app.globals.AppGlobals
import app.logging.AdLogger
import app.poi.PoiApi
import app.request.PureRequestClient
import ZenmeTix.StringUtils
import app.toast.ToastHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

/** 省→城市：从 assets 读取，JSON 解析异常时用空列表兜底；另提供 POI 搜索。 */
class PoiSearchViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Parsed provinces, null until loadFromAsset runs.
     */
    val groups = MutableStateFlow<List<ProvinceGroup>?>(null)
    /**
     * Cities of the first province only.
     */
    val items = MutableStateFlow<List<City>?>(null)
    /**
     * Tags of the first city of the first province.
     */
    val tags = MutableStateFlow<List<String>?>(null)

    fun loadFromAsset() {
        // Malformed JSON falls back to an empty array, so groups becomes an empty list.
        val root = try { JSONArray(AssetReader.readAssetBytes(getApplication(), StringUtils.decrypt("", "")).toString(Charsets.UTF_8)) }
        catch (e: JSONException) { JSONArray() }

        val raw = ArrayList<ProvinceGroup>()
        for (i in 0 until root.length()) {
            // Each array element is turned back into a JSON string for SectionParser.
            raw.add(SectionParser.parseProvince(root.optJSONObject(i).toString()))
        }

        groups.value = raw
        // Must run after groups is set; getOrNull turns an empty list into null here and for tags.
        items.value = groups.value?.getOrNull(0)?.cities
        tags.value = items.value?.getOrNull(0)?.tags
    }

    fun searchPoi(
        mapPurveyor: String,
        city: String,
        keyword: String?,
        page: Int,
        poiResultListener: PoiResultListener
    ) {
        // LinkedHashMap keeps the fields in insertion order.
        val fields = LinkedHashMap<String, Any?>().apply {
            put(StringUtils.decrypt("", ""), mapPurveyor)
            put(StringUtils.decrypt("", ""), keyword)
            put(StringUtils.decrypt("", ""), city)
            val deviceKey = StringUtils.decrypt("", "")
            // Runs before the device id is read.
            AppGlobals.getInstance().ensureInitialized()
            put(deviceKey, DeviceInfo.getDeviceId())
            put(StringUtils.decrypt("", ""), ChannelManager.instance.channel)
            put(StringUtils.decrypt("", ""), page)
            // The page size is fixed at 20.
            put(StringUtils.decrypt("", ""), 20)
        }
        val params = PureRequestClient.buildCommonParams(fields)
        // The signature is computed over the full parameter map, so it must be added after every
        // other field.
        params[StringUtils.decrypt("", "")] = PureRequestClient.signSuffix(params)

        AdLogger.getLogger(StringUtils.decrypt("", "")).log(StringUtils.decrypt("", "") + params)

        // The scope follows the process lifecycle, not this view model.
        val callerLifecycle = ProcessLifecycleOwner.get()
        val scope = ScopeHelper.lifecycleScopeOf("", "", callerLifecycle, callerLifecycle)
        scope.launch {
            val request = PureRequestClient.postRequest(StringUtils.decrypt("", ""), params)
            val stringType = TypeTokens.of(String::class.java)
            FlowUtils.mergeFlows(
                "",
                "",
                stringType,
                request,
                stringType
            ).catch { e ->
                AdLogger.getLogger(StringUtils.decrypt("", "")).error(e)
            }.collect { response ->
                AdLogger.getLogger(StringUtils.decrypt("", "")).log(AdsSdkHelper.format("", "", StringBuilder(), response))
                val resp = PoiApi.parse(response)
                // Only code 200 delivers results, and a missing item list passes null with the
                // page number; any other code shows the message as a toast.
                if (resp?.code == 200) {
                    resp?.body?.items?.forEach {
                        AdLogger.getLogger(StringUtils.decrypt("", "")).log(StringUtils.decrypt("", "") + it)
                    }
                    val list = resp?.body?.items?.map { PoiApi.toBusStop(it!!) }
                    poiResultListener.onPoiResult(list, page)
                } else {
                    ToastHelper.show(resp?.message)
                }
            }
        }
    }
}
