/*
 * Serves as a WebViewClient base whose subclasses override onLoadError to learn when the main page
 * fails to load. Errors for subresources or frames never reach it, and the default onLoadError
 * does nothing.
 */
package web

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** A web client that hands main-page load errors to [onLoadError]. */
open class BaseWebViewClient : WebViewClient() {
    open fun onLoadError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {}

    /**
     * This is the request-based error callback. Only it is overridden, so the older four-argument
     * onReceivedError keeps its default behaviour.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Both a null request and a subresource request compare unequal to true, so their errors
        // are dropped.
        if (request?.isForMainFrame == true) {
            // A null error is reported with code 0 and a null description. The failing URL always
            // comes from the request.
            onLoadError(view, error?.errorCode ?: 0, error?.description?.toString(), request.url.toString())
        }
    }
}
