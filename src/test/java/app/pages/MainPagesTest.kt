/*
 * Hosts each main-screen page in a bare FragmentActivity or in its own host activity and drives it
 * by clicks, following each started intent into the activity it names. Lists are laid out by hand
 * before their rows are looked up. The plan list is re-read by pausing and resuming the host,
 * after which its adapter holds the saved plan.
 */
package app.pages

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.Strings as PageHost
import app.provider.AppContextHolder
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import storage.KeyValueStore
import storage.MmkvStorage

/** The main screen's pages: the travel plans (add, tap to delete), the vehicle modes with their detail, and the page host. */
@RunWith(RobolectricTestRunner::class)
class MainPagesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun stores() {
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
    }

    /**
     * Adds the fragment into the activity's content view with commitNow, so its binding exists on
     * return, then idles the looper to run posted work. The controller is returned so a test can
     * drive the lifecycle.
     */
    private fun <F : Fragment> host(fragment: F): ActivityController<FragmentActivity> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /**
     * Without measure and layout, a RecyclerView binds no rows and
     * findViewHolderForAdapterPosition returns null; 1080 by 1920 gives room for the first rows.
     */
    private fun RecyclerView.layOut(): RecyclerView = apply {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun aSavedPlanShowsInTheListAndAConfirmedTapDeletesIt() {
        val fragment = EntryListFragment()
        val controller = host(fragment)
        val list = fragment.binding.travelPlanList
        val before = list.adapter!!.itemCount

        fragment.binding.addButton.performClick()
        // The add button's intent is taken off the started queue and used to build the edit
        // screen, so that screen gets exactly the extras the list sent.
        val edit = Robolectric.buildActivity(PlanEditActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // the plan's fields are stored under one hidden JSON key (""), so a saved plan reads back as its last day
        edit.binding.planNameInput.setText("Weekend in Hangzhou")
        edit.binding.day3Input.setText("West Lake")
        edit.binding.saveButton.performClick()
        assertTrue(edit.isFinishing)

        // The list shows the new plan only after the pause and resume, one row past the count
        // taken before adding.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 1, list.adapter!!.itemCount)
        list.layOut()
        val row = list.findViewHolderForAdapterPosition(before)!!.itemView
        assertTrue(row.findViewById<TextView>(neo.android.ctscroge.tjb.R.id.tv_text).text.startsWith("West Lake"))

        row.performClick()
        // A row tap asks for confirmation in an AlertDialog; only its positive button deletes,
        // which brings the count back to the value taken before adding.
        val confirm = ShadowAlertDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, list.adapter!!.itemCount)
    }

    @Test
    fun aVehicleModeOpensItsDetail() {
        val fragment = PageListFragment()
        host(fragment)
        val list = fragment.binding.recyclerView.layOut()
        // The list has one row for each entry of vehicle_mode_names.
        assertEquals(app.resources.getStringArray(neo.android.ctscroge.tjb.R.array.vehicle_mode_names).size, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<android.view.View>(neo.android.ctscroge.tjb.R.id.container).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        detail.binding.closeButton.performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun thePageHostKeepsOnePageWhenItIsRecreated() {
        val controller = Robolectric.buildActivity(PageHost::class.java).setup()
        // Recreating restores the fragment manager's pages. The count proves the host adds no
        // second page in fragment_container on top of the restored one.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val pages = controller.get().supportFragmentManager.fragments
        assertEquals(1, pages.count { it.id == neo.android.ctscroge.tjb.R.id.fragment_container })
    }
}
