/*
 * Hosts a WebViewController page inside the fragment's container and passes page events on to an
 * optional listener. setupViews takes the URL from getUrl() or from the arguments bundle. It
 * builds the controller with chrome, args and web clients and adds any extra params. It then loads
 * the URL, together with the byte data when some was supplied. Pause, resume and destroy reach the
 * web view only once page has been initialized, and the event callbacks reach the listener only
 * while the fragment is resumed.
 */
package app.webview

import browser.WebViewController
import app.databinding.WebFragmentBinding
import codec.Strings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.base.BindingFragment

open class WebPageFragment : BindingFragment<WebFragmentBinding>(), WebPageListener {

    lateinit var page: WebViewController
    @JvmField
    var listener: WebPageListener? = null


    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    override fun setupViews() {
        var url = getUrl()
        val args = arguments

        // A URL from the getUrl() override wins, and the bundle is read only when that returns
        // null, so a null from both still reaches load.
        if (url == null && args != null) {
            url = args.getString(Strings.decode("", ""))
        }
        // Without arguments the load mode falls back to 0, the same default create uses.
        val checkModel = if (args != null) args.getInt(Strings.decode("", "")) else 0
        val data = arguments?.getByteArray(Strings.decode("", ""))
        val controller = WebViewController.with(this)
            .inContainer(binding.container, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
            .build().chromeClient(WebPageChromeClient(this, requireActivity()))
            .argsProvider(FragmentArgsProvider(checkModel, this))
            .webClient(DefaultWebClient())
            .checkMode(WebViewController.CheckMode.STRICT_CHECK)

        // Extra params are added before prepare(); putExtraParam writes to page only after it
        // exists and ignores values set earlier.
        val params = getExtraParams()
        if (params != null) {
            for ((key, value) in params) {
                controller.addParam(key, value)
            }
        }
        val loader = controller.prepare()
            .loader()

        // A non-null byte array selects the two-argument load; otherwise only the URL is loaded.
        page = if (data != null) loader.load(url, data) else loader.load(url)
    }

    fun putExtraParam(key: String, value: Any) {
        if (::page.isInitialized)
            page.params[key] = value
    }

    open fun getExtraParams(): Map<String, Any>? = null

    fun isPageReady(): Boolean {
        return ::page.isInitialized && page.isReady()
    }

    /** Goes back in the page's history: false when there is none. */
    fun handleBackPressed(): Boolean = ::page.isInitialized && page.back()

    fun setWebPageListener(webPageListener: WebPageListener) {
        listener = webPageListener
    }

    open fun getUrl(): String? {
        return null
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): WebFragmentBinding {
        return WebFragmentBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::page.isInitialized) {
            page.webView.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::page.isInitialized) {
            page.webView.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::page.isInitialized) {
            page.webView.onResume()
        }
    }

    /**
     * Events that arrive while the fragment is not resumed are dropped, not queued.
     */
    override fun onError(e: Exception) {
        if (isResumed) {
            listener?.onError(e)
        }
    }

    override fun onPageStarted(url: String?) {
        if (isResumed) {
            listener?.onPageStarted(url)
        }

    }

    override fun onTitleChanged(title: String?) {
        if (isResumed) {
            listener?.onTitleChanged(title)
        }
    }

    override fun onPageFinished(url: String?) {
        if (isResumed) {
            listener?.onPageFinished(url)
        }
    }

    /**
     * The keys written here must match the ones setupViews reads back.
     */
    companion object Factory {
        @JvmStatic
        fun create(
            url: String,
            loadModel: Int = 0,
            byteArray: ByteArray? = null
        ): WebPageFragment {
            val instance = WebPageFragment()
            val args = Bundle()
            args.putString(Strings.decode("", ""), url)
            args.putInt(Strings.decode("", ""), loadModel)
            args.putByteArray(Strings.decode("", ""), byteArray)
            instance.arguments = args
            return instance
        }

    }

}
