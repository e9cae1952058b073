package app.webpage

import app.browser.WebViewController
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

open class WebFragment : BindingFragment<WebFragmentBinding>(), WebPageListener {
    lateinit var webController: WebViewController
    private var webPageListener: WebPageListener? = null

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
        val pageId = arguments?.getInt(Strings.process("", "")) ?: 0
        val webController = WebViewController.create(this)
            .attach(binding.webContainer,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            .build()
            .setChromeClient(WebViewChromeClient(this, requireActivity()))
            .setArgsProvider(FragmentArgsProvider(pageId, this))
            .setWebViewClient(DefaultWebClient())
            .setCheckMode(WebViewController.CheckMode.STRICT_CHECK)
        webController.addJsInterface(Strings.process("", ""), UserInfoBridge())
        this.webController = webController.prepare().getLoader().load(Strings.process("", ""))
    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    fun addJsInterface(key: String, value: Any) {
        if (::webController.isInitialized) {
            webController.jsBridge.addInterface(key, value)
        }
    }

    fun isWebReady() = ::webController.isInitialized && webController.isReady

    fun setWebPageListener(webPageListener: WebPageListener) {
        this.webPageListener = webPageListener
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::webController.isInitialized) {
            webController.lifecycleDelegate.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::webController.isInitialized) {
            webController.lifecycleDelegate.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::webController.isInitialized) {
            webController.lifecycleDelegate.onResume()
        }
    }


}
