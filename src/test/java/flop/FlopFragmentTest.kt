/*
 * Robolectric tests of the flop page. Each test builds FlopActivity, takes its one FlopFragment,
 * taps a card's image and runs the main looper's clock forward. It then checks the fragment-scoped
 * CountViewModel's count, the status text, the reward dialog added as a child fragment and whether
 * the card is still enabled. startAsTheAppDoes has to run before any page opens, because it sets
 * up the app context, MMKV and the storage behind KeyValueStore.
 */
package flop

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.coinreward.BaseRewardDialog
import app.flop.CountViewModel
import app.provider.AppContextHolder
import com.b.w.mobile.ui.flop.FlopActivity
import com.b.w.mobile.ui.flop.R
import com.tencent.mmkv.MMKV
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
import storage.KeyValueStore
import storage.MmkvStorage
import java.time.Duration

/**
 * Robolectric runs the Android framework on the JVM, pinned here to API level 35.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FlopFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startAsTheAppDoes() {
        // The context holder is set first, so code that reads it while the page is set up finds it
        // filled.
        AppContextHolder.init(app)
        // MMKV has to be initialized before any instance is opened, so this line stays ahead of
        // the next one.
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
    }

    private fun openFlopPage(): FlopFragment {
        val activity = Robolectric.buildActivity(FlopActivity::class.java).setup().get()
        // This runs the tasks posted to the main looper within 200 ms of simulated time, so the
        // page's pending work is done before the fragment and its list are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // single() throws when the activity holds no FlopFragment or more than one, which fails
        // the test at once.
        return activity.supportFragmentManager.fragments.filterIsInstance<FlopFragment>().single()
    }

    private fun flipCard(fragment: FlopFragment, index: Int) {
        // findViewHolderForAdapterPosition gives null for a position that isn't laid out, and the
        // !! turns that into a NullPointerException.
        val card = fragment.binding.list.findViewHolderForAdapterPosition(index)!!.itemView
        card.findViewById<View>(R.id.image).performClick()
        // Three simulated seconds let the flip's delayed work finish before anything is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test
    fun flippingACardSpendsOneOfTheDaysFlips() {
        val fragment = openFlopPage()
        assertEquals(9, fragment.binding.list.adapter!!.itemCount)
        assertEquals("30", fragment.binding.statusView.text.toString())

        // Index 4 is the middle card of the nine.
        flipCard(fragment, 4)

        // The view model is looked up in the fragment's own ViewModelStore, not the activity's.
        val viewModel = ViewModelProvider(fragment)[CountViewModel::class.java]
        assertEquals(29, viewModel.countFlow.value)
        assertEquals("29", fragment.binding.statusView.text.toString())
        // and its reward is offered
        assertTrue(fragment.childFragmentManager.fragments.single() is BaseRewardDialog<*>)
        // the card stays turned and can't be flipped again
        val card = fragment.binding.list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.image)
        // The test expects a flipped card's image to be disabled.
        assertTrue(!card.isEnabled)
        // the day's count is kept: the page opened again shows what is left
        assertEquals(29, CountViewModel(app).countFlow.value)
    }

    @Test
    fun aFlipWithNoneLeftTodaySpendsNothing() {
        val fragment = openFlopPage()
        val viewModel = ViewModelProvider(fragment)[CountViewModel::class.java]
        // This forces the count to zero through the same fragment-scoped instance, so the tap
        // below finds no flips left.
        viewModel.countFlow.value = 0

        flipCard(fragment, 0)

        assertEquals(0, viewModel.countFlow.value)
        // No child fragments means no reward dialog was offered.
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun aSecondTapOnACardThatIsFlippingFlipsItOnce() {
        val fragment = openFlopPage()
        val card = fragment.binding.list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.image)
        // Both taps land before the looper runs, so the second one arrives while the first flip is
        // still pending. The asserts then expect a single spend (30 to 29) and a single dialog.
        card.performClick()
        card.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertEquals(29, ViewModelProvider(fragment)[CountViewModel::class.java].countFlow.value)
        assertEquals(1, fragment.childFragmentManager.fragments.size)
    }
}
