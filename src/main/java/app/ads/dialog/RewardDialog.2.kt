/*
 * Shows a reward popup that formats a configured amount, plays a sound, scales itself in and then
 * offers a draw button and a close button. Closing opens a loading dialog and requests a rewarded
 * video (slot 1020 is preloaded, 2002 is requested). Verification of the reward stops the floating
 * progress bar at 100 and, for non-premium users, loads slot 1024. The ad's report event stores an
 * AdRecord and calls initViews. The lazy dialog, dialogBinding and progressAnimator are shared by
 * showDialog, attachFloatingView and updateProgress, so they must be used on one instance.
 */
package app.ads.dialog

import premium.PremiumState
import aderrors.AdError
import app.ads.AdLoader
import ads.AdRequestListener
import adbase.AdAdapter
import adbase.AdEventListener
import adsdk.ReportValidator
import adbase.RewardAwareAd
import adbase.RewardVerifyCallback
import analytics.Analytics
import anim.AnimationUtils
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createDialog
import com.b.w.mobile.ui.core.showTaskDialog
import app.base.ActivityTracker
import app.base.ConfigManager
import base.BaseDialog
import databinding.RewardBinding
import databinding.WindowRewardLayoutBinding
import globals.AppGlobals
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import messages.UiMessages
import app.ads2.AdRecord
import sound.SoundPlayer
import ZenmeTix.StringUtils
import app.text.Concat
import app.response.ServerTime
import report.ReportChannel
import uikit.setVisible

/**
 * It is used through lifecycleScope, activity, requireActivity and dismissAllowingStateLoss, and
 * every delayed step runs in lifecycleScope, so it is cancelled if the lifecycle is destroyed
 * first.
 */
class RewardDialog : BaseBindingActivity<RewardBinding>() {

    /**
     * Built on first use in showDialog; the same instance is later dismissed by adClose, onFail
     * and onAdFailed.
     */
    val dialog: BaseDialog<*> by lazy {
        createDialog()
    }

    /**
     * The pattern comes from StringUtils.decode and the locale is fixed, so dateText looks the
     * same whatever the device locale is.
     */
    val dateFormat = SimpleDateFormat(StringUtils.decode("", ""), Locale.CHINA)

    /**
     * Inflated lazily from the host activity; its root becomes the floating view in
     * attachFloatingView and its progressBar is driven by progressAnimator or set directly to 100
     * after verification.
     */
    val dialogBinding by lazy {
        WindowRewardLayoutBinding.inflate(LayoutInflater.from(activity))
    }

    /**
     * Emits Int values from 0 to 100, which is why updateProgress casts animatedValue to Int; the
     * duration is only set in attachFloatingView.
     */
    val progressAnimator: ValueAnimator by lazy {
        ValueAnimator.ofInt(0, 100)
    }

    /**
     * The getter runs decode on every access, and the result is used as the prefix of every
     * analytics event name in this class.
     */
    val eventKey: String
        get() = StringUtils.decode("", "")

    override fun getThemeResId(): Int {
        return -1
    }

