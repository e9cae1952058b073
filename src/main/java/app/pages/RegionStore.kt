/*
 * Keeps region data and the current selection in two shared state flows. observeSelection copies
 * each non-null result of the pure-data request into selected. submitRegion posts province, city
 * and area, merged with the common parameters and signed. On code 200 it replaces regions with the
 * response list; otherwise it shows the response message as a toast.
 */
package app.pages

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.ScopeHelper.lifecycleScopeOf
import app.ext.mergeFlows
import app.ext.parserOf
import logging.AdLogger as ErrorReporter
import app.request.PureData
import app.request.PureRequestClient
import app.text.Strings
import app.toast.ToastHelper as ToastUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object RegionStore {
    // 存储地区数据的 StateFlow
    val regions = MutableStateFlow<List<Region?>?>(null)
     /**
      * Stays null until the first non-null result arrives; later null results keep the previous
      * value.
      */
     var selected = MutableStateFlow<PureData?>(null)
    // 选择数据变化事件
    fun observeSelection() {
        PureRequestClient.requestPureData{
            if (it != null) {
                selected.value = it
            }
        }

    }


    fun submitRegion(province: String?, city: String?, area: String?) {

        val regionParams = LinkedHashMap<String, Any?>().apply {
            put(Strings.decode("", ""), province)
            put(Strings.decode("", ""), city)
            put(Strings.decode("", ""), area)
        }.let { params ->
            PureRequestClient.buildCommonParams(params).apply {
                // The signature is computed from the merged map before its own entry is added, so
                // it covers the region and common parameters.
                put(Strings.decode("", ""), PureRequestClient.generateSign(this))
            }
        }
        val owner: LifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleScopeOf("", "", owner, owner)
            .launch {
                val primaryFlow = PureRequestClient.postRequest(Strings.decode("", ""), regionParams)
                val parser = parserOf(String::class.java)
                // Upstream failures are logged and end collection without changing regions or
                // showing a toast.
                mergeFlows("", "", parser, primaryFlow, parser)
                    .catch { e -> ErrorReporter.logError(e) }
                    .collect { jsonBody ->
                        val responseBean = jsonBody.jsonToBean()
                        // Any other code, or a null parsed body, takes the toast branch.
                        val isSuccess = responseBean?.code == 200
                        if (isSuccess) {
                            // If data or its list is missing, regions is set back to null.
                            regions.value = responseBean?.data?.dataList

                        } else {
                            ToastUtils.showToast(responseBean?.message)
                        }
                    }
            }
    }
}
