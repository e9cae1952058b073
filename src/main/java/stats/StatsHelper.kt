package stats

import android.app.Application
import globals.AppGlobals

/** Starts the stats once the user has agreed: the events kept so far go out. */
object StatsHelper {
    fun init(application: Application) {
        AppGlobals.install(application)
        AppGlobals.getInstance().flush()
    }
}
