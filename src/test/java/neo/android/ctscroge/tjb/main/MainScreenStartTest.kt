package neo.android.ctscroge.tjb.main

import android.os.Looper
import app.reward3.CoinRewardActivity
import app.reward3.PromoPopup
import android.view.ViewGroup
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import neo.android.ctscroge.tjb.TjbApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Duration

/** The main screen: a tab a function, and each tab opens its page in the pager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TjbApplication::class)
class MainScreenStartTest {

    @Test
    fun eachTabOpensItsPage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = main.binding.tabMain
        val pages = main.binding.viewPager
        assertEquals(4, tabs.tabCount)

        for (position in (0 until tabs.tabCount).reversed()) {
            (tabs.getChildAt(position) as ViewGroup).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(position, pages.currentItem)
            // the pager's pages are tagged "f" + item id (the position here)
            val page = main.supportFragmentManager.findFragmentByTag("f$position")!!
            assertTrue(page.isResumed)
        }
        // the activity tracker outlives the test in this JVM: a main screen left open would keep the splash from opening one
        controller.pause().stop()
        // and the screen lets go of the app's lifecycle when it goes
        val appLifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val appObservers = appLifecycle.observerCount
        controller.destroy()
        assertEquals(appObservers - 1, appLifecycle.observerCount)
    }

    @Test
    fun thePromoPopupShowsAfterItsDelayAndOpensTheCoinRewardPage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(PromoPopup.getInstance() == null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val promo = PromoPopup.getInstance()!!
        assertTrue(promo.popup.window!!.isShowing)
        promo.rootView.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CoinRewardActivity::class.java.name, opened.component!!.className)
        promo.dismiss()
        controller.pause().stop().destroy()
    }
}
