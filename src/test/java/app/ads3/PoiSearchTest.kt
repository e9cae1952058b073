/*
 * Drives PoiSearchActivity against a BackendServer started on a free local port before each test
 * and stopped after it. Each test builds the screen through searchIn, then pumps the main looper
 * until the reply has landed, because the request answers on another thread. The tests check the
 * listed POIs and their count text, the empty screen when no city is given, and the path from a
 * tapped row to LocationPickerDialog and a map navigation intent. setUp must run before any
 * activity is built, since it sets up AppContextHolder, KeyValueStore and the TestBaseUrl
 * property.
 */
package app.ads3

import android.content.Intent
import android.os.Looper
import android.widget.Button
import app.list.BusStopAdapter
import app.locationpicker.LocationPickerDialog
import app.pages.BusStop
import app.provider.AppContextHolder
import backend.BackendServer
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.KeyValueStore
import storage.MmkvStorage

/**
 * POI search through PureRequestClient's signed POST to the stand-in. With every key hidden (""), the request keeps
 * only its signature (over the page size), so the stand-in can't see the city or keyword: it answers every POI.
 */
@RunWith(RobolectricTestRunner::class)
class PoiSearchTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        // Passing 0 lets the server take any free port; the port it returns goes into the base
        // URL.
        val port = BackendServer.start(0)
        System.setProperty("TestBaseUrl", "http://127.0.0.1:$port/")
    }

    @After
    fun stopServer() {
        // The property is cleared as well, so the next test sets a fresh port and does not keep
        // this stopped one.
        BackendServer.stop()
        System.clearProperty("TestBaseUrl")
    }

    /**
     * Idles the main looper before each check and sleeps 20 ms after a miss, up to 200 rounds
     * (about 4 s); on timeout it returns silently, and the assertions that follow then fail.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * A null city puts no extra on the intent; setup() takes the activity through create, start
     * and resume.
     */
    private fun searchIn(city: String?): PoiSearchActivity {
        val intent = Intent(app, PoiSearchActivity::class.java)
        if (city != null) intent.putExtra("", city)
        return Robolectric.buildActivity(PoiSearchActivity::class.java, intent).setup().get()
    }

    private fun PoiSearchActivity.results(): List<BusStop> = (binding.recyclerView.adapter as BusStopAdapter).items

    @Test
    fun aCitySearchListsTheStandInsPoisAndTheirCount() {
        val activity = searchIn("北京")
        waitFor { activity.results().isNotEmpty() }

        val results = activity.results()
        // The count text must agree with the list, 6 entries here.
        assertEquals(6, results.size)
        assertEquals("天安门东(公交站)", results[0].name)
        assertEquals("东长安街", results[0].address)
        assertEquals(116.4015, results[0].longitude, 1e-9)
        assertEquals("6", activity.binding.countText.text.toString())
    }

    @Test
    fun withoutACityNothingIsSearched() {
        val activity = searchIn(null)
        // There is nothing to wait for, so the looper is pumped ten times over about 200 ms,
        // giving any request time to answer before the empty list is checked.
        repeat(10) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.results().isEmpty())
        assertEquals("", activity.binding.countText.text.toString())
    }

    @Test
    fun aPoiOpensThePickerAndAMapAppGetsTheNavigation() {
        val activity = searchIn("北京")
        // This waits for laid-out rows rather than items, because the click goes to a child view
        // of the first row.
        waitFor { activity.binding.recyclerView.childCount > 0 }
        activity.binding.recyclerView.getChildAt(0).findViewById<android.view.View>(neo.android.ctscroge.tjb.R.id.container)
            .performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if the tap opened no picker or more than one.
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<LocationPickerDialog>().single()
        picker.binding.navigateButton.performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("com.autonavi.minimap", sent.`package`)
        assertEquals("amapuri", sent.data!!.scheme)
        // latitude and longitude share a hidden argument key: the longitude, put last, is what the picker reads
        assertEquals("116.4015", sent.data!!.getQueryParameter("dlon"))
        shadowOf(Looper.getMainLooper()).idle()
        // The picker closes itself once it has handed off the navigation.
        assertTrue(activity.supportFragmentManager.fragments.none { it is LocationPickerDialog })
    }
}
