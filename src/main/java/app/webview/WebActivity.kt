/*
 * Hosts a web page in a WebFragment under a title bar and may show a banner ad in the page view.
 * The launch helper packs the page address, title, flags and optional bytes into the Intent, and
 * initView reads them back to build the fragment and decide how the title is set. The fragment
 * reports page events through the WebPageListener callbacks, which update the title, hide the
 * loading view or report errors. The ad path runs once from initView, and the banner's refresh is
 * then paused and resumed with the activity's lifecycle.
 */
package app.webview

import ZenmeTix.StringUtils
import adbase.AdAdapter
import adbase.AdEventListener
import adcore.ReportHelper
import app.ads.AdLoader
import ads.AdRequestListener
import analytics.AnalyticsReporter
import base.BaseActivity
import app.base.BaseViewModel
import app.coinreward.AdAvailabilityChecker
import reward.EventReporter
import app.util2.AnalyticsEvents
import app.widget.BannerAdView
import errors.AdError
import config.AdConfig
import premium.PremiumState
import log.AdLogger
import tracking.AdEventLogger
import util.WindowUtils
import databinding.ActivityWebBinding
import com.b.w.mobile.ui.core.R

import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import kotlin.LazyThreadSafetyMode

class WebActivity : BaseActivity(), WebPageListener {

    /**
     * Set in initView and read by onBackPressed; stays null until initView runs.
     */
    var fragment: WebFragment? = null
    /**
     * Inflated on first access, so initView, getBinding and the ad code all share one view tree.
     */
    private val viewBinding: ActivityWebBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityWebBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<BaseViewModel>()

    /**
     * Falls back to an empty title when the Intent carries no such extra.
     */
    val titleExtra: String by lazy {
        intent.getStringExtra(StringUtils.process("", "")) ?: ""
    }

    private val needInternalExtra: Boolean by lazy {
        intent.getBooleanExtra(StringUtils.process("", ""), false)
    }

    companion object {
        /**
         * Each argument is stored as an Intent extra, and the activity starts from the given
         * context.
         */
        @JvmStatic
        fun launch(
            context: Context,
            url: String,
            needInternal: Boolean = false,
            byteArray: ByteArray? = null,
            title: String = "",
            titleFixed: Boolean = false,
        ) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(StringUtils.process("", ""), url)
            intent.putExtra(StringUtils.process("", ""), title)
            intent.putExtra(StringUtils.process("", ""), needInternal)
            intent.putExtra(StringUtils.process("", ""), byteArray)
            intent.putExtra(StringUtils.process("", ""), titleFixed)
            context.startActivity(intent)
        }
    }

    override fun getLogTag(): String {
        return StringUtils.process("", "")
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * The title bar's top margin is set to the status bar height so the bar sits just below the
     * white status bar.
     */
    override fun initView() {
        setStatusBarStyle(StringUtils.process("", ""))
        (viewBinding.titleBar.layoutParams as ConstraintLayout.LayoutParams)
            .setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)
        WindowUtils.setStatusBarColor(this, Color.WHITE, true)
        viewBinding.titleBar.setup()

        // In internal mode the title comes once from the Intent, and onTitleChange then ignores
        // page titles.
        if (isNeedInternal()) {
            viewBinding.titleBar.setTitle(titleExtra)
        }

        val url = intent.getStringExtra(StringUtils.process("", "")) ?: ""
        val intExtra = intent.getIntExtra(StringUtils.process("", ""), 0)
        val byteArray = intent.getByteArrayExtra(StringUtils.process("", ""))

        // The listener is set before the fragment is added, so page callbacks from its start reach
        // this activity. The commit still runs if state was already saved, so the add may be lost
        // when the activity is restored.
        fragment = WebFragment.newInstance(url, intExtra, byteArray)
        fragment?.setListener(this)
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment!!)
            .commitAllowingStateLoss()

        AdLogger.log(StringUtils.process("", "") + viewBinding.titleBar.background)

        AdEventLogger.getInstance().start()

        // An ad is requested only when ads are on, the user is not premium and
        // AdAvailabilityChecker reports false.
        if (AdConfig.isAdEnabled() && !PremiumState.isPremium()) {
            if (!AdAvailabilityChecker.isAvailable()) {
                showAd()
            }
        }
    }

    override fun onPageStarted(url: String?) {
        // not implemented
    }

    /**
     * Only a fixed error event is reported; the exception itself is not passed on.
     */
    override fun onError(e: Exception) {
        EventReporter.report(
            "",
            "",
            AnalyticsEvents.EVENT_ERROR
        )
    }

    override fun onFinish(url: String?) {
        hideLoading()
    }

    /**
     * Pages set the title only outside internal mode.
     */
    override fun onTitleChange(title: String?) {
        if (!isNeedInternal()) {
            viewBinding.titleBar.setTitle(title)
        }
    }

    override fun isEnableCustomTitle(): Boolean {
        return false
    }

    override fun getBinding(): ActivityWebBinding {
        return viewBinding
    }

    fun isNeedInternal(): Boolean {
        return needInternalExtra
    }

    /**
     * The request is bound to lifecycleScope, so it is tied to this activity's lifecycle. On load,
     * the same slot number is passed to cacheAd, and the ad is shown in the page banner view.
     */
    fun showAd() {
        AnalyticsReporter.trackAdLoad(getLogTag() + StringUtils.process("", ""))

        AdLoader.instanceHolder.requestAd(1020, listener = object : AdRequestListener {

            override fun onLoaded(adFlyweight: AdAdapter) {
                AnalyticsReporter.trackAdLoad(getLogTag() + StringUtils.process("", ""))
                AdLoader.instanceHolder.cacheAd(1020)

                adFlyweight.show2(
                    this@WebActivity,
                    viewBinding.page,
                    object : AdEventListener {
                        override fun onShow() {
                            AnalyticsReporter.trackAdShow(getLogTag() + StringUtils.process("", ""))
                        }

                        override fun onClick() {
                            AnalyticsReporter.trackAdClick(getLogTag() + StringUtils.process("", ""))
                        }

                        override fun onFail(adError: AdError) {
                            AnalyticsReporter.trackAdFail(getLogTag() + StringUtils.process("", ""))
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
                            // Of the callback's values, only uuid, adId and requestId are passed
                            // on to checkReportParams.
                            ReportHelper.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)

                            AnalyticsReporter.trackAdReport(getLogTag() + StringUtils.process("", ""))
                        }
                    }
                )
            }

            // A failed request is tracked with the same trackAdLoad call used for the load
            // attempt, with a different suffix.
            override fun onAdFailed() {
                AnalyticsReporter.trackAdLoad(getLogTag() + StringUtils.process("", ""))
            }
        }, scope = lifecycleScope)
    }

    /**
     * Gives the banner view used by the ad path and by the pause and resume handlers.
     */
    fun getAdController(): BannerAdView? {
        return viewBinding.page
    }

    /**
     * When the fragment says its page is ready, the back press is consumed and the activity stays
     * open. With no fragment, or a page that is not ready, the default back handling runs.
     */
    override fun onBackPressed() {
        if (fragment?.isPageReady() == true) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Banner refresh stops while the activity is not in the foreground and restarts in onResume.
     */
    override fun onPause() {
        super.onPause()
        getAdController()?.pauseRefresh()
    }

    override fun onResume() {
        super.onResume()
        getAdController()?.resumeRefresh(StringUtils.process("", ""))
    }
}
