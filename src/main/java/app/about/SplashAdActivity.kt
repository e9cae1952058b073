/*
 * Shows a full-screen ad screen. It styles the status bar, wires four buttons, records an
 * impression and requests an ad for placement 1020 within the activity's lifecycle scope. A loaded
 * adapter renders into the ad container, and each ad callback sends an analytics event whose name
 * starts with adTag. Every button records a close event and then finishes the activity. The link
 * and settings buttons also open another screen first. Clicks reach onClick only after initViews
 * has attached the listeners.
 */
package app.about

import ads.AdListener
import app.ads.AdLoader
import app.analytics.EventReporter
import base.BaseActivity
import app.base.BaseViewModel
import databinding.ActivityBinding
import errors.AdError
import customerservice.CustomerServiceLauncher as AppLinkHelper
import app.webview.setup
import adbase.AdAdapter
import adbase.AdEventListener
import mediation.AdReport
import strings.process
import ui.WindowUtils
import app.util2.AppUtils

import android.graphics.Color
import android.view.View

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

class SplashAdActivity : BaseActivity(), View.OnClickListener {

    /**
     * The binding is inflated on first access, and later reads return the same instance.
     */
    override val binding: ActivityBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityBinding.inflate(layoutInflater)
    }
    /**
     * The activity-scoped delegate keeps this view model across configuration changes.
     */
    override val viewModel: BaseViewModel by viewModels()

    /**
     * As a getter, adTag is rebuilt on every read, and it prefixes every analytics event name
     * below.
     */
    override val adTag: String
        get() = "".process("")

    override fun initViews() {
        // 设置状态栏颜色
        WindowUtils.setStatusBarColor(this, Color.parseColor("".process("")), true)
        // 添加边距
        val statusBar = binding.statusBar
        (statusBar.layoutParams as ConstraintLayout.LayoutParams)
            .setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)
        statusBar.setup()
        // 设置事件监听
        binding.closeButton.setOnClickListener(this)
        // All four buttons share this activity as their listener, so onClick tells them apart by
        // view identity.
        binding.linkButton.setOnClickListener(this)
        binding.skipButton.setOnClickListener(this)
        binding.settingsButton.setOnClickListener(this)

        // 统计曝光
        EventReporter.trackImpression("$adTag${"".process("")}")
        // 请求广告
        AdLoader.instance.requestAd(
            placementId = 1020,
            listener = object : AdListener {
                // The request event is logged before show is called, so it is recorded even if
                // rendering later fails.
                override fun onLoaded(adFlyweight: AdAdapter) {
                    // 统计请求成功
                    EventReporter.trackRequest("$adTag${"".process("")}")
                    // 显示广告
                    adFlyweight.show(this@SplashAdActivity, binding.adContainer, object : AdEventListener {
                        override fun onShow() {
                            // 统计广告展示
                            EventReporter.trackShow("$adTag${"".process("")}")
                        }
                        override fun onFail(adError: AdError) {
                            // 统计播放失败
                            EventReporter.trackFail("$adTag${"".process("")}")
                        }
                        override fun onClick() {
                            EventReporter.trackFail("$adTag${"".process("")}")
                        }
                        // Only uuid, adId and requestId are passed to AdReport. The report event
                        // is logged after that check.
                        override fun reportAdEvent(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            // 统计广告数据
                            AdReport.checkReportParams(
                                "",
                                "",
                                uuid,
                                "",
                                "",
                                adId,
                                "",
                                "",
                                requestId
                            )
                            // 统计广告上报
                            EventReporter.trackReport("$adTag${"".process("")}")
                        }
                    })
                }

                // A failed load only records an event. The screen stays open until the user
                // presses a button.
                override fun onAdFailed() {
                    // 统计请求失败
                    EventReporter.trackRequest("$adTag${"".process("")}")
                }
            },
            scope = lifecycleScope
        )
    }

    override fun onClick(v: View?) {
        // The when branches compare the clicked view against each binding view. A null view or any
        // other view matches no branch and does nothing.
        when (v) {
            binding.closeButton -> {
                EventReporter.trackClose("$adTag${"".process("")}")
                finish()
            }
            binding.linkButton -> {
                // The page is opened before finish so that it starts from this activity's context.
                AppLinkHelper.openPage(this)
                EventReporter.trackClose("$adTag${"".process("")}")
                finish()
            }
            binding.skipButton -> {
                EventReporter.trackClose("$adTag${"".process("")}")
                finish()
            }
            binding.settingsButton -> {
                EventReporter.trackClose("$adTag${"".process("")}")
                // The close event is recorded first, then app settings are opened, then the
                // activity finishes.
                AppUtils.openAppSettings(this)
                finish()
            }
        }
    }
}
