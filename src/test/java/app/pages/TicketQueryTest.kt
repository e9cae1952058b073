package app.pages

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.response.City
import app.ads3.ShadowAssetDecoder
import app.ads3.StationSearchActivity
import app.ads3.TrainTicketActivity
import app.list.GroupedListAdapter
import app.provider.AppContextHolder
import app.webview.BrowserActivity
import com.tencent.mmkv.MMKV
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import storage.KeyValueStore
import storage.MmkvStorage

/**
 * The ticket query page: two stations from the station picker, a date, the query. Every extra of the picker's result
 * and of the query sits under one hidden key (""), so a reader gets the last value put (see the README's limits).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAssetDecoder::class], instrumentedPackages = ["com.mobile.assetsfog.decode"])
class TicketQueryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val stations = listOf(City("上海虹桥", "AOH"), City("北京南", "VNP"), City("南京南", "NKH"))

    @Before
    fun stores() {
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun page(): Pair<FragmentActivity, DateRangeFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DateRangeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity to fragment
    }

    /** Taps [field], picks [station] in the station picker it opens and hands the picker's result back. */
    private fun pick(activity: FragmentActivity, field: View, station: City) {
        field.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).nextStartedActivity
        assertEquals(StationSearchActivity::class.java.name, request.intent.component!!.className)
        val picker = Robolectric.buildActivity(StationSearchActivity::class.java, request.intent).create().start().resume().get()
        picker.viewModel.parsedState.value = stations
        idle()
        (picker.binding.resultList.adapter as GroupedListAdapter).itemClickListener!!.onItemClick(station)
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
    }

    @Test
    fun twoPickedStationsAndADateQueryTheTickets() {
        val (activity, fragment) = page()
        pick(activity, fragment.binding.originCity, City("北京南", "VNP"))
        pick(activity, fragment.binding.destinationCity, City("上海虹桥", "AOH"))
        // the picker's name and code share the hidden key: both read back as the code
        assertEquals("VNP" to "AOH", fragment.startCode to fragment.endCode)
        assertEquals("VNP", fragment.binding.originCity.text.toString())

        fragment.binding.swapIcon.performClick()
        assertEquals("AOH" to "VNP", fragment.startCode to fragment.endCode)
        assertEquals("AOH", fragment.binding.originCity.text.toString())

        // the picker's button colours are hidden strings (""), which Color.parseColor refuses once the picker shows
        assertThrows(StringIndexOutOfBoundsException::class.java) { fragment.binding.timeValue.performClick() }
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        val last = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 14) }
        val max = Calendar.getInstance().apply { timeInMillis = dialog.datePicker.maxDate }
        assertEquals(last.get(Calendar.DAY_OF_YEAR), max.get(Calendar.DAY_OF_YEAR))
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 3) }
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(day.get(Calendar.DAY_OF_YEAR), fragment.selectedDate.get(Calendar.DAY_OF_YEAR))

        fragment.binding.highSpeedCheckbox.isChecked = true
        fragment.binding.queryButton.performClick()
        val query = shadowOf(activity).nextStartedActivity
        assertEquals(TrainTicketActivity::class.java.name, query.component!!.className)
        // stations, codes, date and the high-speed box go under the hidden key: the box, put last, is what it holds
        assertTrue(query.getBooleanExtra("", false))
    }

    @Test
    fun aTravelTipOpensInTheBrowser() {
        val (activity, fragment) = page()
        val list = fragment.binding.resultList.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        assertEquals(app.resources.getStringArray(neo.android.ctscroge.tjb.R.array.ticket_tip_titles).size, list.adapter!!.itemCount)
        (list as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(BrowserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
