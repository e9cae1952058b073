/*
 * Shows a dialog that tracks how many rewarded ads have been watched against a required total, and
 * either plays another ad or, once the total is met, closes and hands the reward to the listener.
 * The view model holds the shared state: pendingCount, adCount and failureCount. initViews sets
 * these values before starting two collectors that redraw the counter and progress bar. A
 * TaskRecord event on the event bus rereads adCount from WalletManager, which drives those
 * collectors again. The ad request starts from the claim button, and its callbacks log and record
 * each finished ad.
 */
package app.reward3

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import api.errors.AdError
import app.ads.AdLoader
import app.ads.AdRequestCallback
import app.ads2.AdRecord
import adbase.AdAdapter
import adbase.AdEventListener
import app.adsdk.ReportChecker
import app.analytics.EventReporter
import app.analytics.EventReporter.logEvent
import app.base.BaseBindingFragment
import app.coinreward.ReportWriter
import app.databinding.RewardDialogBinding3
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.messages.UiMessages
import app.reward.task.TaskStore
import app.reward2.TaskRecord
import app.util2.AnalyticsEvents
import app.sound.SoundPlayer
import ZenmeTix.StringUtils
import app.systeminfo.DisplayUtils
import app.toast.ToastHelper
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers

/**
 * 视频广告奖励对话框
 * 显示观看进度和看视频领取按钮
 */
class RewardDialog : BaseBindingFragment<RewardDialogBinding3>() {

    /**
     * ViewModel，保存奖励和广告次数
     */
    private val viewModel: WithdrawStatsViewModel by viewModels()

    /**
     * 音效播放器
     */
    private val soundPlayer by lazy { SoundPlayer }

    /**
     * 传入的奖励信息
     */
    var reward: CoinState? = null

    override fun getScreenName(): String {
        return StringUtils.process("", "")
    }

    fun getDialogWidthRatio(): Float {
        return 0.85f
    }

