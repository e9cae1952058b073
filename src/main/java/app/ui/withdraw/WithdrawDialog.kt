/*
 * Shows an undimmed, full-screen lucky-draw dialog and, once the draw ends, hands the user on to a
 * follow-up dialog. The companion's show plays an ad through WalletManager; on success it builds
 * the dialog with two JSON string arguments. initViews parses those into walletItem and coinState,
 * binds the grid to the view model's flows, keeps progress in step with the withdraw database and
 * starts the entry and pulse animations. A confirm click decides canWithdraw, starts the draw with
 * this dialog as its LuckyDrawCallback, and onDrawFinished then picks the next dialog from
 * walletItem, coinState and canWithdraw.
 */
package app.ui.withdraw

import app.util2.AnalyticsEvents
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.base.GridSpacingItemDecoration
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.currentRole
import app.base.ConfigManager
import databinding.DialogWithdrawBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Loggers
import app.reward.EventReporter
import service.EventBus
import service.ServiceLocator
import app.reward2.TaskRecord
import text.Strings
import wallet.AdListener
import app.reward3.CoinState
import app.reward3.WalletItem
import app.reward3.WalletManager
import app.reward3.WithdrawDatabaseHolder
import app.reward3.itemFromJson
import app.reward3.itemToJson
import app.reward3.toDefaultWithdrawItem
import app.reward3.toJson
import app.reward3.toWithdrawItem

class WithdrawDialog : BaseBindingDialogFragment<DialogWithdrawBinding>(), LuckyDrawCallback {

    /**
     * Lazy because requireContext only works once the fragment is attached, so the adapter must
     * not be touched before initViews.
     */
    private val adapter: SelectionAdapter by lazy {
        SelectionAdapter(requireContext())
    }

    /**
     * Pulses the confirm button between full and 90% size forever; it is started only when the
     * entry animation ends and is stopped by a confirm click or when the view is destroyed.
     */
    private val scaleAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener {
                applyPulseScale(it)
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }

    private val viewModel: LuckyDrawViewModel by viewModels()

    /**
     * Stays false until onConfirmClick sets it, so an onDrawFinished call before any confirm takes
     * the AnimatedDialog branch.
     */
    var canWithdraw = false

