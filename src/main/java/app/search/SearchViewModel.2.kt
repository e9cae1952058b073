/*
 * Loads city entries from a bundled asset and from a JSON array, and fetches item and train stop
 * lists through an RPC service, publishing each result into its own MutableStateFlow for
 * observers. The asset is read once, on first use of lines, and parseLines splits each line into a
 * City. parseJson publishes its cities and then calls parseLines. Both search methods launch a
 * coroutine in a scope built from the process lifecycle owner and decode a Base64 payload when the
 * code is 200. A non-200 code or an empty list reports an error event instead of updating state.
 */
package app.search

import android.app.Application
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.ProcessLifecycleOwner
import api.response.City
import api.response.ItemRecord
import api.response.ResponseParser
import api.response.ResultParser
import api.response.TrainStop
import app.base.BaseViewModel
import app.base.FlowUtils
import app.base.ScopeHelper
import app.base.TypeTokens
import app.asset.readAssetBytes
import app.core.ContextHolder
import app.reward.EventReporter
import app.util2.AnalyticsEvents
import java.util.Base64
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import ZenmeTix.StringUtils
import app.rpc.RpcHub
import org.json.JSONArray

class SearchViewModel (application: Application) : BaseViewModel(application) {
    val separator = StringUtils.process("", "")
    /**
     * The lazy delegate caches the result after the first read; ContextHolder.context must already
     * be set, or the !! throws NullPointerException.
     */
    private val lines: List<String> by lazy {
        val context = ContextHolder.context!!
        val assetBytes = context.readAssetBytes(StringUtils.process("", ""))
        String(assetBytes, Charsets.UTF_8).lines()
    }
    /**
     * Twenty-six single-letter strings, A to Z.
     */
    val letters = ('A'..'Z').map { it.toString() }

    // 使用 StateFlow 来管理城市列表状态
    val itemsState = MutableStateFlow<List<City>?>(null)
    val parsedState = MutableStateFlow<List<City>?>(null)
    var items: MutableList<City?> = ArrayList()

    // 解析资源文件的各行并更新状态
    fun parseLines(separator: String = this.separator) {
        // Each line needs at least three columns after splitting: columns a, b, c give City(b, c),
        // and column 0 is ignored. An empty line, including one left by a trailing newline, throws
        // IndexOutOfBoundsException.
        val items = lines.map { line ->
            val columns = line.split(separator)
            City(columns[1], columns[2])
        }
        parsedState.value = items
    }

    // 返回资源文件的各行
    fun loadLines(): List<String> {
        return this.lines
    }

    // 按分隔符读取车站数据各行
    fun load(separator: String) {
        parseLines(separator)
    }

    // 解析JSON字符串并更新状态
    fun parseJson(json: String): ArrayList<City> {
        val cities = ArrayList<City>()
        try {
            // Malformed JSON or a missing key throws, and the exception is caught below. The
            // cities read before the failure are still returned, but itemsState is not updated.
            val jsonArray = JSONArray(json)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val code = jsonObject.getString(StringUtils.process("", ""))
                val name = jsonObject.getString(StringUtils.process("", ""))
                // City receives the name first, then the code.
                cities.add(City(name, code))
            }
            // 更新状态流
            itemsState.value = cities
            // Runs with the default separator only after itemsState is set, so an exception from
            // it is caught while itemsState already holds the JSON cities.
            parseLines()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cities
    }

    val stops = MutableStateFlow<List<TrainStop>?>(null)
    val pages = MutableStateFlow<List<ItemRecord>?>(null)

    /**
     * API 26 is required because java.util.Base64 is used.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun searchItems(date: String?, keyword: String?) {
        val processOwner = ProcessLifecycleOwner.get()
        val scope = ScopeHelper.lifecycleScopeOf("", "", processOwner, processOwner)
        scope.launch {
            // linkedMapOf keeps insertion order, so date comes before keyword; null values are
            // allowed.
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
            // The empty catch ends the flow silently on upstream errors, so no error event is
            // reported for them.
            stream.catch { }
                .collect { rows ->
                    val resp = ResultParser.parseResult(rows)
                    if (resp?.code == 200) {
                        // Invalid Base64 makes decode throw IllegalArgumentException inside
                        // collect, and catch does not handle that, since it only covers upstream
                        // errors.
                        val pk = Base64.getDecoder().decode(resp.data)
                        val orderBody = ResultParser.parseItem(pk.toString(Charsets.UTF_8))
                        // A null body and an empty list both report ERROR and leave pages
                        // unchanged.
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
                    // Same steps as searchItems, but the response is parsed with ResponseParser
                    // and the list is taken from data.stations.
                    if (cap?.code == 200) {
                        val pk = Base64.getDecoder().decode(cap.data)
                        val orderBody = ResponseParser.parseForecast(pk.toString(Charsets.UTF_8))
                        if (orderBody?.data?.stations.isNullOrEmpty()) {
                            EventReporter.report("",  "", AnalyticsEvents.ERROR)
                        } else {
                            // stops is set only for a non-empty list; otherwise its earlier value
                            // remains.
                            stops.value = orderBody?.data?.stations
                        }
                    } else {
                        EventReporter.report("", "", AnalyticsEvents.ERROR)
                    }
                }
        }
    }

}
