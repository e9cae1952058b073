/*
 * Hands start-up to a delegate in two steps, once while attaching (after the context holder gets
 * the app) and again in onCreate.
 */
package neo.android.ctscroge.tjb

import android.app.Application
import android.content.Context
import app.provider.AppContextHolder
import baseui.AppDelegate

/** The app's Application: hands its start-up to [app.Strings] (attach, then init). */
class TjbApplication : Application() {
    private val delegate: AppDelegate = app.Strings()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Filled before the delegate's attach step runs.
        AppContextHolder.init(this)
        delegate.attachApplication(this)
    }

    override fun onCreate() {
        super.onCreate()
        delegate.initApplication(this)
    }
}
