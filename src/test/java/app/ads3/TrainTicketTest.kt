package app.ads3

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import api.response.City
import api.response.ResponseParser
import api.response.TrainTimetable
import app.list.SeatPriceAdapter
import app.list.TrainScheduleAdapter
import app.provider.AppContextHolder
import app.rpc.call.RpcCall
import backend.BackendServer
import java.util.Base64
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The ticket results screen over the stand-in's trains. The app's own search can't name its stations: its params'
 * keys are hidden (""), so its form keeps one value; the rows for two stations are asked for under the stand-in's
 * names and handed to the view model as searchTrains hands them on. The screens are not drawn: their adapters'
 * colours are hidden strings (Color.parseColor("") throws).
 */
@RunWith(RobolectricTestRunner::class)
class TrainTicketTest {
    private val app = RuntimeEnvironment.getApplication()
    private val stations = listOf(City("北京南", "VNP"), City("南京南", "NKH"), City("上海虹桥", "AOH"))

    @Before
    fun setUp() {
        AppContextHolder.init(app)
    }

    /** The stand-in's rows from [from] to [to], read as TicketViewModel.searchTrains reads its reply. */
    private fun rowsBetween(from: String, to: String, date: String): List<String> {
        val port = BackendServer.start(0)
        try {
            val call = RpcCall("http://127.0.0.1:$port/trains")
                .withParams(linkedMapOf("from" to from, "to" to to, "date" to date))
            val data = JSONObject(String(call.execute())).getString("data")
            return ResponseParser.parseResponse(String(Base64.getDecoder().decode(data)))!!.body!!.items
        } finally {
            BackendServer.stop()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun resultsScreen(rows: List<String>): TrainTicketActivity {
        // DateRangeFragment's extras share the hidden key "": the last one, the high-speed box, is what stays
        val intent = Intent(app, TrainTicketActivity::class.java).putExtra("", false)
        val activity = Robolectric.buildActivity(TrainTicketActivity::class.java, intent).create().start().resume().get()
        activity.viewModel.trainListFlow.value = stations
        idle()
        activity.viewModel.resultsFlow.value = rows
        idle()
        return activity
    }

    private fun TrainTicketActivity.trains() = (binding.ticketList.adapter as TrainScheduleAdapter).items

    @Test
    fun theTrainsBetweenTwoStationsAreListedWithTimesStationsAndLowestFare() {
        val activity = resultsScreen(rowsBetween("VNP", "NKH", "2025-05-01"))

        val trains = activity.trains()
        assertEquals(listOf("G1", "G3", "D701"), trains.map { it.number })
        val g1 = trains[0]
        assertEquals(listOf("09:00", "12:24", "03:24"), listOf(g1.startTime, g1.endTime, g1.diachronic))
        assertEquals("北京南" to "南京南", g1.startStation to g1.endStation)
        // fares scale with the share of the route; the row shows the lowest
        assertEquals(listOf(1248.7, 622.0, 368.7), g1.tables.map { it.seatPrice })
        assertEquals("368.7", g1.price)
        assertEquals(android.view.View.INVISIBLE, activity.binding.emptyView.visibility)

        activity.viewModel.resultsFlow.value = emptyList()
        idle()
        assertEquals(android.view.View.VISIBLE, activity.binding.emptyView.visibility)
    }

    @Test
    fun eachSortBoxOrdersTheListAndClearsTheOthers() {
        val activity = resultsScreen(rowsBetween("VNP", "AOH", "2025-05-01"))
        assertEquals(listOf("G1", "G3", "D701", "G7"), activity.trains().map { it.number })

        activity.binding.cbStartTime.isChecked = true
        assertEquals(listOf("D701", "G1", "G3", "G7"), activity.trains().map { it.number })

        activity.binding.cbDiachronic.isChecked = true
        assertEquals(listOf("G7", "G1", "G3", "D701"), activity.trains().map { it.number })
        assertEquals(false, activity.binding.cbStartTime.isChecked)

        activity.binding.cbPrice.isChecked = true
        assertEquals(listOf("309.0", "553.0", "553.0", "662.0"), activity.trains().map { it.price })
        assertEquals(false, activity.binding.cbDiachronic.isChecked)
    }

    @Test
    fun aTrainOpensItsDetail() {
        val activity = resultsScreen(rowsBetween("VNP", "AOH", "2025-05-01"))
        val adapter = activity.binding.ticketList.adapter as TrainScheduleAdapter
        val row = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(row, 0)
        assertEquals("G1", row.binding.trainNumber.text.toString())
        row.binding.root.performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TrainDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(TrainDetailActivity::class.java, opened).create().start().resume().get()
        val shown = detail.getBinding()
        assertEquals("G1", shown.trainNumber.text.toString())
        assertEquals("北京南", shown.departureStation.text.toString())
        assertEquals("上海虹桥", shown.arrivalStation.text.toString())
        assertEquals("09:00", shown.departureTime.text.toString())
        assertEquals("13:28", shown.arrivalTime.text.toString())
        assertEquals("04:28", shown.duration.text.toString())
        val seats = (shown.recyclerView.adapter as SeatPriceAdapter).items
        assertEquals(listOf(1873.0, 933.0, 553.0), seats.map { it.seatPrice })
        assertEquals((opened.getSerializableExtra("") as TrainTimetable).tables, seats)
    }
}
