package browser

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.webview.FragmentArgsProvider

/**
 * A web page inside a fragment: a WebView added to the given container with the page's clients, loading a URL
 * (or posting data to it). The page's listener (through the args provider) hears when a page starts, finishes or
 * fails; the chrome client reports titles.
 */
class WebViewController private constructor(
    private val fragment: Fragment,
    private val container: ViewGroup,
    private val layoutParams: ViewGroup.LayoutParams,
) {
    enum class CheckMode { STRICT_CHECK, DEFAULT_CHECK }

    class Builder(private val fragment: Fragment) {
        private var container: ViewGroup? = null
        private var layoutParams: ViewGroup.LayoutParams? = null

        fun inContainer(container: ViewGroup, layoutParams: ViewGroup.LayoutParams) = apply {
            this.container = container
            this.layoutParams = layoutParams
        }

        fun build() = WebViewController(fragment, checkNotNull(container), checkNotNull(layoutParams))
    }

    /** The page's WebView, with the lifecycle calls its fragment passes on. */
    class PageView(val view: WebView) {
        fun onPause() = view.onPause()
        fun onResume() = view.onResume()
        fun onDestroy() {
            (view.parent as? ViewGroup)?.removeView(view)
            view.destroy()
        }
    }

    val params: MutableMap<String, Any> = HashMap()
    lateinit var webView: PageView
        private set
    private var chromeClient: WebChromeClient? = null
    private var webClient: WebViewClient? = null
    private var argsProvider: FragmentArgsProvider? = null
    private var checkMode = CheckMode.DEFAULT_CHECK

    fun chromeClient(client: WebChromeClient) = apply { chromeClient = client }
    fun webClient(client: WebViewClient) = apply { webClient = client }
    fun argsProvider(provider: FragmentArgsProvider) = apply { argsProvider = provider }
    fun checkMode(mode: CheckMode) = apply { checkMode = mode }
    fun addParam(key: String, value: Any) = apply { params[key] = value }

    private val jsInterfaces = HashMap<String, Any>()

    /** Hands [bridge] to the page's scripts under [name] (before or after prepare()). */
    @SuppressLint("JavascriptInterface")
    fun addJsInterface(name: String, bridge: Any) = apply {
        jsInterfaces[name] = bridge
        if (isReady()) webView.view.addJavascriptInterface(bridge, name)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun prepare() = apply {
        val view = WebView(fragment.requireContext())
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // The strict mode keeps the page off the device's files (the app's own pages are assets).
        view.settings.allowFileAccess = checkMode != CheckMode.STRICT_CHECK
        chromeClient?.let { view.webChromeClient = it }
        jsInterfaces.forEach { (name, bridge) -> view.addJavascriptInterface(bridge, name) }
        view.webViewClient = PageClient(webClient ?: WebViewClient())
        container.addView(view, layoutParams)
        webView = PageView(view)
    }

    fun loader() = this

    fun load(url: String?): WebViewController = apply { webView.view.loadUrl(url ?: "", params.mapValues { it.value.toString() }) }

    fun load(url: String?, data: ByteArray): WebViewController = apply { webView.view.postUrl(url ?: "", data) }

    fun isReady(): Boolean = ::webView.isInitialized

    /** Goes back in the page's history: false when there is none. */
    fun back(): Boolean {
        if (isReady() && webView.view.canGoBack()) {
            webView.view.goBack()
            return true
        }
        return false
    }

    private inner class PageClient(private val client: WebViewClient) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) =
            client.shouldOverrideUrlLoading(view, request)

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            client.onPageStarted(view, url, favicon)
            argsProvider?.listener?.onPageStarted(url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            client.onPageFinished(view, url)
            argsProvider?.listener?.onPageFinished(url)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            client.onReceivedError(view, request, error)
            if (request?.isForMainFrame != false) {
                argsProvider?.listener?.onError(IllegalStateException(error?.description?.toString() ?: request?.url.toString()))
            }
        }
    }

    companion object {
        @JvmStatic
        fun with(fragment: Fragment) = Builder(fragment)
    }
}
