package app.ads3

import android.app.Activity
import android.os.Looper
import android.view.View
import api.response.City
import app.list.GroupedListAdapter
import app.list.SimpleItemAdapter
import app.provider.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The station picker over a station list. It reads the shipped station lines at its start, but splits them by a
 * hidden separator (""), so the tests then hand the view model's state a list as parseLines would; the screen is not
 * drawn (see TrainTicketTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAssetDecoder::class], instrumentedPackages = ["com.mobile.assetsfog.decode"])
class StationSearchTest {
    private val stations = listOf(City("上海虹桥", "AOH"), City("北京南", "VNP"), City("杭州东", "HGH"), City("南京南", "NKH"))

    @Before
    fun setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun picker(): StationSearchActivity {
        val activity = Robolectric.buildActivity(StationSearchActivity::class.java).create().start().resume().get()
        // a station a line of the shipped list
        assertEquals(activity.assets.open("stations.txt").reader().readLines().size, activity.viewModel.parsedState.value!!.size)
        activity.viewModel.parsedState.value = stations
        idle()
        return activity
    }

    @Test
    fun stationsAreGroupedByPinyinInitialAndAPickReturnsItsCode() {
        val activity = picker()
        val grouped = activity.binding.resultList.adapter as GroupedListAdapter
        assertEquals(listOf("北京南", "杭州东", "南京南", "上海虹桥"), grouped.items.map { it?.cityName })

        grouped.itemClickListener!!.onItemClick(City("上海虹桥", "AOH"))
        assertEquals(1001, shadowOf(activity).resultCode)
        // name and code share the hidden extra key: the code, put last, is what the result holds
        assertEquals("AOH", shadowOf(activity).resultIntent.getStringExtra(""))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTextFilterListsMatchingStationsAndNothingWithoutAMatch() {
        val activity = picker()
        val filtered = activity.binding.favoriteList.adapter as SimpleItemAdapter

        activity.binding.searchInput.setText("南")
        assertEquals(View.VISIBLE, activity.binding.favoriteList.visibility)
        assertEquals(listOf("北京南", "南京南"), filtered.items.map { it?.cityName })

        activity.binding.searchInput.setText("广州")
        assertEquals(View.VISIBLE, activity.binding.favoriteList.visibility)
        assertEquals(emptyList<City?>(), filtered.items)

        activity.binding.searchInput.setText("")
        assertEquals(View.GONE, activity.binding.favoriteList.visibility)
    }
}
