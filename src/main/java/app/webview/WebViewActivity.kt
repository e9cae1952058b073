/*
 * Hosts a web page inside a fragment, below a custom header, and shows ads around it. The start
 * method builds the launching intent. initView reads its extras, creates or reuses the
 * WebPageFragment and registers the activity as its WebPageListener. Page title, finish and error
 * callbacks then come back here to update the header, hide the loading state or report the error.
 * Ads are requested through AdLoader with the activity's lifecycleScope, and pausing and resuming
 * the screen pauses and resumes refresh on binding.page.
 */
package app.webview

import adbase.AdAdapter
import adbase.AdEventListener
import adsdk.AdError
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoadCallback
import app.ads.AdLoader
import app.analytics.EventReporter
import app.base.BaseActivity
import app.base.BaseViewModel
import app.coinreward.AdAvailabilityChecker
import com.b.w.mobile.ui.core.R
import databinding.ActivityWebViewBinding
import display.WindowUtils
import app.util2.AnalyticsEvents
import SolviVia.BooleanFlagProxy
import logging.AdLogger
import premium.PremiumState
import app.reward.UiMessages as ErrorReporter
import strings.Strings
import kotlin.jvm.JvmStatic

class WebViewActivity : BaseActivity(), WebPageListener {

    /**
     * Set in initView and null before it, so a back press before then falls back to the default
     * handling.
     */
    private var contentFragment: WebPageFragment? = null

