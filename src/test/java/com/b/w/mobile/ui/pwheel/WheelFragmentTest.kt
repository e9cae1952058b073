/*
 * Opens WheelFragment the way the app does, through FragmentContainerActivity's start intent, and
 * drives a spin through its LotteryViewModel. setUp must have set the context holder and the
 * key-value store before the fragment reads any state. The Lottie composition and the spin
 * complete asynchronously, so idleUntil alternates 50 ms of looper time with short real sleeps,
 * for up to five real seconds. The first test spins once and checks the counts, the box states,
 * the box views and the reward dialog. The second test empties the remaining spins and expects no
 * spin to start.
 */
package com.b.w.mobile.ui.pwheel

import lottery.LotteryViewModel
import app.coinreward.BaseRewardDialog
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.provider.AppContextHolder
import com.b.w.mobile.ui.core.FragmentContainerActivity
import com.tencent.mmkv.MMKV
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.KeyValueStore
import storage.MmkvStorage
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WheelFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startAsTheAppDoes() {
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    // The host reads the fragment's class from the intent. Its two extras both have the hidden key "", so the
    // title, written last, is what it reads back: the wheel is opened with its class name as its title.
    private fun openWheel(): WheelFragment {
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FragmentContainerActivity.start(launcher, WheelFragment::class.java, WheelFragment::class.java.name)
        // start only records an intent on the launcher. That intent is taken here and handed to
        // buildActivity, so the container is created from exactly what start built.
        val intent = shadowOf(launcher).nextStartedActivity
        val host = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the host holds no WheelFragment, or more than one.
        return host.supportFragmentManager.fragments.filterIsInstance<WheelFragment>().single()
    }

    @Test
    fun aSpinLandsOnAPrizeAndCountsDownTheSpins() {
        val fragment = openWheel()
        // With the fragment as owner, the provider returns the view model already stored for that
        // fragment, creating it only on the first request.
        val viewModel = ViewModelProvider(fragment)[LotteryViewModel::class.java]
        assertEquals(30, viewModel.remainCountFlow.value)
        assertEquals(listOf(0, 0, 0, 0), viewModel.awardListFlow.value.map { it.status })
        // The click is held back until the Lottie composition has loaded into the animation view.
        idleUntil { fragment.binding.animationView.composition != null }
        assertNotNull(fragment.binding.animationView.composition)

        fragment.binding.contentLayout.performClick()
        // The free count reaching 1 is the sign, in this test, that the spin has finished.
        idleUntil { viewModel.freeCountFlow.value == 1 }

        // One spin takes the remaining count from 30 to 29.
        assertEquals(29, viewModel.remainCountFlow.value)
        assertEquals(1, viewModel.freeCountFlow.value)
        // the first treasure box, after one spin, can now be opened
        assertEquals(listOf(1, 0, 0, 0), viewModel.awardListFlow.value.map { it.status })
        // This idle lets the RecyclerView rebind with the new statuses.
        // findViewHolderForAdapterPosition returns null for a position that isn't laid out.
        shadowOf(Looper.getMainLooper()).idle()
        val boxes = fragment.binding.recyclerView
        val firstBox = boxes.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.icon_right)
        val secondBox = boxes.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.icon_right)
        assertEquals(true, firstBox.isEnabled)
        assertEquals(false, secondBox.isEnabled)
        // After the spin the animation is back at progress 0.
        assertEquals(0f, fragment.binding.animationView.progress)
        // the prize is offered in the reward dialog
        assertTrue(fragment.childFragmentManager.fragments.single() is BaseRewardDialog<*>)
    }

    @Test
    fun noSpinIsLeftOnceTheDaysSpinsAreSpent() {
        val fragment = openWheel()
        val viewModel = ViewModelProvider(fragment)[LotteryViewModel::class.java]
        // Setting the remaining count directly to 0 has the same effect as having spent the day's
        // spins.
        viewModel.remainCountFlow.value = 0

        fragment.binding.contentLayout.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        // After three looper seconds the free count is still 0 and nothing is animating, so the
        // click started no spin.
        assertEquals(0, viewModel.freeCountFlow.value)
        assertEquals(false, fragment.binding.animationView.isAnimating)
    }
}
