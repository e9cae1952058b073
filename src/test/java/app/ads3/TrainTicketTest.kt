/*
 * Checks the sort boxes of TrainTicketActivity's train list and the hand-off from a tapped train
 * to TrainDetailActivity. resultsScreen builds the screen and feeds the view model's trainListFlow
 * a station list. showTrains then loads four fixed trains straight into TrainScheduleAdapter, so
 * every test starts from the order G1, G3, D701, G7. The train helper sets each timetable's price
 * to its lowest fare and adds one SeatInfo per fare, and the detail screen's seat list is compared
 * against these.
 */
package app.ads3

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import api.response.City
import api.response.SeatInfo
import api.response.TrainTimetable
import app.list.SeatPriceAdapter
import app.list.TrainScheduleAdapter
import app.provider.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The ticket results screen. It splits a reply's rows on a hidden delimiter (none here, a known limit), so no row can
 * be read: the list is handed the trains that rows would give, as the screen's results collector hands them on. The screens are not drawn: their adapters' colours are hidden strings
 * (Color.parseColor("") throws).
 */
@RunWith(RobolectricTestRunner::class)
class TrainTicketTest {
    private val app = RuntimeEnvironment.getApplication()
    private val stations = listOf(City("北京南", "VNP"), City("南京南", "NKH"), City("上海虹桥", "AOH"))

    /**
     * Fares must not be empty, since min() throws on an empty array; for 1873.0, 933.0 and 553.0
     * the price is the string "553.0".
     */
    private fun train(number: String, start: String, end: String, duration: String, vararg fares: Double) =
        TrainTimetable(start, end, number, "北京南", "上海虹桥", duration, fares.min().toString(), fares.map { SeatInfo("", it, "10") })

    /**
     * Each sort gives a different order: D701 starts first at 07:30, G7 has the shortest run at
     * 03:58, and G1 and G3 share the price 553.0.
     */
    private val trains = listOf(
        train("G1", "09:00", "13:28", "04:28", 1873.0, 933.0, 553.0),
        train("G3", "10:00", "14:48", "04:48", 1873.0, 933.0, 553.0),
        train("D701", "07:30", "16:00", "08:30", 309.0),
        train("G7", "12:00", "15:58", "03:58", 1998.0, 1062.0, 662.0),
    )

    @Before
    fun setUp() {
        AppContextHolder.init(app)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun resultsScreen(): TrainTicketActivity {
        // DateRangeFragment's extras share the hidden key "": the last one, the high-speed box, is what stays
        val intent = Intent(app, TrainTicketActivity::class.java).putExtra("", false)
        val activity = Robolectric.buildActivity(TrainTicketActivity::class.java, intent).create().start().resume().get()
        // The stations go in before any train is shown, as a search would supply them.
        activity.viewModel.trainListFlow.value = stations
        idle()
        return activity
    }

    private fun TrainTicketActivity.showTrains() = (binding.ticketList.adapter as TrainScheduleAdapter).setItems(trains, true)

    private fun TrainTicketActivity.trains() = (binding.ticketList.adapter as TrainScheduleAdapter).items

    @Test
    fun eachSortBoxOrdersTheListAndClearsTheOthers() {
        val activity = resultsScreen()
        activity.showTrains()
        assertEquals(listOf("G1", "G3", "D701", "G7"), activity.trains().map { it.number })

        // By start time: 07:30 comes before 09:00, 10:00 and 12:00.
        activity.binding.cbStartTime.isChecked = true
        assertEquals(listOf("D701", "G1", "G3", "G7"), activity.trains().map { it.number })

        // Shortest duration first: 03:58, 04:28, 04:48, 08:30. Checking this box must uncheck the
        // start-time box.
        activity.binding.cbDiachronic.isChecked = true
        assertEquals(listOf("G7", "G1", "G3", "D701"), activity.trains().map { it.number })
        assertEquals(false, activity.binding.cbStartTime.isChecked)

        // Ascending price, with G1 and G3 tied at 553.0; the duration box is cleared.
        activity.binding.cbPrice.isChecked = true
        assertEquals(listOf("309.0", "553.0", "553.0", "662.0"), activity.trains().map { it.price })
        assertEquals(false, activity.binding.cbDiachronic.isChecked)

        // Prices are ordered by value, not as text
        activity.binding.cbPrice.isChecked = false
        (activity.binding.ticketList.adapter as TrainScheduleAdapter).setItems(listOf(trains[3], train("K9", "06:00", "20:00", "14:00", 99.0)), true)
        // As text, "99.0" would sort after "662.0" because '9' is greater than '6'; by value, K9
        // comes first.
        activity.binding.cbPrice.isChecked = true
        assertEquals(listOf("K9", "G7"), activity.trains().map { it.number })
    }

    @Test
    fun aTrainOpensItsDetail() {
        val activity = resultsScreen()
        activity.showTrains()
        val adapter = activity.binding.ticketList.adapter as TrainScheduleAdapter
        // The holder is created and bound directly rather than taken from the RecyclerView;
        // position 0 is G1 after showTrains.
        val row = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(row, 0)
        assertEquals("G1", row.binding.trainNumber.text.toString())
        row.binding.root.performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TrainDetailActivity::class.java.name, opened.component!!.className)
        // The intent the click started is fed to a new activity, so the detail screen reads
        // exactly what the list sent.
        val detail = Robolectric.buildActivity(TrainDetailActivity::class.java, opened).create().start().resume().get()
        val shown = detail.getBinding()
        assertEquals("G1", shown.trainNumber.text.toString())
        assertEquals("北京南", shown.departureStation.text.toString())
        assertEquals("上海虹桥", shown.arrivalStation.text.toString())
        assertEquals("09:00", shown.departureTime.text.toString())
        assertEquals("13:28", shown.arrivalTime.text.toString())
        assertEquals("04:28", shown.duration.text.toString())
        val seats = (shown.recyclerView.adapter as SeatPriceAdapter).items
        // The seat prices keep the order the fares were given in, not sorted.
        assertEquals(listOf(1873.0, 933.0, 553.0), seats.map { it.seatPrice })
        // The seats shown are the tables carried by the serialized timetable in the intent.
        assertEquals((opened.getSerializableExtra("") as TrainTimetable).tables, seats)
    }
}
