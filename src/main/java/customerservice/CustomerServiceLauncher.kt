package customerservice

import android.content.Context
import app.webview.BrowserActivity
import neo.android.ctscroge.tjb.R

/** Opens the customer service page in the app's browser. */
object CustomerServiceLauncher {
    @JvmStatic
    fun openPage(context: Context) = BrowserActivity.start(context, context.getString(R.string.customer_service_url))
}
