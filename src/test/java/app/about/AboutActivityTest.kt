/*
 * Robolectric tests for the About screen's privacy link and the browser page's file picker. setUp
 * registers the application with AppContextHolder and installs MMKV-backed key-value storage
 * before any activity is built. The first test follows the intent started by the link into a real
 * BrowserActivity and checks that a WebView appears under web_container. The second hands a
 * cancelled picker result back to the browser, then checks that the page's callback gets null and
 * the browser keeps running. findWebView walks the view tree depth first to locate the page.
 */
package app.about

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import app.provider.AppContextHolder
import app.webview.BrowserActivity
import com.tencent.mmkv.MMKV
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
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

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Runs before MMKV and the storage are set, and before any activity is built in either
        // test.
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun thePrivacyLinkOpensThePrivacyPageInTheBrowser() {
        // setup() drives the activity through create, start and resume, so its views are bound
        // before they are read.
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertTrue(about.binding.versionText.text.startsWith("Version "))
        about.binding.privacyLink.performClick()
        // nextStartedActivity pops the intent the click started, without launching it, so the test
        // builds the target activity itself from that intent.
        val opened = shadowOf(about).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, opened.component?.className)

        // The browser hosts the page. Its URL can't be checked here: the link's URL, flag and post data travel
        // under one hidden key, and so do the page fragment's arguments (a known limit), so the URL is overwritten.
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, opened).setup().get()
        // Runs the tasks posted to the main looper so the browser's content is in place before the
        // WebView is searched for.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(findWebView(browser.findViewById(R.id.web_container)))
    }

    @Test
    fun backingOutOfAPagesFilePickerAnswersThePageAndKeepsTheBrowserOpen() {
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = findWebView(browser.findViewById(R.id.web_container))!!
        // Starts as an empty array rather than null, so the later assertNull shows the callback
        // actually ran and was given null.
        var answered: Array<Uri>? = arrayOf()
        // Calls the page's chrome client directly, with a lambda as the ValueCallback and no
        // FileChooserParams, just as the page would ask for a file.
        shadowOf(page).webChromeClient.onShowFileChooser(page, { answered = it }, null)
        val picker = shadowOf(browser).nextStartedActivityForResult
        // Delivers RESULT_CANCELED with no data as the result of the picker request the browser
        // started.
        shadowOf(browser).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        // A cancelled pick must still answer the page, with null; otherwise the value would remain
        // the empty array.
        assertNull(answered)
        assertFalse(browser.isFinishing)
    }

    /**
     * Searches depth first and returns the first WebView found in child order, or null if the tree
     * holds none.
     */
    private fun findWebView(group: android.view.ViewGroup): WebView? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is WebView) return child
            if (child is android.view.ViewGroup) findWebView(child)?.let { return it }
        }
        return null
    }
}
