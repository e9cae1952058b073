/*
 * Runs a daily check-in screen: a list of days from CheckInViewModel, a pulsing check-in button
 * and a notice flipper, with each sign-in gated behind a rewarded ad. On creation a chain of
 * dialogs runs: first-launch intro, then login, then a progress dialog, each opening the next from
 * its dismiss listener. Every reward path goes through showRewardAd, which checks
 * SignRepairManager before loading an ad and calls back only when the ad reports its event.
 * Successful signs pass through applySignResult, which toggles the counter dialog, may spend a
 * repair, and redraws time, progress and repair count.
 */
package app.checkin

import app.prefs.Prefs
import app.text.Strings.process
import adbase.AdAdapter
import adbase.AdEventListener
import app.ads.ReportHelper
import app.ads.loader.AdListener
import app.ads.AdLoader
import app.ads.error.AdError
import app.databinding.ActivityCheckInBinding
import app.notice.NoticeFlipperView
import app.analytics.Analytics
import app.base.ActivityLauncher
import app.base.BaseActivity
import app.toast.ToastHelper
import app.util.StatusBarHelper
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.R
import kotlin.random.Random

class CheckInActivity : BaseActivity() {

    companion object { @JvmStatic fun start(context: Context) { context.startActivity(Intent(context, CheckInActivity::class.java)) } }

    override val screenName: String get() = process("", "")
    override val binding: ActivityCheckInBinding by lazy { ActivityCheckInBinding.inflate(layoutInflater) }
    override val viewModel: CheckInViewModel by viewModels()

    /**
     * Built with the activity at construction; its click handler is set in initViews before it is
     * attached to the RecyclerView.
     */
    private val adapter = CheckInDayAdapter(this)
    /**
     * Kept between calls so toggleSignDialog can tell whether the counter dialog is up; cleared to
     * null when toggled closed.
     */
    private var counterDialog: CounterDialog? = null

