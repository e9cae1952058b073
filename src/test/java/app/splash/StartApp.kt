/*
 * Walks the app from its launcher intent for forty half-second looper steps, then reports where it
 * ended up. Each step idles the main looper and taps the agreement dialog's positive button until
 * one has been accepted. It also opens the next activity the current one started, which then
 * becomes the current one. Afterwards it prints the visible view tree of the last activity and
 * tries to render it to a PNG; native graphics mode lets drawing really run. Before the test, the
 * companion points four base URL properties at one local BackendServer.
 */
package app.splash

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import neo.android.ctscroge.tjb.TjbApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README): starts the app through the manifest's launcher intent against the stand-in backend,
 * agrees to the first-run terms as a new user would, follows the screens it opens and prints where it lands, with
 * a PNG of that screen in target/start-screen.png. Skipped by the default test run; `mvn -B test -Dstart`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TjbApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = open(launch)
        var agreed = false
        // Forty rounds of 500 ms make twenty seconds of looper time. The loop never stops early,
        // so later rounds just keep idling the screen that was reached.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // Once agreed is true the dialog search is skipped, so at most one positive button is
            // ever tapped.
            if (!agreed) agreed = agree(activity)
            // Only the current activity's started intents are read. An intent without a component
            // is ignored, and the current activity stays.
            val next = shadowOf(activity).nextStartedActivity
            if (next?.component != null) activity = open(next)
        }
        println("Landed on: ${activity.javaClass.name}")
        printViews(activity.window.decorView, "  ")
        saveScreen(activity.window.decorView)
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        println("Opening ${intent.component?.className}")
        // The cast is unchecked, so a class that isn't an Activity fails in buildActivity rather
        // than here.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Taps the positive button of the agreement dialog, if one is showing. */
    private fun agree(activity: Activity): Boolean {
        // A screen that isn't a FragmentActivity, or that shows no dialog fragment, returns false,
        // so the caller tries again on the next round.
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments ?: return false
        val dialog = fragments.filterIsInstance<DialogFragment>().firstOrNull() ?: return false
        // A dialog fragment whose dialog isn't built yet, or that has no positive_button, also
        // returns false.
        val button = dialog.dialog?.findViewById<View>(neo.android.ctscroge.tjb.R.id.positive_button) ?: return false
        println("Agreeing in ${dialog.javaClass.name}")
        button.performClick()
        return true
    }

    private fun printViews(view: View, indent: String) {
        // A hidden view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Looking up the entry name can throw for ids that aren't resources, so runCatching turns
        // that case into no name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        println(indent + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        // Each level of children is indented two spaces deeper than its parent.
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), "$indent  ")
    }

    private fun saveScreen(view: View) {
        try {
            // coerceAtLeast(1) keeps createBitmap from getting a zero width or height when the
            // decor view was never laid out, which it refuses.
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/start-screen.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen saved to ${file.absolutePath}")
        } catch (e: Throwable) {
            println("No screen image: native graphics failed here ($e)")
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val port = BackendServer.start(0)
            // All four property names get the same URL, so whichever one the app reads leads to
            // this server.
            for (name in listOf("TestBaseUrl", "BaseFeeUrl", "PureUrl", "TestPureUrl")) {
                System.setProperty(name, "http://127.0.0.1:$port/")
            }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = BackendServer.stop()
    }
}
