package app.search

import android.app.Application
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.ProcessLifecycleOwner
import api.response.ItemRecord
import api.response.ResponseParser
import api.response.ResultParser
import api.response.TrainStop
import app.base.BaseViewModel
import app.base.FlowUtils
import app.base.ScopeHelper
import app.base.TypeTokens
import app.reward.EventReporter
import app.util2.AnalyticsEvents
import java.util.Base64
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import ZenmeTix.StringUtils
import app.rpc.RpcHub

class SearchViewModel (application: Application) : BaseViewModel(application) {

    val stops = MutableStateFlow<List<TrainStop>?>(null)
    val pages = MutableStateFlow<List<ItemRecord>?>(null)

    @RequiresApi(Build.VERSION_CODES.O)
    fun searchItems(date: String?, keyword: String?) {
        val processOwner = ProcessLifecycleOwner.get()
        val scope = ScopeHelper.lifecycleScopeOf("", "", processOwner, processOwner)
        scope.launch {
            val mParams = linkedMapOf<String, String?>(
                StringUtils.process("", "") to date,
                StringUtils.process("",  "") to keyword
            )
            val specResult = RpcHub.service(StringUtils.process("", "")).call(mParams)
            val type = TypeTokens.of(String::class.java)
            val stream = FlowUtils.mergeFlows(
                "", "",
                type, specResult, type
            )
            stream.catch { }
                .collect { rows ->
                    val resp = ResultParser.parseResult(rows)
                    if (resp?.code == 200) {
                        val pk = Base64.getDecoder().decode(resp.data)
                        val orderBody = ResultParser.parseItem(pk.toString(Charsets.UTF_8))
                        if (orderBody?.items.isNullOrEmpty()) {
                            EventReporter.report("",  "", AnalyticsEvents.ERROR)
                        } else {
                            pages.value = orderBody?.items
                        }
                    } else {
                        EventReporter.report("", "", AnalyticsEvents.ERROR)
                    }
                }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun searchPages(date: String?, keyword: String?) {
        val processOwner = ProcessLifecycleOwner.get()
        val scope = ScopeHelper.lifecycleScopeOf("", "", processOwner, processOwner)
        scope.launch {
            val mParams = linkedMapOf<String, String?>(
                StringUtils.process("", "") to date,
                StringUtils.process("",  "") to keyword?.uppercase(Locale.getDefault())
            )
            val specResult = RpcHub.service(StringUtils.process("", "")).call(mParams)
            val type = TypeTokens.of(String::class.java)
            val stream = FlowUtils.mergeFlows(
                "", "",
                type, specResult, type
            )
            stream.catch { }
                .collect { rows ->
                    val cap = ResponseParser.parseHeader(rows)
                    if (cap?.code == 200) {
                        val pk = Base64.getDecoder().decode(cap.data)
                        val orderBody = ResponseParser.parseForecast(pk.toString(Charsets.UTF_8))
                        if (orderBody?.data?.stations.isNullOrEmpty()) {
                            EventReporter.report("",  "", AnalyticsEvents.ERROR)
                        } else {
                            stops.value = orderBody?.data?.stations
                        }
                    } else {
                        EventReporter.report("", "", AnalyticsEvents.ERROR)
                    }
                }
        }
    }

}
