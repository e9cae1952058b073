/*
 * Holds city lists for search. parseJson turns a JSON array of objects into City entries and
 * publishes them to itemsState, then calls parseLines, which splits each line of a lazily read
 * UTF-8 asset and publishes those cities to parsedState.
 */
package app.search

import android.app.Application
import api.response.City
import app.asset.AssetReader
import app.base.BaseViewModel
import app.core.ContextHolder
import ZenmeTix.StringUtils
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray

class SearchViewModel(application: Application) : BaseViewModel(application) {
    val separator = StringUtils.process("", "")
    /**
     * Read once, on first access; throws if ContextHolder.context is null.
     */
    private val lines: List<String> by lazy {
        val context = ContextHolder.context!!
        val assetBytes = AssetReader.readAssetBytes(context, StringUtils.process("", ""))
        String(assetBytes, Charsets.UTF_8).lines()
    }
    val letters = ('A'..'Z').map { it.toString() }

    // 使用 StateFlow 来管理城市列表状态
    val itemsState = MutableStateFlow<List<City>?>(null)
    val parsedState = MutableStateFlow<List<City>?>(null)
    var items: List<City> = ArrayList()


    // 解析资源文件的各行并更新状态
    fun parseLines() {
        val items = lines.map { line ->
            val columns = line.split(separator)
            // Columns 1 and 2 become the City, so split columns [x, a, b] give City(a, b); a line
            // with fewer than three columns throws.
            City(columns[1], columns[2])
        }
        parsedState.value = items
    }

    // 返回资源文件的各行
    fun loadLines(): List<String> {
        return this.lines
    }

    // 解析JSON字符串并更新状态
    fun parseJson(json: String): ArrayList<City> {
        val cities = ArrayList<City>()
        try {
            val jsonArray = JSONArray(json)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val code = jsonObject.getString(StringUtils.process("", ""))
                val name = jsonObject.getString(StringUtils.process("", ""))
                cities.add(City(code, name))
            }
            // 更新状态流
            itemsState.value = cities
            // Runs only after every JSON entry parsed; its exceptions are caught below too, so
            // cities returns complete while parsedState stays unchanged.
            parseLines()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cities
    }
}
