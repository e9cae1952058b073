package app.ads3

import android.os.Looper
import api.response.ItemRecord
import api.response.TrainStop
import app.list.TimelineAdapter
import app.list.TrainScheduleAdapter2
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
 * The route timeline and the article list. Their replies' keys are hidden (""), so SearchViewModel can't read them:
 * the stops and articles are handed to its state as it would set them. Not drawn (see TrainTicketTest).
 */
@RunWith(RobolectricTestRunner::class)
class AdDemoActivityTest {

    @Before
    fun setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theRouteScreenShowsTheStopsOfItsSearch() {
        val activity = Robolectric.buildActivity(AdDemoActivity::class.java).create().start().resume().get()
        val stops = listOf(TrainStop("北京南", "09:00", "----", "00:00"), TrainStop("上海虹桥", "----", "13:28", "04:28"))
        activity.getViewModel().stops.value = stops
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(stops, (activity.getBinding().recycler.adapter as TimelineAdapter).items)
    }

    @Test
    fun theArticleScreenListsTheRecordsOfItsSearch() {
        val activity = Robolectric.buildActivity(AdDemoActivity2::class.java).create().start().resume().get()
        val records = listOf(ItemRecord("1", "高铁出行须知", "出行助手", "指南", "乘坐高铁请提前30分钟到站", "2024-03-01"))
        activity.getViewModel().pages.value = records
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(records, (activity.getBinding().recyclerView.adapter as TrainScheduleAdapter2).items)
    }
}
