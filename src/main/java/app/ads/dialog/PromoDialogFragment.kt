/*
 * Shows a full-screen, dimmed promo dialog that plays a sound, scales its frame in, pulses an
 * icon, runs a countdown and requests an ad after a delay. setupViews wires the flow. When the
 * countdown finishes, it clicks the icon only if the icon is still clickable, and the icon's click
 * shows the reward dialog and closes this one. The open button launches an implicit intent built
 * from the package name. The delays and the countdown run in lifecycleScope, so they are cancelled
 * with the lifecycle.
 */
package app.ads.dialog

import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoadCallback
import app.ads.AdLoader
import app.analytics.EventReporter
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.showTaskDialog
import app.adcore.AdBase
import app.text.Concat
import app.anim.AnimationUtils
import app.databinding.PromoDialogBinding
import app.sound.SoundPlayer
import ZenmeTix.StringUtils
import app.util2.ViewUtils as AppUtils
import app.util.CountdownTimer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 推广弹窗：倒计时结束后自动触发图标点击，并延迟加载广告。
 */
class PromoDialogFragment : BaseBindingActivity<PromoDialogBinding>() {

    companion object {
        /**
         * Seconds passed to CountdownTimer; onTick writes each remaining value into countdownTv.
         */
        private const val DEFAULT_COUNTDOWN = 7
        /**
         * Milliseconds setupViews waits before loadAd, so the ad request starts well after the 200
         * ms entry step.
         */
        private const val AD_SHOW_DELAY = 3000L // 3秒后加载广告
    }
    /**
     * Lazy, so RewardDialog is only built the first time the icon click shows it.
     */
    val helper by lazy { RewardDialog() }
    fun getEventPrefix(): String = StringUtils.process("", "")

    override fun getDimAmount(): Float = 0.8f

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PromoDialogBinding {
        return PromoDialogBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // The icon's clickable flag gates the countdown's automatic performClick in onFinish.
        binding.icon.isClickable = false
        activity?.let {
            showTaskDialog(it)
            FirstTaskConfig.resetFirstTaskDone()
        }
        // After 300 ms the dialog dismisses itself, allowing state loss so it still closes after
        // state has been saved.
        lifecycleScope.launch {
            delay(300L)
            dismissAllowingStateLoss()
        }

    }

    override fun setupViews() {
        SoundPlayer.play(R.raw.promo_sound)
        // 按钮点击：通过隐式 Intent 启动页面
        binding.openBtn.setOnClickListener {
            // Clearing the icon's flag first keeps the countdown's onFinish from also triggering
            // the icon click.
            binding.icon.isClickable = false
            onOpenClick(it)
        }
        lifecycleScope.launch {
            delay(200L)
            AppUtils.setVisible(binding.changeFrameLayout)
            // 入场缩放动画（先放大再回弹）
            lifecycleScope.launch {
                // Keyframes 0.75, 1.1 and 1.0 over 450 ms with a linear interpolator: at 225 ms
                // the scale peaks at 1.1, then it settles at 1.0.
                val pulseAnim = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f).apply {
                    duration = 450L
                    interpolator = LinearInterpolator()
                    addUpdateListener { animation ->
                        val scale = animation.animatedValue as Float
                        binding.changeFrameLayout.scaleX = scale
                        binding.changeFrameLayout.scaleY = scale
                    }
                }
                pulseAnim.start()
            }
        }

        // 图标脉冲动画
        val breakPoint = arrayOf<View>(binding.icon)
        AnimationUtils.pulse(*breakPoint).start()
        CountdownTimer.startCountdown(
            DEFAULT_COUNTDOWN, lifecycleScope,
            onTick = { remainingSeconds ->
                binding.countdownTv.text = "$remainingSeconds"+ StringUtils.process("","")
            },
            onFinish = {
                if (binding.icon.isClickable) {
                    // Runs only while the icon is still clickable, so a click already handled by
                    // the user or the open button is not repeated.
                    binding.icon.performClick()
                }
                EventReporter.trackClick(getEventPrefix()+ StringUtils.process("",""))
            }
        )

        lifecycleScope.launch {
            delay(AD_SHOW_DELAY)
            loadAd()
        }

        binding.icon.setOnClickListener {
            onShowDialogClick(it)
        }
    }

    private fun onShowDialogClick(view: View) {
        EventReporter.trackClick(getEventPrefix()+ StringUtils.process("",""))
        // Disabling the view before showing helper keeps a second tap or the countdown from
        // showing it again.
        view.isClickable = false
        helper.show(requireActivity().supportFragmentManager, StringUtils.process("",""))
        dismissAllowingStateLoss()
    }

    // ====================== 广告加载逻辑 ======================
    fun loadAd() {
        EventReporter.trackLoad(getEventPrefix()+ StringUtils.process("",""))
        // The width comes from the ad_width dimension, not from the screen, and the minimum height
        // is passed as 0.
        val screenWidthPx = resources.getDimension(R.dimen.ad_width).toInt()
        val minHeightPx = 0
        // Slot id 1042 must match the id passed to markAdShown below.
        AdLoader.getInstanceHolder().requestAd(1042, screenWidthPx, minHeightPx,
            object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: AdBase) {
                    // The container is made visible before show2 renders the ad into it.
                    AppUtils.setVisible(binding.adContainer)
                    adFlyweight.show2(requireActivity(), binding.adContainer, null)
                    AdLoader.getInstanceHolder().markAdShown(1042, resources.getDimension(R.dimen.ad_width).toInt())
                }

                // A failure is ignored: adContainer keeps its current visibility and the dialog
                // carries on.
                override fun onAdFailed() {}
            },lifecycleScope)
    }

    private fun onOpenClick(view: View?) {
        EventReporter.trackClick(getEventPrefix() + StringUtils.process("",""))
        // The action string is built by Concat from the app's package name, which is null if the
        // fragment has no context.
        val launchIntent = Intent(Concat.build(
            StringBuilder(), context?.packageName, "", ""))
        launchIntent.putExtra(StringUtils.process("",""), StringUtils.process("",""))
        launchIntent.addCategory(StringUtils.process("",""))
        // With no context no activity starts, but the dialog still dismisses.
        context?.startActivity(launchIntent)
        dismissAllowingStateLoss()
    }

}
