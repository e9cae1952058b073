/*
 * Hosts a web page in an activity. The companion builds an intent carrying a URL, a flag and an
 * optional byte array. initView reads extras from the intent, creates a WebFragment from them,
 * adds it to web_container and registers this activity as its page callback. The fragment then
 * updates the title bar through onTitleChanged and ends loading through onPageFinished, while a
 * boolean extra decides whether an ad is requested into the container. Back presses go to the
 * fragment first.
 */
package app.webview

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoadListener
import app.ads.AdLoader
import adbase.AdAdapter
import app.util2.AnalyticsEvents as AnalyticsEvent
import app.base.BaseActivity
import app.base.BaseViewModel
import app.databinding.ActivityBrowserBinding
import app.log.AdLogger
import app.reward.EventReporter
import app.strings.Strings
import app.util.WindowUtils
import com.b.w.mobile.ui.core.R
import kotlin.LazyThreadSafetyMode

/**
 * 内置浏览器
 */

class BrowserActivity : BaseActivity() , WebPageCallback {

    /**
     * Inflated once, under a lock, on first access from initView or getViewBinding.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityBrowserBinding.inflate(layoutInflater) }

    override val viewModel: BaseViewModel by viewModels()
    private var webFragment: WebFragment? = null

    fun getViewBinding() = binding

    override fun initView() {
        setPageTag(Strings.decode("", ""))

        // Pushes the title bar down by the status bar height; the cast throws unless the title
        // bar's parent is a ConstraintLayout.
        val layoutParams = getViewBinding().titleBar.layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)
        WindowUtils.setStatusBarColor(this, -1, true)

        // 初始化标题title
        getViewBinding().titleBar.initTitle()

        // A missing URL becomes an empty string, lineID defaults to 0 and the byte array may be
        // null.
        val url = intent.getStringExtra(Strings.decode("", "")) ?: ""
        val lineID = intent.getIntExtra(Strings.decode("", ""), 0)
        val byteArray = intent.getByteArrayExtra(Strings.decode("", ""))
        // 加载容器
        webFragment = WebFragment.create(url,lineID, byteArray)
        // Registered before the fragment is attached so that its first page callbacks reach this
        // activity.
        webFragment?.setWebPageListener(this)
        // Allowing state loss lets the add go through after state is saved, though the fragment
        // may then be missing after a restore.
        supportFragmentManager.beginTransaction()
            .add(R.id.web_container, webFragment!!)
            .commitAllowingStateLoss()
        AdLogger.log(Strings.decode("", "")+getViewBinding().titleBar.background)
        if (intent.getBooleanExtra(Strings.decode("", ""), false)) {
            // Only a successful load shows the ad in the container; a failure is ignored.
            AdLoader.getInstanceHolder()
                .requestAd(1020,
                    listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdAdapter) {
                            adFlyweight.show2(this@BrowserActivity, getViewBinding().container, null)
                        }

                        override fun onAdFailed() {}
                    },
                    scope = lifecycleScope)
        }
    }

    override fun onTitleChanged(title: String?) {
        // 更新标题到UI
        getViewBinding().titleBar.updateTitle(title)
    }

    override fun getFallbackTitle() = Strings.decode("", "")

    override fun onPageFinished(url: String?) {
        hideLoading()
    }

    override fun onPageStarted(url: String?) {
    }

    /**
     * Errors are only reported as an analytics event; the page and title stay as they are.
     */
    override fun onError(e: Exception) {
        EventReporter.report("", "", AnalyticsEvent.ERROR)
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    /**
     * A null fragment or a false result falls through to the default back behaviour.
     */
    override fun onBackPressed() {
        // 优先处理WebView返回逻辑
        if (webFragment?.handleBackPressed() != true) {
            super.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String, needInternal: Boolean = false, byteArray: ByteArray? = null) {
            context.startActivity(createIntent(context,url,needInternal, byteArray))
        }

        @JvmStatic
        fun createIntent(context: Context, url: String, needInternal: Boolean = false, byteArray: ByteArray? = null): Intent {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra(Strings.decode("", ""), url)
            intent.putExtra(Strings.decode("", ""), needInternal)
            intent.putExtra(Strings.decode("", ""), byteArray)
            return intent
        }

    }
}