    /**
     * Width and height are both MATCH_PARENT, so the dialog fills its window in both directions.
     */
    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {

        // 从 arguments 获取奖励信息
        reward = itemFromJson(arguments?.getString(StringUtils.process("", "")))

        // A missing reward or argument leaves pendingCount at 0 rather than null.
        viewModel.pendingCount.value = reward?.coin ?: 0
        viewModel.adCount.value = WalletManager.instance.adCount
        // This value is the number of ads that must be watched. Both the progress math and the
        // claim check compare adCount against it.
        viewModel.failureCount.value = 5
        // 设置文案颜色
        val spannableString = SpannableString(getString(R.string.reward_video_hint))
        // Colors only the last two characters of the hint, so the hint string needs at least two
        // characters for the span range to be valid.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringUtils.process("", ""))),
            spannableString.length - 2,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.tvHint.text = spannableString

        // 关闭按钮：关闭对话框
        binding.btnClose.setOnClickListener { onCloseClicked(it) }

        // 领取按钮：看视频或关闭
        binding.btnClaim.setOnClickListener { onClaimClicked(it) }

        // repeatOnLifecycle cancels this collection when the fragment leaves RESUMED and restarts
        // it on the next resume, so the views are only touched while resumed.
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.adCount.collect { adCount ->
                    binding.tvCountdown.text = adCount.toString()
                    // Progress is a percentage of the required count: with adCount 3 and
                    // failureCount 5, (3 × 100) / 5 gives 60.
                    binding.progressBar.progress =
                        ((adCount.toFloat() * 100f) / viewModel.failureCount.value.toFloat()).toInt()
                    // Once the threshold is reached, the done sound plays and the claim button is
                    // relabeled. return@collect ends only this emission, so collecting continues.
                    if (adCount >= viewModel.failureCount.value) {
                        // 播放完成音效
                        soundPlayer.play(R.raw.reward_sound_done, 0)
                        binding.btnClaim.text =
                            StringUtils.process("", "")
                        return@collect
                    }
                    // 播放随机音效
                    when ((1..2).random()) {
                        1 -> soundPlayer.play(R.raw.reward_sound_1, 0)
                        2 -> soundPlayer.play(R.raw.reward_sound_2, 0)
                    }
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.failureCount.collect { count ->
                    binding.tvTotal.text = "/$count"
                    // Recomputes progress against the new total, using the current adCount so the
                    // bar stays in step when only the total changes.
                    binding.progressBar.progress =
                        ((viewModel.adCount.value.toFloat() * 100f) / count).toInt()
                }
            }
        }
        // Observe TaskRecord events on the event bus.
        val immediate = Dispatchers.Main.immediate
        val eventBus = ServiceLocator.instance.get(EventBus::class.java)
        val name = TaskRecord::class.java.name
        // Runs on the main immediate dispatcher while at least STARTED. The event's payload is
        // ignored, and the count is reread from WalletManager instead.
        eventBus.observeEvent(this, name, Lifecycle.State.STARTED, immediate, false) { _: TaskRecord ->
            viewModel.adCount.value = WalletManager.instance.adCount
            if (viewModel.adCount.value >= viewModel.failureCount.value) {
                UiMessages.report("", "", AnalyticsEvents)
            } else {
                // Notify user how many more ads are required.
                val remaining = viewModel.failureCount.value - viewModel.adCount.value
                ToastHelper.show((StringUtils.process("", "")) + remaining + (StringUtils.process("", "")))
            }
        }
    }

    /**
     * 关闭按钮点击事件，关闭对话框
     */
    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * 领取按钮点击事件，若广告次数足够则结束，否则请求并播放广告
     */
    private fun onClaimClicked(view: View) {
        // Once enough ads are counted, the claim button dismisses first and then passes the reward
        // on. The safe call skips the listener when none is set.
        if (viewModel.adCount.value >= viewModel.failureCount.value) {
            dismissAllowingStateLoss()
            walletItemListener?.onWalletItem(reward)
            return
        }
        EventReporter.trackEvent(StringUtils.process("", ""))
        // The loading state is shown before the request, and the request is tied to this
        // fragment's lifecycleScope.
        showLoading()
        AdLoader.instance.requestAd(
            posId = 2000,
            callback = object : AdRequestCallback {
                override fun onLoaded(adFlyweight: AdAdapter) {
                    // 获取当前关联的Activity实例用于展示广告
                    activity?.let {
                        refreshAd()
                        adFlyweight.show2(it, binding.adContainer, object : AdEventListener {
                            override fun onShow() {}

                            override fun onReward() {
                                // The ad size comes from a dimension resource, and toInt drops any
                                // fraction of a pixel.
                                AdLoader.instance.showAd(
                                    1040,
                                    DisplayUtils.getScreenInfo(it),
                                    resources.getDimension(R.dimen.reward_ad_size).toInt()
                                )
                            }

                            override fun onFail(adError: AdError) {
                                refreshAd()
                                UiMessages.report("", "", AnalyticsEvents)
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
                                // Only uuid, adId and requestId are passed through to the checker;
                                // the remaining arguments are empty strings.
                                ReportChecker.checkReportParams(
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
                                logEvent(StringUtils.process("", ""))
                                // Record the finished ad task.
                                TaskStore.instance.finishTask(
                                    StringUtils.process("", ""),
                                    AdRecord(
                                        uuid,
                                        slotId,
                                        platformId,
                                        adId,
                                        price,
                                        adActivityTime
                                    )
                                )
                                val reviewPrompt = ReviewPrompt()
                                val eventBus = ServiceLocator.instance.get(EventBus::class.java)
                                val name = ReviewPrompt::class.java.name
                                // Hands a new ReviewPrompt, its class name and the event bus to
                                // ReportWriter with a zero delay argument.
                                ReportWriter.reportEvent("", "", name, eventBus, name, reviewPrompt, 0L)
                            }
                        })
                    }
                }

                // A load failure takes the same refreshAd and report steps as a show failure in
                // onFail.
                override fun onAdFailed() {
                    refreshAd()
                    UiMessages.report("", "", AnalyticsEvents)
                }
            },
            lifecycleScope = lifecycleScope
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding3 {
        return RewardDialogBinding3.inflate(inflater, container, false)
    }

    /**
     * The lazy property returns the SoundPlayer object itself, so release acts on that same object
     * used elsewhere.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 释放音效资源
        soundPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the dialog leaves the foreground, matching the collectors that
        // stop outside RESUMED.
        soundPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        // refreshAd also runs on every resume, in addition to the ad-load and failure paths.
        refreshAd()
    }
}