    /**
     * Inflated once on first access. initView and the ad callbacks all use this same binding.
     */
    override val binding: ActivityWebViewBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityWebViewBinding.inflate(layoutInflater)
    }
    override val viewModel by viewModels<BaseViewModel>()

    /**
     * A missing extra becomes an empty string, so getTitleExtra never returns null.
     */
    @get:JvmName("titleExtraValue")
    private val titleExtra by lazy { intent.getStringExtra(Strings.decode("", "")) ?: "" }
    /**
     * Defaults to false when absent. The header title then follows the page's own title through
     * onTitleChanged.
     */
    private val titleFixedExtra by lazy { intent.getBooleanExtra(Strings.decode("", ""), false) }

    override fun getPageKey(): String = Strings.decode("", "")

    override fun initView() {
        setPageTag(Strings.decode("", ""))
        // The top margin equals the status bar height, so the header sits below the status bar,
        // which is painted white.
        val params = binding.header.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, WindowUtils.statusBarHeight(this), 0, 0)
        WindowUtils.setStatusBar(this, Color.WHITE, true)
        binding.header.init()
        // A fixed title is set once here, and onTitleChanged leaves it alone afterwards.
        if (isTitleFixed()) {
            binding.header.setTitle(getTitleExtra())
        }
        val url = intent.getStringExtra(Strings.decode("", "")) ?: ""
        val requestType = intent.getIntExtra(Strings.decode("", ""), 0)
        val externalCookies = intent.getByteArrayExtra(Strings.decode("", ""))
        // a recreated screen keeps the page that the fragment manager restored
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as? WebPageFragment
        // After the activity is recreated, the restored fragment is reused, so a second page
        // fragment is not created from the intent. A new one is built only when the container is
        // empty.
        val fragment = restored ?: WebPageFragment.create(url, requestType, externalCookies)
        // The listener is set on either fragment, so page callbacks reach this activity instance.
        fragment.setWebPageListener(this)
        contentFragment = fragment
        // Adding only a new fragment keeps the container from holding two pages.
        // commitAllowingStateLoss lets the add go through even after state was saved.
        if (restored == null) supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss()
        AdLogger.log(Strings.decode("", "") + binding.header.background)
        // When this flag is true, slot 1020 is requested and shown into binding.page with no event
        // listener. A failed load is ignored.
        val needHeaderBanner = intent.getBooleanExtra(Strings.decode("", ""), false)
        if (needHeaderBanner) {
            AdLoader.instance.requestAd(1020, listener = object : AdLoadCallback {
                override fun onAdFailed() {
                }

                override fun onLoaded(flyweight: AdAdapter) {
                    flyweight.show(this@WebViewActivity, binding.page, null)
                }
            }, scope = lifecycleScope)
        }

        // All three conditions must hold: the flag proxy is ready, premium is inactive and
        // AdAvailabilityChecker reports false.
        if (BooleanFlagProxy.isReady() && !PremiumState.isActive() && !AdAvailabilityChecker.isAvailable()) {
            showInterstitialAd()
        }
    }

    override fun onError(ex: Exception) {
        // Errors are reported with the WEB_ERROR event and empty text. The page itself is left
        // unchanged.
        ErrorReporter.reportError("", "", AnalyticsEvents.WEB_ERROR)
    }

    override fun onPageStarted(url: String?) {

    }

    override fun onTitleChanged(title: String?) {
        if (!isTitleFixed()) {
            binding.header.setTitle(title)
        }
    }

    override fun onPageFinished(url: String?) {
        // The loading state is hidden only here, when a page finishes.
        hideLoading()
    }

    fun shouldInterceptBack() = false

    companion object {
        @JvmStatic
        fun start(context: Context, url: String, needInternal: Boolean = false, byteArray: ByteArray? = null, title: String = "", titleFixed: Boolean = false) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(Strings.decode("", ""), url)
            intent.putExtra(Strings.decode("", ""), title)
            intent.putExtra(Strings.decode("", ""), needInternal)
            intent.putExtra(Strings.decode("", ""), byteArray)
            intent.putExtra(Strings.decode("", ""), titleFixed)
            context.startActivity(intent)
        }
    }

    fun getTitleExtra() = titleExtra

    fun isTitleFixed() = titleFixedExtra

    // Loads slot 1020 and shows it over the page, tracking each stage of the ad.
    fun showInterstitialAd() {
        // Each stage is tracked under the page key plus a suffix, so request, show, close, failure
        // and report events can be told apart for this screen.
        EventReporter.trackRequest(getPageKey() + Strings.decode("", ""))
        AdLoader.instance.requestAd(
            1020, listener = object : AdLoadCallback {
                override fun onLoaded(flyweight: AdAdapter) {
                    EventReporter.trackRequest(getPageKey() + Strings.decode("", ""))
                    // showAdSized is called for slot 1020 before the adapter is shown into
                    // binding.page.
                    AdLoader.instance.showAdSized(1020)
                    flyweight.show(
                        this@WebViewActivity,
                        binding.page,
                        object : AdEventListener {
                            override fun onShow() {
                                EventReporter.trackShow(getPageKey() + Strings.decode("", ""))
                            }

                            override fun onClose() {
                                EventReporter.trackClose(getPageKey() + Strings.decode("", ""))
                            }

                            override fun onFail(adError: AdError) {
                                EventReporter.trackFail(getPageKey() + Strings.decode("", ""))
                            }

                            override fun reportAdEvent(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                EventReporter.trackReport(getPageKey() + Strings.decode("", ""))
                            }
                        })
                }

                override fun onAdFailed() {
                    EventReporter.trackRequest(getPageKey() + Strings.decode("", ""))
                }
            },
            scope = lifecycleScope
        )
    }

    fun getWebView() = binding.page

    override fun onBackPressed() {
        val fragment = contentFragment
        // Back goes to the fragment only once its page is ready. If the fragment is null or not
        // ready, or handleBackPressed returns false, the activity's default back handling runs.
        if (fragment != null && fragment.isPageReady() && fragment.handleBackPressed()) {
            // the fragment handled the back press
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Refresh is paused while the screen is in the background and resumed in onResume.
        getWebView()?.pauseRefresh()
    }

    override fun onResume() {
        super.onResume()
        getWebView()?.resumeRefresh(Strings.decode("", ""))
    }
}
