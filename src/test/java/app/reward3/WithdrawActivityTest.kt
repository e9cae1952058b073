package app.reward3

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.provider.AppContextHolder
import com.b.w.mobile.ui.core.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import storage.KeyValueStore
import storage.MmkvStorage
import java.time.Duration

/**
 * The withdraw page (WithdrawActivity): a tier tapped before its videos were watched is refused. Its tiers come as
 * JSON under hidden keys (""), which carries none, so the test hands them to the page's view model. Past the
 * checks the page shows its hint dialog, whose inflater is getSystemService("") (null): the withdraw stops there.
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun aTierTappedBeforeItsVideosAreWatchedIsRefusedWithTheCountToGo() {
        val activity = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        val tier = CoinState(1000, 1, WalletInfo("t1", 5, 1, 0, 0, true))
        ViewModelProvider(activity)[WithdrawViewModel::class.java].applyConfig(CoinBundle(1000, listOf(tier), ""))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        AdCountStore.setAdCount(4)
        activity.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.withdraw_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // one video to go
        assertEquals("1", ShadowToast.getTextOfLatestToast())
    }
}