    override fun initViews() {
        StatusBarHelper.setStatusBarColor(this, Color.parseColor(process("", "")), false)
        binding.checkInButton.setOnClickListener { onCheckInClick(it) }
        binding.rewardButton.setOnClickListener { onRewardClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        // Only items whose state is 1 start a sign attempt; after a successful sign the clicked
        // item is handed back to updateItem.
        adapter.setOnItemClick {
            Analytics.trackClick(process("", ""))
            if (it.state == 1) {
                trySignDay(it.index) {
                    // 更新UI
                    adapter.updateItem(it)
                }
            }
        }
        binding.recyclerView.adapter = adapter
        // Both texts are set once here; only the repair count is rewritten later, by refreshUi.
        binding.summaryText.text = getString(R.string.check_in_expire_days, SignRepairManager.daysUntilExpire().toString())
        binding.repairText.text = getString(R.string.check_in_repair_count, SignRepairManager.remainingRepairs().toString())

        observeMessages()
        showFirstLaunchDialog()
        startPulseAnimation()
        // Each emitted list replaces the adapter's days; collection runs in lifecycleScope, so it
        // ends with the activity.
        lifecycleScope.launchWhenCreated {
            viewModel.days.collect { adapter.submitDays(it) }
        }
        viewModel.loadDays()
    }

    private fun startPulseAnimation() {
        // Scale goes 1 → 0.8 → 1 over 800 ms and restarts at 1, so each cycle is one
        // shrink-and-return pulse on the button and the repair text.
        ValueAnimator.ofFloat(1f, 0.8f, 1.0f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.checkInButton.scaleX = scale
                binding.checkInButton.scaleY = scale
                binding.repairText.scaleX = scale
                binding.repairText.scaleY = scale
            }
            start()
            // the endless pulse ends with the screen
            lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) cancel() })
        }
    }



    private fun onCheckInClick(v: View) {
        Analytics.trackClick(process("", ""))
        // isSign true lets this path skip the canSign guard in showRewardAd, though expiry is
        // still checked; the reward spends a repair through applySignResult's default.
        showRewardAd(true) {
            applySignResult()
        }
    }

    private fun onRewardClick(v: View) { showRewardDialog() }

    private fun onCloseClick(v: View) { finish() }

    /**
     * Back does not call super; leaving goes through showExitDialog, which may ask first.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * Everything here comes from one stored Long. For example, a stored 3000 gives a highlighted
     * remaining time of formatTime(7000), a remaining text of formatTime(3000) and progress 3000 /
     * 100 = 30; an unset value gives formatTime(10000) and progress 0.
     */
    private fun refreshUi() {
        val lastSign = Prefs.getInstance().getLong(process("", ""), 0L)
        val remain = SignRepairManager.formatTime(10000L - lastSign) + ""
        val text = getString(R.string.check_in_time_left, remain)
        val highLight = SignRepairManager.highlightText(this, R.color.check_in_highlight, text, remain)
        binding.timeText.text = highLight
        binding.remainText.text= SignRepairManager.formatTime(lastSign)
        val p = lastSign / 100
        binding.progressBar.progress = p.toInt()
        binding.repairText.text = getString(R.string.check_in_repair_count, SignRepairManager.remainingRepairs().toString())
    }

    private fun observeMessages() {
        lifecycleScope.launchWhenCreated {
            // A new NoticeFlipperView is built on every emission, and each notice gets a fresh
            // random number from 2 to 19, since nextInt's upper bound is exclusive.
            viewModel.notices.collect { list ->
                val noticeAdapter = NoticeFlipperView<String>(this@CheckInActivity)
                noticeAdapter.setData(list.map { getString(R.string.check_in_notice, it, Random.nextInt(2, 20).toString()) })
                binding.noticeFlipper.setAdapter(noticeAdapter)
                binding.noticeFlipper.startFlipping()
            }
        }
    }


    /**
     * The order is: toggle the counter dialog, spend a repair when minusCnt is true, then redraw,
     * so the repair count shown already reflects the spend.
     */
    private fun applySignResult(minusCnt: Boolean = true) {
        // 切换签到弹框
        toggleSignDialog()
        // 次数-1
        if (minusCnt) {
            SignRepairManager.consumeRepair()
        }
        // 刷新界面
        refreshUi()
    }

    /**
     * A day already in signedDays stops with a toast and no ad. Otherwise, after the reward the
     * day is recorded, applySignResult runs with minusCnt false so no repair is spent, and
     * changeUi runs last.
     */
    private fun trySignDay(day: Int, changeUi: () -> Unit) {
        // 判断是否已经签到
        val signedDays = SignRepairManager.signedDays()
        if (signedDays.contains(day)) {
            ToastHelper.show(process("", ""))
            return
        }
        // 添加到已经签到日期
        showRewardAd() {
            SignRepairManager.recordSignDay(day)
            onSignSuccess(false)
            changeUi()
        }
    }

    /**
     * The guards run in order: an expired cycle always stops with a toast, and a missing sign
     * allowance stops unless isSign is true. onRewarded fires from reportAdEvent, not onClose, so
     * an ad closed without that report grants nothing; loading is hidden on close, show failure or
     * load failure.
     */
    private fun showRewardAd(isSign: Boolean = false, onRewarded: () -> Unit) {
        // 判断是否过期，可签到状态
        if (SignRepairManager.isExpired()) {
            ToastHelper.show(process("", ""))
            return
        }
        if (!SignRepairManager.canSign() && !isSign) {
            ToastHelper.show(process("", ""))
            return
        }
        // 展示广告
        showLoading()
        AdLoader.getInstance().requestAd(2000, listener = object: AdListener {
            override fun onLoaded(adFlyweight: AdAdapter) {
                adFlyweight.show2(this@CheckInActivity, binding.scrollView, object : AdEventListener {
                    override fun onShow() {}
                    override fun onClose() { hideLoading(); Prefs.getInstance().putLong(process("", ""), System.currentTimeMillis()) }
                    override fun onFail(adError: AdError) { hideLoading() }
                    override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        ReportHelper.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
                        onRewarded()
                    }
                })
            }

            override fun onAdFailed() { hideLoading() }
        })
    }

    /**
     * While the flag is unset a LoginDialog is shown and its dismissal opens the reward dialog;
     * otherwise the reward dialog opens directly. Both routes pass needUpdate true.
     */
    private fun ensureLogin() {
        if (!Prefs.getInstance().getBoolean(process("", ""), false)) {
            val dialog = LoginDialog()
            dialog.dismissListener = object : ActivityLauncher {
                override fun launch(activity: FragmentActivity) {
                    // 签到确认弹框
                    onLoginCompleted(true)
                }
            }
            dialog.show(supportFragmentManager, process("", ""))
            // The flag is written right after show, so the login dialog is offered once per flag
            // whether or not it is finished.
            Prefs.getInstance().putBoolean(process("", ""), true)
        } else {
            //  签到确认弹框
            showRewardDialog(true)
        }
    }

    /**
     * On first launch this shows a non-cancelable intro dialog, stores its flag, starts a new
     * cycle and resets repairs, and dismissing the intro runs ensureLogin. Later launches call
     * ensureLogin directly, so the login-then-reward chain follows either way.
     */
    private fun showFirstLaunchDialog() {
        if (!Prefs.getInstance().getBoolean(process("", ""), false)) {
            val dialog = CheckInDialog().apply {
                isCancelable = false
                dismissListener = object : ActivityLauncher {
                    override fun launch(activity: FragmentActivity) {
                        retryEnsureLogin()
                    }
                }
            }
            dialog.show(supportFragmentManager, process("", ""))
            Prefs.getInstance().putBoolean(process("", ""), true)
            SignRepairManager.startNewCycle()
            SignRepairManager.resetRepairs()
        } else {
            ensureLogin()
        }
    }

    /**
     * While a repair is still possible a VideoCountDialog is shown and the activity finishes only
     * on confirm; otherwise it finishes at once.
     */
    private fun showExitDialog() {
        // 判断是否可以补签
        if (SignRepairManager.canRepair()) {
            // 提示补签
            val dialog = VideoCountDialog().apply {
                onConfirm = {
                    finish()
                }
            }
            dialog.show(supportFragmentManager, process("", ""))
        } else {
            finish()
        }
    }

    /**
     * Confirm starts a rewarded ad ending in applySignResult, which spends a repair; with
     * needUpdate, dismissal also redraws through onSignDialogDismissed.
     */
    private fun showRewardDialog(needUpdate: Boolean = false) {
        val dialogProgress = ProgressDialog()
        dialogProgress.onConfirm = {
            showRewardAd(){
                applySignResult()
            }
        }
        dialogProgress.dismissListener = object : ActivityLauncher {
            override fun launch(activity: FragmentActivity) {
                if (needUpdate) {
                    onSignDialogDismissed()
                }
            }
        }
        dialogProgress.show(supportFragmentManager, process("", ""))
    }

    // 弹框正在显示时关闭，否则显示
    private fun toggleSignDialog() {
        // For example, a first call with the field null creates and shows the dialog, and a second
        // call while it shows dismisses it and clears the field, so the next call builds a new
        // one.
        val showing = counterDialog?.dialog?.isShowing == true
        if (showing) {
            counterDialog?.dismiss()
            counterDialog = null
            return
        }
        if (counterDialog == null) {
            counterDialog = CounterDialog()
        }
        val visible = counterDialog
        if (visible != null) {
              // The listener is reattached on every show, so any dismissal redraws the UI through
              // refreshUi.
              visible.dismissListener = object : ActivityLauncher {
                override fun launch(activity: FragmentActivity) {
                    onSignDialogDismissed()
                }
            }
            visible.show(supportFragmentManager, process("", ""))
        }
    }

    private fun onSignDialogDismissed() { refreshUi() }

    /**
     * Forwards minusCnt so trySignDay can sign without spending a repair.
     */
    private fun onSignSuccess(minusCnt: Boolean) { applySignResult(minusCnt) }


    private fun retryEnsureLogin() {
        ensureLogin()
    }

    private fun onLoginCompleted(needUpdate: Boolean) {
        showRewardDialog(needUpdate)
    }
}
