/*
 * Shows the user's coin balance divided by the reward rate, a grid of withdraw amounts read from a
 * database flow, and progress toward a target of five watched ads. initViews wires the click
 * handlers, subscribes to login and task events on the event bus, collects the coin flow and the
 * cached list, and starts four looping animations that are cancelled when the view is destroyed.
 * Clicks lead to ad requests, the view model's addCoin, a loading dialog, a withdraw sheet or a
 * cash dialog. Which one is chosen depends on the selected item, the balance and the ad count. The
 * adapter's items and selectedPosition are shared by the cache-update, withdraw and claim paths.
 */
package app.reward3

import app.account.UserSessionManager as AccountManager
import app.account.AgreementCallback
import ads.AdManager
import analytics.EventReporter
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import base.BaseBindingDialog
import base.DialogActionListener
import app.base.GridSpacingItemDecoration
import databinding.CheckInBinding
import display.WindowUtils
import eventbus.EventBus
import eventbus.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.LoginEvent
import login.LoginHandler
import app.reward.task.StatsHolder as AppPrefs
import sheet.WalletItemSheet
import ZenmeTix.StringUtils
import app.reward2.TaskRecord
import time.ClockHolder
import tracking.PointTracker
import app.util2.AnalyticsEvents
import app.util2.startOfDay
import utils.ViewHelpers
import web.WebActivity

/**
 * Full-screen dialog that cannot be cancelled by the user. It also serves as the adapter's
 * withdraw listener and as the agreement callback handed to the login handler.
 */
