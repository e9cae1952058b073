/*
 * A web view client whose load-error hook does nothing when a page fails.
 */
package app.webview

import web.BaseWebViewClient
import android.webkit.WebView

class SilentWebViewClient : BaseWebViewClient() {
    override fun onLoadError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        // Load errors are ignored.
    }
}