    private var coinState: CoinState? = null
    /**
     * Rebuilt from zero on every database emission and added to the coin count in onConfirmClick.
     */
    private var progress: Int = 0
    private var walletItem: WalletItem? = null

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {
        // The companion stores the nullable toJson() result via toString(), so with no item passed
        // this argument holds the text "null" rather than being absent.
        walletItem =
            toWithdrawItem(arguments?.getString(Strings.decode("", "")))
        coinState = itemFromJson(arguments?.getString(Strings.decode("", "")))

        binding.recyclerView.adapter = adapter
        val spacingPx =
            resources.getDimension(R.dimen.item_spacing).toInt()
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(3, spacingPx, spacingPx, false)
        )
        // Each launchWhenCreated collector lives in lifecycleScope, so collection stops when the
        // fragment is destroyed.
        lifecycleScope.launchWhenCreated {
            viewModel.cashItems.collect {
                adapter.submitList(it)
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.selectedValue.collect {
                adapter.selectItem(it)
            }
        }

        lifecycleScope.launchWhenCreated {
            // Each unclaimed entry whose amount is 30 adds 3000, so two such entries give progress
            // 6000; all other entries add nothing.
            WithdrawDatabaseHolder.dao
                .observeAll()
                .collect {
                    progress = 0
                    for (value in it) {
                        if (!value.isClaimed && value.amount == 30) {
                            progress += value.amount * 100
                        }
                    }
                }
        }


        binding.confirmButton.setOnClickListener(this::onConfirmClick)
        binding.cancelButton.setOnClickListener(this::onCancelClick)

        // Blink the two icons in turn
        lifecycleScope.launchWhenCreated {
            // Ends only when lifecycleScope is cancelled; each icon is shown for 250 ms out of
            // every 500.
            while (true) {
                delay(250)
                if (binding.iconA.isVisible) {
                    binding.iconA.isInvisible = true
                    binding.iconB.isVisible = true
                } else {
                    binding.iconA.isVisible = true
                    binding.iconB.isInvisible = true
                }
            }
        }

        // Scales and fades the content from 0.3 to 1 over 300 ms; the overshoot interpolator
        // briefly drives scale past 1 before it settles.
        ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener {
                onEntryAnimationUpdate(it)
            }
            interpolator = OvershootInterpolator()
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    scaleAnimator.start()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }.also { entry ->
            entry.start()
            // the animations end with the dialog's view (the entry first: its end starts the pulse)
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) listOf(entry, scaleAnimator).forEach { it.cancel() }
            })
        }
    }

    override fun onDrawFinished() {
        // Three outcomes: a withdrawable draw with a passed wallet item, a withdrawable draw that
        // must first create a database item, or a plain AnimatedDialog.
        if (coinState != null && canWithdraw) {
            if (walletItem != null) {
                // launchWhenResumed holds the 500 ms wait and the fragment transactions until the
                // dialog is resumed.
                lifecycleScope.launchWhenResumed {
                    delay(500L)
                    // The role test alone chooses between the ad dialog and the progress dialog;
                    // both get the same item.
                    if (currentRole == Strings.decode("", "")) {
                        WithdrawAdDialog.newInstance(walletItem!!)
                            .show(
                                requireActivity().supportFragmentManager,
                                Strings.decode("", "")
                            )
                    } else {
                        WithdrawProgressDialog.newInstance(walletItem!!)
                            .show(
                                requireActivity().supportFragmentManager,
                                Strings.decode("", "")
                            )
                    }

                    // Dismissed only after the next dialog's show call, so there is no gap between
                    // the two.
                    dismissAllowingStateLoss()
                }

            } else {
                // No passed item: a default item is built from coinState and inserted off the main
                // thread, then looked up again by the token.
                lifecycleScope.launch(Dispatchers.IO) {
                    coinState?.let {
                        WithdrawDatabaseHolder.dao.insert(
                            toDefaultWithdrawItem(it)
                        )

                    }

                    delay(500)
                    // A null token or no match leaves list null or empty, and the dialog then just
                    // dismisses with nothing shown after it.
                    val list = coinState?.additional?.token?.let {
                        WithdrawDatabaseHolder.dao
                            .findByFlag(it)
                    }
                    // Switches back to lifecycle-bound work so the dialogs are shown only while
                    // resumed; only the first matching row is used.
                    lifecycleScope.launchWhenResumed {
                        if (!list.isNullOrEmpty()) {
                            val originItem = list[0]
                            if (currentRole == Strings.decode("", "")) {
                                WithdrawAdDialog.newInstance(originItem)
                                    .show(
                                        requireActivity().supportFragmentManager,
                                        Strings.decode("", "")
                                    )
                            } else {
                                WithdrawProgressDialog.newInstance(originItem)
                                    .show(
                                        requireActivity().supportFragmentManager,
                                        Strings.decode("", "")
                                    )
                            }
                        }
                        dismissAllowingStateLoss()
                    }
                }
            }
        } else {
            // Used when coinState is null or canWithdraw is false.
            lifecycleScope.launchWhenResumed {
                delay(500L)
                AnimatedDialog().show(requireActivity().supportFragmentManager, Strings.decode("", ""))
                dismissAllowingStateLoss()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogWithdrawBinding {
        return DialogWithdrawBinding.inflate(inflater, container, false)
    }

    private fun applyPulseScale(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        binding.confirmButton.scaleX = value
        binding.confirmButton.scaleY = value
    }

    private fun onConfirmClick(view: View) {
        // Left disabled afterwards, so one dialog starts at most one draw.
        view.isEnabled = false
        scaleAnimator.cancel()
        binding.confirmButton.scaleX = 1f
        binding.confirmButton.scaleY = 1f
        val coin = coinState?.coin ?: 0
        val allCoin = (coin + progress)
        val adCount = WalletManager.adCountFlow.value
        // With coin 20, progress 3000 and an ad count of 3100, allCoin is 3020, which is within
        // the count, so canWithdraw is true.
        canWithdraw = allCoin <= adCount
        Loggers.AdLogger.log("${Strings.decode("", "")}$progress${Strings.decode("", "")}${WalletManager.adCountFlow.value}${Strings.decode("", "")}$canWithdraw")

        // The coin value counts only if the extra feature is enabled and the check passed;
        // otherwise the draw gets 0.
        val cashValue =
            if (coinState?.additional?.enabled == true && canWithdraw) coinState?.coin ?: 0 else 0
        ConfigManager.getSettings()
        // Equals cashValue divided by 100, truncated: 250 gives 2 and 99 gives 0.
        val cashScale = (cashValue * 100 / 10_000f).toInt()
        Loggers.AdLogger.log("${Strings.decode("", "")}$coinState${Strings.decode("", "")}$cashScale")
        ConfigManager.getSettings()
        viewModel.startDraw(cashScale, this)
        // The ad count is consumed after the draw starts, so canWithdraw above used the count from
        // before this draw.
        WalletManager.consumeAdCount()
        val record = TaskRecord("", 0)
        // Posts an empty TaskRecord under its class name as the event key, with 0 as the last
        // argument.
        ServiceLocator.get(EventBus::class.java).post(TaskRecord::class.java.name, record, 0L)
    }

    /**
     * Dismisses without a draw, so onDrawFinished is not reached from this path.
     */
    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onEntryAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        binding.contentView.scaleX = value
        binding.contentView.scaleY = value
        binding.contentView.alpha = value
    }

    override fun getEventName(): String = Strings.decode("", "")

    companion object {

        //true表示正在showAd
        private var showing: Boolean = false

        // While an ad is pending, showing stays true and further calls only log; both ad callbacks
        // reset it, so the next call can try again.
        fun show(
            fragmentManager: FragmentManager,
            fakeNoviceWalletItemData: WalletItem? = null
        ) {
            Loggers.AdLogger.log("${Strings.decode("", "")}$showing")
            if (!showing) {
                showing = true
                GlobalScope.launch {
                    Loggers.AdLogger.log("${Strings.decode("", "")}$showing")
                    Loggers.AdLogger.log("${Strings.decode("", "")}$showing")
                    WalletManager.showAd(object : AdListener {
                        override fun onSuccess() {
                            val coinState = WalletManager.currentCoinState()
                            // The withdraw path needs the feature enabled, some remaining count
                            // and an ad count at least equal to the coin value; otherwise the
                            // coin-state argument becomes the text "null".
                            val showWithdraw =
                                coinState?.additional?.enabled == true
                                        && coinState.remain > 0
                                        && WalletManager.adCountFlow.value >= coinState.coin
                            WithdrawDialog().apply {
                                arguments = Bundle().apply {
                                    putString(
                                        Strings.decode("", ""),
                                        (if (showWithdraw) WalletManager.currentCoinState() else null)
                                            ?.itemToJson().toString()
                                    )
                                    putString(
                                        Strings.decode("", ""),
                                        fakeNoviceWalletItemData?.let { walletItem ->
                                            walletItem.toJson()
                                        }.toString()
                                    )
                                }
                            }.show(
                                fragmentManager,
                                Strings.decode("", "")
                            )
                            // Reset only after the dialog's show call, so a new call cannot start
                            // another ad before this dialog is queued.
                            showing = false
                        }

                        // On failure no dialog is shown; the event is reported and the guard is
                        // cleared.
                        override fun onFailed() {
                            EventReporter.report("", "", AnalyticsEvents.FAILED)

                            showing = false
                            Loggers.AdLogger.log("${Strings.decode("", "")}$showing")
                        }
                    })
                }

            }
        }
    }
}
