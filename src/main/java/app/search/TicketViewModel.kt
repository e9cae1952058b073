/*
 * Backs a train ticket search screen. It loads a station list into trainListFlow, builds a run of
 * fifteen dated tabs from a moving calendar cursor, and parses fixed-width seat strings into
 * SeatInfo. A search posts the date and both stations, Base64-decodes a successful page payload
 * into JSON, and publishes its items to resultsFlow. Errors inside both request flows are
 * swallowed by empty catch blocks, so the flows keep their previous value, which is null at first.
 */
package app.search

import android.app.Application
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import api.client.ApiClient
import api.request.RequestFlows
import api.response.City
import api.response.ResponseParser
import api.response.SeatInfo
import api.response.WeekDate
import api.response.parseGroups
import api.response.splitGroups
import app.base.BaseViewModel
import app.base.FlowUtils
import app.base.ScopeHelper
import app.base.TypeTokens
import app.reward.EventReporter
import app.strings.Strings
import app.util2.AnalyticsEvents
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class TicketViewModel(application: Application) : BaseViewModel(application) {
    /**
     * buildDateItems moves this cursor forward and nothing here resets it, so each call starts on
     * the day after the last item built before.
     */
    val dateCursor = Calendar.getInstance()
    val today = Calendar.getInstance()

    /**
     * buildDateItems appends to this list without clearing it, so two calls leave 30 entries.
     */
    val dateItems = mutableListOf<WeekDate>()
    val dateFormat = SimpleDateFormat(Strings.resolve("", ""), Locale.getDefault())

    // 搜索结果
    val resultsFlow = MutableStateFlow<List<String>?>(null)

    // 车站列表
    var trainList = listOf<City>()
    // 车站列表 { 站点列表 }
    val trainListFlow = MutableStateFlow<List<City>?>(null)

    /**
     * An empty list gives null; prices 120.5 and 98.0 give 98.0.
     */
    fun minSeatPrice(seatInfoList: List<SeatInfo>): Double? =
        seatInfoList.minOfOrNull { it.seatPrice }

    // 车站列表
    fun loadTrains() {
        // Launched in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            RequestFlows.requestFlow(
                ApiClient.handlerFor(Strings.resolve("", "")),
                TypeTokens.of(String::class.java),
            )
                .catch { }.collect { data ->
                    val groups = splitGroups(parseGroups(data))
                    // Only the second part of the pair from splitGroups is published; the
                    // trainList field is not assigned here.
                    trainListFlow.value = groups.second
                }
        }
    }

    fun buildDateItems(): MutableList<WeekDate> {
        // Fifteen days, starting at the cursor's current date.
        val offset = 15
        for (i in 0 until offset) {
            val forString = dateFormat.format(dateCursor.time)
            val forTitle = when {
                // Both year and day of year must match, since day of year alone would also match
                // the same date in another year.
                today.get(Calendar.YEAR) == dateCursor.get(Calendar.YEAR) &&
                        today.get(Calendar.DAY_OF_YEAR) == dateCursor.get(Calendar.DAY_OF_YEAR) -> {
                    Strings.resolve("", "")
                }
                else -> weekLabel(dateCursor.get(Calendar.DAY_OF_WEEK))
            }
            dateItems.add(WeekDate(forTitle, forString))
            // Calendar.add rolls over months and years, so 31 December advances to 1 January.
            dateCursor.add(Calendar.DAY_OF_YEAR, 1)
        }
        return dateItems
    }

    /**
     * Any value outside the seven Calendar weekday constants falls to the else branch.
     */
    fun weekLabel(day: Int) = when (day) {
        Calendar.MONDAY -> Strings.resolve("", "")
        Calendar.TUESDAY -> Strings.resolve("", "")
        Calendar.WEDNESDAY -> Strings.resolve("", "")
        Calendar.THURSDAY -> Strings.resolve("", "")
        Calendar.FRIDAY -> Strings.resolve("", "")
        Calendar.SATURDAY -> Strings.resolve("", "")
        Calendar.SUNDAY -> Strings.resolve("", "")
        else -> ""
    }

    /**
     * 获取 座位类型标签
     */
    fun seatTypeLabel(seatTypeCode: String, hasHardSeat: Boolean): String {
        // Branches are compared in order and the first match wins; unmatched codes take the else
        // label.
        return when (seatTypeCode) {
            Strings.resolve("", "") -> Strings.resolve(if (hasHardSeat == true) "" else "", "")
            Strings.resolve("", "") -> Strings.resolve("", "")
            Strings.resolve("", "") -> Strings.resolve("", "")
            Strings.resolve("", "") -> Strings.resolve("", "")
            Strings.resolve("", "") -> Strings.resolve("", "")
            Strings.resolve("", "") -> Strings.resolve("", "")
            Strings.resolve("", "") -> Strings.resolve("", "")
            Strings.resolve("", "") -> Strings.resolve("", "")
            Strings.resolve("", "") -> Strings.resolve("", "")
            Strings.resolve("", "") -> Strings.resolve("", "")
            Strings.resolve("", "") -> Strings.resolve("", "")
            Strings.resolve("", "") -> Strings.resolve("", "")
            else -> Strings.resolve("", "")
        }
    }

    /**
     * 解析 座位信息
     * 第 0 位 = 座位类型
     * 第 1-5 位 = 数值 除以 10
     * 第 6-9 位 = 数值 大于 20 时替换为固定文本
     */
    fun parseSeats(dataArray: ArrayList<String>): MutableList<SeatInfo> {
        // Each entry needs at least 10 characters, with digits at indexes 1 to 9. For example,
        // "O012340005" gives type "O", 1234 / 10.0 = 123.4 and count "5". Shorter or non-numeric
        // entries throw.
        val seatInfoList = ArrayList<SeatInfo>(dataArray.size)  // 初始化大小优化
        dataArray.forEach {
            val typeString = it[0].toString()
            val speedString = it.substring(1, 6)
            val speedDouble = speedString.toInt() / 10.0
            val rowsString = it.substring(6, 10)
            val rowsInt = rowsString.toInt()
            // Counts above 20 are shown as one fixed label instead of the number.
            val rowsString2 = if (rowsInt > 20) {
                Strings.resolve("", "")
            } else {
                rowsInt.toString()
            }
            val seatItem = SeatInfo(typeString, speedDouble, rowsString2)
            seatInfoList.add(seatItem)
        }
        return seatInfoList
    }

    // 搜索
    @RequiresApi(Build.VERSION_CODES.O)
    fun searchTrains(trainDate: String, fromStation: String, toStation: String) {
        // The scope comes from the process-wide lifecycle owner rather than viewModelScope.
        val lifecycle = ProcessLifecycleOwner.get()
        ScopeHelper.lifecycleScopeOf(
            "",
            "",
            lifecycle, lifecycle
        ).launch {
            val fromCityItem = fromStation
            val endCityItem = toStation
            val purposeItem = Strings.resolve("", "")
            // linkedMapOf keeps insertion order, so the parameters go out as date, from, to, then
            // the fixed fourth value.
            val itemMap = linkedMapOf(
                Strings.resolve("", "") to trainDate,
                Strings.resolve("", "") to fromCityItem,
                Strings.resolve("", "") to endCityItem,
                Strings.resolve("", "") to purposeItem
            )
            val call = ApiClient.service(Strings.resolve("", "")).withParams(itemMap)
            val type = TypeTokens.of(String::class.java)
            FlowUtils.toFlow("", "", type, call, type)
                .catch { }
                .collect { data ->
                    val pageData = ResponseParser.parsePageInfo(data)
                    // A null page and any code other than 200 both take the failure report.
                    if (pageData != null && pageData.code == 200) {
                        // java.util.Base64 needs API 26, hence the RequiresApi annotation. A
                        // decode error thrown here is not handled by the upstream catch, which
                        // only covers the flow above it.
                        val itemBytes = Base64.getDecoder().decode(pageData.data)
                        val itemJson = String(itemBytes, Charsets.UTF_8)
                        val itemList = ResponseParser.parseResponse(itemJson)
                        println(Strings.resolve("", "") + itemList?.body?.items)
                        // A null body or item list sets resultsFlow back to null.
                        resultsFlow.value = itemList?.body?.items
                    } else {
                        EventReporter.report(
                            "",
                            "",
                            AnalyticsEvents.SEARCH_FAILED
                        )
                    }
                }
        }
    }

}
