/*
 * Hosts a web page in a fragment and forwards page events to an optional listener, but only while
 * the fragment is resumed. setupViews builds the WebViewController into the binding's container,
 * registers UserInfoBridge and loads the page. Only after loading does it store the controller in
 * webController. Every other member checks that field first, so calls made before setupViews do
 * nothing.
 */
package app.webpage

import browser.WebViewController
import app.databinding.WebFragmentBinding
import app.strings.Strings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import app.base.BindingFragment
import app.webview.DefaultWebClient
import app.webview.FragmentArgsProvider
import app.webview.WebPageListener
import app.webview.WebPageChromeClient as WebViewChromeClient

open class WebFragment : BindingFragment<WebFragmentBinding>(), WebPageListener {
    /**
     * Assigned only at the end of setupViews, after the page load has been started.
     */
    lateinit var webController: WebViewController
    private var webPageListener: WebPageListener? = null

    /**
     * Events that arrive while the fragment is not resumed, or when no listener is set, are
     * dropped.
     */
    override fun onError(error: Exception) {
        if (isResumed()) webPageListener?.onError(error)
    }

    override fun onPageStarted(url: String?) {
        if (isResumed()) webPageListener?.onPageStarted(url)
    }

    override fun onTitleChanged(title: String?) {
        if (isResumed()) webPageListener?.onTitleChanged(title)
    }

    override fun onPageFinished(url: String?) {
        if (isResumed()) webPageListener?.onPageFinished(url)
    }

    @CallSuper
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebFragmentBinding {
        return WebFragmentBinding.inflate(inflater, container, false)
    }


    override fun getScreenName(): String {
        return Strings.process("", "")
    }

    @CallSuper
    override fun setupViews() {
        // Falls back to 0 when the fragment has no arguments.
        val pageId = arguments?.getInt(Strings.process("", "")) ?: 0
        // The local shadows the field, so the field stays unset while the builder is set up.
        val webController = WebViewController.with(this)
            .inContainer(binding.webContainer,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            .build()
            .chromeClient(WebViewChromeClient(this, requireActivity()))
            .argsProvider(FragmentArgsProvider(pageId, this))
            .webClient(DefaultWebClient())
            .checkMode(WebViewController.CheckMode.STRICT_CHECK)
        // The bridge is added before prepare and load run.
        webController.addJsInterface(Strings.process("", ""), UserInfoBridge())
        this.webController = webController.prepare().loader().load(Strings.process("", ""))
    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    /**
     * Does nothing if called before setupViews has stored the controller.
     */
    fun addJsInterface(key: String, value: Any) {
        if (::webController.isInitialized) {
            webController.addJsInterface(key, value)
        }
    }

    /**
     * False until setupViews has run, even if the page is otherwise ready.
     */
    fun isWebReady() = ::webController.isInitialized && webController.isReady()

    fun setWebPageListener(webPageListener: WebPageListener) {
        this.webPageListener = webPageListener
    }

    /**
     * Passes the fragment's lifecycle on to the WebView, skipping it if setupViews never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::webController.isInitialized) {
            webController.webView.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::webController.isInitialized) {
            webController.webView.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::webController.isInitialized) {
            webController.webView.onResume()
        }
    }


}
