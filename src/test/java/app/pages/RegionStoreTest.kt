/*
 * Runs RegionStore against a local BackendServer. submitRegion posts a province, city and area and
 * fills regions with the city's areas. observeSelection reads the stored choice back into
 * selected. Both results arrive off the main thread, so the tests poll the main looper until the
 * values change.
 */
package app.pages

import android.os.Looper
import app.provider.AppContextHolder
import app.request.PureData
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The region submit and read-back through PureRequestClient's signed POSTs to the stand-in. With every key hidden
 * (""), a submit keeps only its last value, the area, signed: the stand-in knows the region by that area.
 */
@RunWith(RobolectricTestRunner::class)
class RegionStoreTest {

    @Before
    fun startServer() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val port = BackendServer.start(0)
        System.setProperty("TestBaseUrl", "http://127.0.0.1:$port/")
        // regions and selected live on RegionStore and outlast a test, so they are reset here;
        // otherwise one test's values would satisfy the next test's wait.
        RegionStore.regions.value = null
        RegionStore.selected.value = null
    }

    @After
    fun stopServer() {
        BackendServer.stop()
        System.clearProperty("TestBaseUrl")
    }

    /**
     * Polls for up to 200 rounds of 20 ms, about 4 s in all, and returns silently on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aSubmittedAreaListsItsCitysAreasAndIsReadBack() {
        RegionStore.submitRegion("北京市", "北京", "丰台区")
        waitFor { RegionStore.regions.value != null }
        assertEquals(listOf(Area("北京市", "北京", "东城区"), Area("北京市", "北京", "丰台区")), RegionStore.regions.value)

        RegionStore.observeSelection()
        waitFor { RegionStore.selected.value != null }
        assertEquals(PureData("北京市", "北京", "丰台区"), RegionStore.selected.value)
    }

    @Test
    fun beforeAnySubmitTheReadBackLeavesTheSelectionEmpty() {
        RegionStore.observeSelection()
        // Nothing is expected to arrive, so this waits a fixed 20 rounds instead of polling for a
        // change.
        repeat(20) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(null, RegionStore.selected.value)
    }
}
