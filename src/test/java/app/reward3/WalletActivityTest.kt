package app.reward3

import android.os.Looper
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.prefs.PrefsManager
import app.provider.AppContextHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.KeyValueStore
import storage.MmkvStorage

/** The wallet page: the guide to its first withdraw shows once, at the first focus, however often the page regains it. */
@RunWith(RobolectricTestRunner::class)
class WalletActivityTest {

    @Test
    fun theGuideShowsOnceHoweverOftenThePageRegainsFocus() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        PrefsManager.prefs().putBoolean(WalletManager.vibrateKey, true)
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val decor = wallet.window.decorView as ViewGroup
        val before = decor.childCount
        // the window's focus as the system hands it over (after a dialog or an ad over the page)
        val focus = ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnWindowFocusChange", Boolean::class.java)
            .apply { isAccessible = true }
        repeat(2) {
            focus.invoke(decor.viewTreeObserver, false)
            focus.invoke(decor.viewTreeObserver, true)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(before + 1, decor.childCount)
    }
}
