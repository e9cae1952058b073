/*
 * Clicks each settings row of a SettingsFragment hosted in FragmentContainerActivity and checks
 * the result. The about row and the feedback row start activities, and the version row shows the
 * installed versionName as a toast.
 */
package app.pages

import android.os.Looper
import app.about.AboutActivity
import app.provider.AppContextHolder
import app.webview.BrowserActivity
import com.b.w.mobile.ui.core.FragmentContainerActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import storage.KeyValueStore
import storage.MmkvStorage

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @Test
    fun theRowsOpenAboutShowTheVersionAndOpenTheFeedbackPage() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        val host = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        val settings = SettingsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()

        // nextStartedActivity takes the oldest intent off the started queue, so each check reads
        // the intent started by the click just before it.
        settings.binding.layerSettingsAbout.performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        settings.binding.layerSettingsVersion.performClick()
        // The toast is read only after the looper idles, which runs anything the version row's
        // click posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(host.packageManager.getPackageInfo(host.packageName, 0).versionName, ShadowToast.getTextOfLatestToast())
        settings.binding.layerSettingsFeedback.performClick()
        assertEquals(BrowserActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