    fun getStyleResId(): Int {
        return -1
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): RewardBinding {
        return RewardBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Warms slot 1020 so a later request can use it; the same slot is preloaded again after a
        // rewarded video reports its event.
        AdLoader.instance.preloadAd(1020)
        val config = ConfigManager
        // 设置金额
        if (config.getSettings().amount % 100 == 0) {
            binding.amountText.text = (config.getSettings().amount / 100).toString()
        } else {
            val decimalFormat = DecimalFormat(StringUtils.decode("", ""))
            val amount = decimalFormat.format(config.getSettings().amount / 100f)
            binding.amountText.text = amount
        }

        // 播放获得金额语音
        if (config.getSettings().amount == 12800) {
            SoundPlayer.play(R.raw.fire_wattage_200_siren)
        } else {
            SoundPlayer.play(R.raw.alarm_200)
        }

        // 整个弹框出现时有个拉伸渐变的动画
        lifecycleScope.launch {
            delay(200)
            binding.scaleLayer.setVisible()
            lifecycleScope.launch {
                val valueAnimator = ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
                    duration = 450
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        // The cast holds because ofFloat yields Float values.
                        binding.scaleLayer.scaleX = animatedValue as Float
                        binding.scaleLayer.scaleY = animatedValue as Float
                    }
                }
                valueAnimator.start()
            }
        }

        // 关闭按钮的动画
        AnimationUtils.pulse(
            binding.closeImage,
        ).start()

        // 点击按钮的回调
        binding.drawButton.setOnClickListener {
            onDrawClick(it)
        }

        // 点击关闭按钮回调
        binding.closeImage.setOnClickListener {
            // 播放视频广告
            onCloseClick(it)
        }

        // 设置日期显示
        binding.dateText.text = dateFormat.format(ServerTime.elapsedMillis())

        // Two seconds after setup the banner request in loadAd starts; if the lifecycle ends
        // earlier, the coroutine is cancelled and no request is made.
        lifecycleScope.launch {
            delay(2000)
            loadAd()
        }
    }

    /**
     * Shows the task dialog on the host activity when one is still attached, then dismisses this
     * popup 300 ms later. It is reached from the rewarded video's report event and from a 1012
     * activity result.
     */
    override fun initViews() {
        activity?.let {
            showTaskDialog(it)
        }

        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    /**
     * The intent action is assembled by Concat.build from the package name and fixed parts, with a
     * decoded extra and category. If context is null, nothing is started, but the popup is still
     * dismissed.
     */
    private fun onDrawClick(view: View) {
        Analytics.logClick(eventKey + StringUtils.decode("", ""))
        val intent = Intent(Concat.build(StringBuilder(), context?.packageName, "", ""))
        intent.putExtra(StringUtils.decode("", ""), StringUtils.decode("", ""))
        intent.addCategory(StringUtils.decode("", ""))
        context?.startActivity(intent)
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(view: View) {
        showDialog()
    }

    /**
     * Works only when the decor view is a FrameLayout. The view is a square of floating_view_size,
     * pinned left with a top margin, and a 30-second progress run starts once it is added. Any
     * Throwable inside the block, such as addView rejecting a root that already has a parent, is
     * caught and ignored.
     */
    fun attachFloatingView(activity: Activity) {
        val rootView = activity.window.decorView
        if (rootView is FrameLayout) {
            try {
                val floatingView = dialogBinding.root
                val size = R.dimen.floating_view_size
                val layoutParams = FrameLayout.LayoutParams(
                    activity.resources.getDimension(size).toInt(),
                    activity.resources.getDimension(size).toInt()
                )
                layoutParams.gravity = Gravity.LEFT
                layoutParams.topMargin = activity.resources.getDimension(R.dimen.floating_view_top_margin).toInt()
                floatingView.layoutParams = layoutParams
                // 添加到窗口
                rootView.addView(dialogBinding.root)

                // 30秒进度动画
                progressAnimator.duration = 30000L
                // 监听进度更新
                progressAnimator.addUpdateListener(::updateProgress)
                // No interpolator is set, so the animator's default one shapes how fast progress
                // rises from 0 to 100.
                progressAnimator.start()
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Called on each animation frame; it copies the current Int value into the floating progress
     * bar.
     */
    private fun updateProgress(animation: ValueAnimator) {
        // 获取动画的进度值
        val progress = animation.animatedValue as Int
        // 更新进度
        dialogBinding.progressBar.setProgress(progress)
    }

    /**
     * Requests slot 1042 at the ad_width dimension with a height argument of 0. On load, the ad is
     * shown in adContainer and slot 1040 is preloaded at the same width; a failure is silently
     * dropped and leaves adContainer as it was.
     */
    fun loadAd() {
        Analytics.logRequest(eventKey + StringUtils.decode("", ""))
        AdLoader.instance.loadAdWithSize(
            1042,
            resources.getDimension(R.dimen.ad_width).toInt(),
            0,
            object : AdRequestListener {
                override fun onLoaded(adFlyweight: AdAdapter) {
                    binding.adContainer.setVisible()
                    adFlyweight.show2(
                        requireActivity(),
                        binding.adContainer,
                        null
                    )
                    AdLoader.instance.preloadAd(1040, resources.getDimension(R.dimen.ad_width).toInt())
                }

                override fun onAdFailed() {
                }
            },
            lifecycleScope
        )
    }

    /**
     * AppGlobals is initialised inside the coroutine before isPremium is read, so the check runs
     * after init returns. Only non-premium users request slot 1024, which showDialog preloaded
     * when the rewarded video loaded.
     */
    fun checkAdFreeStatus() {
        lifecycleScope.launch {
            // 检查无广告状态
            AppGlobals.getInstance().init()
            if (PremiumState.isPremium().not()) {
                Analytics.logRequest(eventKey + StringUtils.decode("", ""))
                AdLoader.instance.loadAdItem(1024,
                    adRequestListener = object : AdRequestListener {
                        override fun onLoaded(adFlyweight: AdAdapter) {
                            Analytics.logLoaded(eventKey + StringUtils.decode("", ""))
                            // 获取当前Activity
                            val currentActivity = ActivityTracker.instance.currentActivity
                            // The ad is shown on whatever activity ActivityTracker reports as
                            // current, not necessarily this one's host; with no current activity
                            // nothing is shown.
                            currentActivity?.let {
                                adFlyweight.show2(
                                    it,
                                    binding.adLayout,
                                    object : AdEventListener {
                                        override fun adShow() {
                                            Analytics.logAdEvent(eventKey + StringUtils.decode("", ""))
                                        }

                                        override fun adClose() {
                                            Analytics.logAdEvent(eventKey + StringUtils.decode("", ""))
                                        }

                                        override fun onFail(adError: AdError) {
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
                                            // Only uuid, adId and requestId are forwarded from the
                                            // event; slotId, platformId, price and adActivityTime
                                            // go unused here.
                                            ReportValidator.checkReportParams(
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
                                            Analytics.logReward(eventKey + StringUtils.decode("", ""))

                                        }
                                    })
                            }
                        }

                        override fun onAdFailed() {
                        }
                    },
                    lifecycleScope = lifecycleScope)
            }
        }
    }

    /**
     * The loading dialog is shown before the request so it covers the wait, and each outcome below
     * dismisses it.
     */
    fun showDialog() {
        dialog.show(requireActivity().supportFragmentManager,
            StringUtils.decode("", ""))

        Analytics.logRequest(eventKey + StringUtils.decode("", ""))
        // 播放激励视频
        AdLoader.instance.loadAdItem(2002,
            adRequestListener = object : AdRequestListener {
                override fun onLoaded(adFlyweight: AdAdapter) {
                    // 奖励校验回调
                    if (adFlyweight is RewardAwareAd) {
                        // Verification is wired up only when the adapter implements RewardAwareAd;
                        // any other adapter never stops the progress run or triggers
                        // checkAdFreeStatus.
                        adFlyweight.setRewardVerifyCallback(object : RewardVerifyCallback {
                            override fun onVerified() {
                                // 校验成功，设置进度为100%
                                if (dialogBinding != null) {
                                    // Cancelling first keeps a later animation frame from
                                    // overwriting the 100 set next.
                                    progressAnimator.cancel()
                                    dialogBinding.progressBar.setProgress(100)
                                    // 然后检查无广告状态
                                    checkAdFreeStatus()
                                }
                            }
                        })
                    }
                    Analytics.logLoaded(eventKey + StringUtils.decode("", ""))
                    // Preloading 1024 here lets checkAdFreeStatus find that slot ready once
                    // verification arrives.
                    AdLoader.instance.preloadAd(1024)
                    // 延迟1秒展示
                    lifecycleScope.launch {
                        // The ad is shown one second after loading; if the lifecycle ends during
                        // that delay, the show is skipped.
                        delay(1000)
                        adFlyweight.show2(
                            requireActivity(),
                            binding.adLayout,
                            object :
                                AdEventListener {
                                override fun adShow() {
                                    Analytics.logShow(eventKey + StringUtils.decode("", ""))
                                }

                                override fun adClose() {
                                    // On close, the loading dialog goes away, markInitialized
                                    // runs, and the floating progress view is attached to the
                                    // current activity, if there is one.
                                    dialog.dismissAllowingStateLoss()
                                    markInitialized()
                                    Analytics.logAdEvent(eventKey + StringUtils.decode("", ""))
                                    // 显示悬浮进度
                                    ActivityTracker.instance.currentActivity?.let {
                                        attachFloatingView(it)
                                    }
                                }

                                // A show failure only dismisses the loader and shows a message; no
                                // fallback activity is started here.
                                override fun onFail(adError: AdError) {
                                    dialog.dismissAllowingStateLoss()
                                    UiMessages.showMessage("", "", ReportChannel.DEFAULT)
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
                                    ReportValidator.checkReportParams(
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
                                    Analytics.logReward(eventKey + StringUtils.decode("", ""))
                                    // 记录广告结果
                                    FirstTaskConfig.statusInfo = AdRecord(
                                        uuid,
                                        slotId,
                                        platformId,
                                        adId,
                                        price,
                                        adActivityTime
                                    )
                                    FirstTaskConfig.resetFirstTaskDone()
                                    initViews()
                                    AdLoader.instance.preloadAd(1020)
                                }
                            })
                    }
                }

                // When loading fails, the loader is dismissed and AdInterstitialActivity is
                // started with request code 1012, whose result is handled in onActivityResult.
                override fun onAdFailed() {
                    dialog.dismissAllowingStateLoss()
                    UiMessages.showMessage("", "", ReportChannel.DEFAULT)
                    startActivityForResult(Intent(requireActivity(), AdInterstitialActivity::class.java), 1012)
                }
            },
            lifecycleScope = lifecycleScope)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 1012; any other result, such as a
        // cancel, leaves the popup open.
        if (requestCode == 1012 && resultCode == 1012) {
            initViews()
        }
    }
}
