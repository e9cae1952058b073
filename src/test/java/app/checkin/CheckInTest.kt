package app.checkin

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.base.BindingViewHolder
import app.databinding.SignInItemBinding
import app.provider.AppContextHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PrefsManager
import storage.KeyValueStore
import storage.MmkvStorage

/**
 * The check-in page's parts: its days and the counter that a sign opens. The page itself can't be started here:
 * its status bar colour is a hidden string (Color.parseColor("") throws in initViews).
 */
@RunWith(RobolectricTestRunner::class)
class CheckInTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
    }

    private fun CheckInDayAdapter.row(position: Int): SignInItemBinding {
        val holder: BindingViewHolder<SignInItemBinding> = onCreateViewHolder(FrameLayout(app), 0)
        onBindViewHolder(holder, position)
        return holder.binding
    }

    @Test
    fun todayIsOpenToSignAndOnceSignedTheDayShowsSignedAndTakesNoSecondSign() {
        val viewModel = CheckInViewModel(app)
        val adapter = CheckInDayAdapter(app)
        val tapped = mutableListOf<CheckInDay>()
        adapter.setOnItemClick { tapped += it }

        viewModel.loadDays()
        adapter.submitDays(viewModel.days.value)
        assertEquals(listOf(1, 0, 0, 0, 0, 0, 0), adapter.items.map { it.state })
        adapter.row(0).root.performClick()
        assertEquals(listOf(adapter.items[0]), tapped)

        // what the page does once the day's reward ad has paid
        SignRepairManager.recordSignDay(0)
        adapter.updateItem(adapter.items[0])
        assertEquals(View.VISIBLE, adapter.row(0).ivCheck.visibility)

        viewModel.loadDays()
        adapter.submitDays(viewModel.days.value)
        // the page signs only the days that are open (state 1)
        assertEquals(CheckInDayAdapter.SIGNED, adapter.items[0].state)
    }

    @Test
    fun theCounterOfASignAddsThatSignsShareToTheSavedAmount() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CounterDialog.create().show(activity.supportFragmentManager, "counter")
        shadowOf(Looper.getMainLooper()).idle()

        // the first sign after the 79.90 of the first visit earns the cost table's next share
        assertEquals(CheckInUtils.costOf(1).toLong(), PrefsManager.get().getLong("", 0L))
        assertEquals(7990, CheckInUtils.costOf(0))
        assertEquals((9900 - 7990) / 5, CheckInUtils.costOf(1))
    }
}