class CheckInDialog : BaseBindingDialog<CheckInBinding>(),WithdrawListener,
    AgreementCallback {

    companion object{
        /**
         * Stores the flag in the fragment arguments, which the isNovice property reads back;
         * fragment arguments survive recreation by the fragment manager.
         */
        fun newInstance(isNovice: Boolean = false): CheckInDialog {
            val dialog = CheckInDialog()
            val args = Bundle()
            args.putBoolean(StringUtils.process("", ""), isNovice)
            dialog.arguments = args
            return dialog
        }

        /**
         * Gives code outside the class access to the private binding.
         */
        fun getBindingOf(dialog: CheckInDialog): CheckInBinding = dialog.binding

        /**
         * Gives code outside the class access to the private adapter.
         */
        fun getAdapterOf(dialog: CheckInDialog): WalletAdapter = dialog.adapter
    }

    object Factory {
        /**
         * Delegates to newInstance with the same default of false.
         */
        fun create(isNovice: Boolean = false): CheckInDialog = newInstance(isNovice)
    }

    /**
     * Lazy so that requireContext is only called after the fragment is attached; this dialog is
     * passed as the adapter's WithdrawListener.
     */
    private val adapter: WalletAdapter by lazy { WalletAdapter(requireContext(),this) }
    /**
     * Pulses the play button from 1.0 to 1.1 and back over 1300 ms and repeats forever; it is
     * built at construction but only started in initViews when playing is allowed.
     */
    private val animator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f).apply {
        duration = 1300
        interpolator = BounceInterpolator()
        addUpdateListener(::onPulseUpdate)
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
    }
    override fun getEventName(): String = StringUtils.process("", "")
    /**
     * Zero dim amount, so nothing behind the dialog is darkened.
     */
    override fun getDimAmount(): Float = 0f
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    private val viewModel: WalletViewModel by viewModels()
    private val isNovice: Boolean by lazy {
        // Falls back to false when arguments are missing.
        arguments?.getBoolean(StringUtils.process("", "")) ?: false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CheckInBinding {
        return CheckInBinding.inflate(inflater,container,false)
    }
    override fun initViews() {
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
        // Together with the next line, neither an outside touch nor back closes the dialog, so it
        // closes only through the paths in this class.
        setOutsideTouchCancelable(false)
        setCancelable(false)
        binding.ivClose.setOnClickListener(::onRuleClicked)
        binding.tvCheckIn.setOnClickListener(::onCheckInClicked)
        // Handles login results on the main thread from the CREATED state onward, and passes this
        // dialog so onAccept or onReject can be invoked.
        ServiceLocator.get(EventBus::class.java).subscribe(this,LoginEvent::class.java.name,Lifecycle.State.CREATED,Dispatchers.Main.immediate,false){ event: LoginEvent ->
            LoginHandler.handleLoginResponse(requireActivity() as BaseActivity,event,this)
        }
        lifecycleScope.launchWhenCreated {
            WalletManager.rateFlow.collect { onCoinUiUpdate(it) }
        }
        // Initial total before the flow emits, e.g. a balance of 500 with a rate of 100 shows
        // "5.0"; with float division, a zero rate would show Infinity or NaN instead of throwing.
        binding.tvTotal.text = (WalletManager.rateFlow.value.toFloat() /  AppPrefs.sdk.rewardRate).toString()
        val progress = WalletManager.getAdCount()
        // Integer percentage of the five-ad target, e.g. 3 ads gives 300 / 5 = 60.
        binding.progressBar.progress = progress * 100 / 5
        binding.tvProgress.text = getString(com.b.w.mobile.ui.core.R.string.ad_progress_format,progress,5)
        binding.tvTarget.text = getString(com.b.w.mobile.ui.core.R.string.ad_target_format,5)
        lifecycleScope.launchWhenCreated {
            // Each emission replaces the adapter's list through onCacheUpdate.
            WithdrawDatabaseHolder.dao.observeAll().collect { onCacheUpdate(it) }
        }
        binding.recyclerView.apply {
            adapter = this@CheckInDialog.adapter
            // The same dimension is used for both spacing arguments.
            val spacing = this@CheckInDialog.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.item_spacing).toInt()
            addItemDecoration(
                GridSpacingItemDecoration(3,
                spacing,
                spacing,
                false))
        }
        binding.ivPlay.setOnClickListener(::onDoubleClicked)
        // Shrinks the claim button to 0.9 and back, 350 ms each way.
        val animator1 = ValueAnimator.ofFloat(1f, 0.9f)
        animator1.addUpdateListener(::onScaleUpdate)
        animator1.repeatMode = ValueAnimator.REVERSE
        animator1.repeatCount = ValueAnimator.INFINITE
        animator1.duration = 350
        animator1.start()

        // Drives ivHand's scale, not its alpha, from 1 to 0 and back, so the hand shrinks to
        // nothing and reappears.
        val animator2 = ValueAnimator.ofFloat(1f,0f)
        animator2.addUpdateListener(::onFadeUpdate)
        animator2.repeatMode = ValueAnimator.REVERSE
        animator2.repeatCount = ValueAnimator.INFINITE
        animator2.duration = 350
        animator2.start()

        // Moves the coin equally on X and Y toward 50 and back, giving a diagonal bounce.
        val animator3 = ValueAnimator.ofFloat(50f)
        animator3.addUpdateListener(::onTranslateUpdate)
        animator3.repeatMode = ValueAnimator.REVERSE
        animator3.repeatCount = ValueAnimator.INFINITE
        animator3.duration = 350
        animator3.start()

        // The play button stays disabled once today's reward has been claimed
        val shouldPlay = AppPrefs.getLastClaimTime() != startOfDay(ClockHolder.getElapsedMillis()) + 24 * 60 * 60 * 1000
        if (shouldPlay) {
            binding.ivPlay.setImageResource(com.b.w.mobile.ui.core.R.drawable.btn_play)
            binding.ivPlay.isEnabled = true
            animator.start()
        } else {
            binding.ivPlay.setImageResource(com.b.w.mobile.ui.core.R.drawable.btn_play_done)
            binding.ivPlay.isEnabled = false
            animator.end()
        }
        // All four animators update views from the binding, so they are cancelled when the view
        // lifecycle ends.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) listOf(animator1, animator2, animator3, animator).forEach { it.cancel() }
        })

        binding.ivAdd.setOnClickListener(::onShareClicked)
        binding.ivAction.setOnClickListener(::onClaimClicked)
        // Refreshes the grid on each TaskRecord event once the dialog is STARTED.
        ServiceLocator.get(EventBus::class.java).subscribe(this,TaskRecord::class.java.name,Lifecycle.State.STARTED,Dispatchers.Main.immediate,false){ _: TaskRecord ->
            lifecycleScope.launch {
                adapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Uses the same conversion as the initial total, then redraws the grid against the new
     * balance.
     */
    private fun onCoinUiUpdate(coin: Number) {
        binding.tvTotal.text = (coin.toFloat() / AppPrefs.sdk.rewardRate).toString()
        adapter.notifyDataSetChanged()
    }

    /**
     * Keeps the current selection index; if the new list is shorter, e.g. index 4 with 3 items,
     * the withdraw button state is not re-evaluated.
     */
    private fun onCacheUpdate(list: List<CacheEntry>) {
        adapter.items.clear()
        adapter.items.addAll(list)
        if (adapter.selectedPosition < adapter.items.size) {
            onItemWithdraw(adapter.items[adapter.selectedPosition])
        }
    }

    /**
     * Enables withdrawal when the balance truncated to an Int reaches requiredCoin and a reward
     * exists, e.g. 1200 against 1000 enables it and hides the info text; a null reward disables it
     * regardless of balance.
     */
    override fun onItemWithdraw(withdrawItemData: CacheEntry) {
        if (WalletManager.rateFlow.value.toInt() >= withdrawItemData.requiredCoin && withdrawItemData.reward != null) {
            ViewHelpers.setInvisible(binding.tvInfo)
            binding.ivAction.setImageResource(com.b.w.mobile.ui.core.R.drawable.btn_withdraw_enabled)
        }else{
            binding.ivAction.setImageResource(com.b.w.mobile.ui.core.R.drawable.btn_withdraw_disabled)
            ViewHelpers.setVisible(binding.tvInfo)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onAccept() {
        dismissDialog()
    }

    /**
     * Also reports the exit event after closing.
     */
    override fun onReject() {
        dismissDialog()
        EventReporter.report("",
            "",
            AnalyticsEvents.EXIT_EVENT)
    }

    override fun onTermsClick() {
    }

    override fun onPolicyClick() {
    }

    /**
     * Attached to the close icon, yet it opens a web page instead of dismissing.
     */
    private fun onRuleClicked(v: View){
        WebActivity.start(requireContext(), StringUtils.process("", ""))
    }

    private fun onCheckInClicked(v: View){
        // Inverse of the check in initViews: when the stored time equals the start of the next
        // day, the dialog closes at once; otherwise an ad prompt is shown whose launch callback
        // closes this dialog.
        val shouldPlay = AppPrefs.getLastClaimTime() == startOfDay(ClockHolder.getElapsedMillis()) + 24 * 60 * 60 * 1000
        if (!shouldPlay){
            val adDialog = AdPromptDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(StringUtils.process("", ""),true)
                }
                dismissListener = object : DialogActionListener {
                    override fun launch(activity: FragmentActivity) {
                        // dismissAllowingStateLoss avoids the exception a plain dismiss throws
                        // after state has been saved.
                        this@CheckInDialog.dismissAllowingStateLoss()
                    }
                }
            }
            val fragmentManager = requireActivity().supportFragmentManager
            adDialog.show(fragmentManager, StringUtils.process("", ""))
        }else{
            dismissAllowingStateLoss()
        }
    }

    private fun onDoubleClicked(v: View){
        showLoading()
        AdManager.getInstance().requestAd(2000, callback = {
            if (isAdded && !requireActivity().isFinishing){
                // Adds 2 coins through the view model and closes the dialog once that completes.
                viewModel.addCoin(2) {
                    dismissDialog()
                }
            }
        }, scope = lifecycleScope)
    }

    private fun onClaimClicked(v: View){
        // Does nothing when the selection is past the end of the list.
        if (adapter.selectedPosition < adapter.items.size) {
            val item = adapter.items[adapter.selectedPosition]
            if (!item.claimed && !item.locked){
                // An unclaimed, unlocked item that the balance covers goes to the loading-ad flow;
                // otherwise an ad is requested and its result goes to AdFlowListener.
                if (WalletManager.rateFlow.value.toInt() >= item.requiredCoin && item.reward != null){
                    showLoadingAd()
                }else {
                    showLoading()
                    AdManager.getInstance().requestAd(2000, callback = AdFlowListener(this), scope = lifecycleScope)
                }
            }else {
                // For claimed or locked items, five or more ads lead to the sheet, or to the
                // loading-ad flow when progress has reached the coin state's requirement, its
                // count is positive and its additional entry is shown.
                if (WalletManager.getAdCount() >= 5){
                    val coinState = WalletManager.getCoinState()
                    val reachedProgress = coinState != null && WalletManager.progressFlow.value.toInt() >= coinState.requiredProgress
                    if (reachedProgress && (WalletManager.getCoinState()?.count ?: 0) > 0) {
                        val additional = WalletManager.getCoinState()?.additional
                        if (additional != null && additional.shown){
                            showLoadingAd()
                            return
                        }
                    }
                    WalletItemSheet.show(childFragmentManager,adapter.items[adapter.selectedPosition])
                }else{
                    val dialog = com.b.w.mobile.ui.core.DialogFactory.createCashDialog().apply {
                        arguments = Bundle().apply {
                            // When there is no coin state, the safe call yields null and toString
                            // stores the text "null".
                            putString(StringUtils.process("", ""), WalletManager.getCoinState()?.itemToJson().toString())
                        }
                        setWithdrawCallback {
                            // Redraws the grid after a withdrawal in the cash dialog.
                            this@CheckInDialog.adapter.notifyDataSetChanged()
                        }
                    }
                    dialog.show(childFragmentManager,StringUtils.process("", ""))
                }
            }
        }
    }

    private fun onShareClicked(v: View){
        showLoading()
        // After the ad, reads the ad count again and redraws the progress with the same percentage
        // formula as initViews.
        AdManager.getInstance().requestAd(2000, callback = {
            val adCount = WalletManager.getAdCount()
            binding.progressBar.progress = adCount * 100 / 5
            binding.tvProgress.text = getString(com.b.w.mobile.ui.core.R.string.ad_progress_format,adCount,5)
        }, scope = lifecycleScope)
    }

    /**
     * Update listener for the pulse animator.
     */
    private fun onPulseUpdate(animation: ValueAnimator){
        val scale = animation.animatedValue as Float
        binding.ivPlay.scaleX = scale
        binding.ivPlay.scaleY = scale
    }

    /**
     * Update listener for animator1.
     */
    private fun onScaleUpdate(animation: ValueAnimator){
        val scale = animation.animatedValue as Float
        binding.ivAction.scaleX = scale
        binding.ivAction.scaleY = scale
    }

    /**
     * Update listener for animator2.
     */
    private fun onFadeUpdate(animation: ValueAnimator){
        val alpha = animation.animatedValue as Float
        binding.ivHand.scaleX = alpha
        binding.ivHand.scaleY = alpha
    }

    /**
     * Update listener for animator3.
     */
    private fun onTranslateUpdate(animation: ValueAnimator){
        val translation = animation.animatedValue as Float
        binding.ivCoin.translationX = translation
        binding.ivCoin.translationY = translation
    }

    private fun showLoadingAd() {
        PointTracker.trackEvent(StringUtils.process("", ""))
        // Logged-in users get a hint and a loading dialog whose launch callback requests the ad;
        // others are sent to login instead.
        if (AccountManager.isLoggedIn) {
            showHint(StringUtils.process("", ""))
            val adDialog = LoadingDialogFragment().apply {
                dismissListener = object : DialogActionListener {
                    override fun launch(activity: FragmentActivity) {
                        PointTracker.trackClick(StringUtils.process("", ""))
                        AdManager.getInstance().requestAd(2000, callback = CheckInAdShowCallback(this@CheckInDialog), scope = this@CheckInDialog.lifecycleScope)
                    }
                }
            }
            adDialog.show(childFragmentManager,StringUtils.process("", ""))
            // Preloading starts right after the loading dialog is shown, while it is on screen.
            AdManager.getInstance().preload(2000)
        } else {
            PointTracker.trackEvent(StringUtils.process("", ""))
            LoginHandler.login(requireActivity() as BaseActivity)
        }
    }


    /**
     * Posts a CacheEntryTracker event on every dismissal, whichever path closed the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val event = CacheEntryTracker("")
        ServiceLocator.get(EventBus::class.java).post(CacheEntryTracker::class.java.name, event, 0L)
    }

    override fun onResume() {
        super.onResume()
        // Full screen is reapplied on every resume, including returns from the web page or ad
        // screens.
        WindowUtils.setFullScreen(requireActivity(), true)
    }

}

/** A withdraw amount that takes the watched videos, under the name the check-in dialog's withdraw result reads. */
val CacheEntry.claimable: Boolean get() = enabled
