/*
 * Runs the wallet screen: a three-column grid of withdraw items, a coin balance shown as coins
 * divided by the task reward rate, and a withdraw button that leads to a reward ad, a withdraw
 * dialog, a cash dialog or the confirmation routine, depending on the selected item and
 * WalletManager state. WalletManager.coinFlow keeps the balance text current, and every emission
 * of the wallet dao flow runs onDismissRoutine. EventBus subscriptions handle ResultInfo login
 * responses and refresh the list on TaskRecord events. A loading indicator is shown before a
 * reward ad and is hidden by disableReward when the ad loads, fails or an agreement choice is
 * made.
 */
package app.reward3

import ZenmeTix.StringUtils
import app.account.AgreementCallback
import app.account.UserSessionManager
import app.ads.AdManager
import app.ads.AdShowCallback
import app.adunit.AdFlyweight
import app.analytics.EventReporter
import app.stats.Analytics
import app.base.ActivityLauncher
import app.base.BaseActivity
import app.base.BaseViewModel
import app.base.GridSpacingItemDecoration
import app.anim.AnimationUtils
import app.reward.EventBus
import app.reward.ServiceLocator
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import app.reward3.WalletItemListener
import app.result.WxLoginManager
import app.reward3.databinding.ActivityWalletBinding
import app.sound.SoundPlayer
import app.window.WindowUtils
import com.b.w.mobile.ui.core.DialogLauncher
import app.ui.core.R
import app.ui.withdraw.WithdrawDialog as WithdrawDialogFragment
import app.checkin.LoginDialog
import app.result.ResultInfo
import app.reward3.LoadingDialogFragment as WithdrawConfirmDialog
import app.util2.AppSettings
import app.util2.ViewUtils
import app.webview.BrowserActivity
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.binioter.guideview.GuideBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the adapter's WithdrawListener through onItemWithdraw and as the AgreementCallback whose
 * accept and reject both hide loading.
 */
class WalletActivity :
    BaseActivity(),
    WithdrawListener, AgreementCallback {

    private var appWidgetManager: AppWidgetManager? = null

    /**
     * Lazily built on first access in initView, with this activity passed for both constructor
     * parameters.
     */
    private val adapter: WalletListAdapter by lazy { WalletListAdapter(this, this) }
    /**
     * Three spans, matching the span count given to GridSpacingItemDecoration; showGuide reads the
     * views at positions 0 to 3 from this manager.
     */
    private val layoutManager by lazy { GridLayoutManager(this, 3) }

    override val binding: ActivityWalletBinding by lazy {
        ActivityWalletBinding.inflate(
            layoutInflater
        )
    }
    override val viewModel by viewModels<BaseViewModel>()

    override fun pageName(): String = StringUtils.process("", "")

    override fun initView() {
        WindowUtils.setStatusBarTransparent(this, true)
        // Zero dim and a MATCH_PARENT layout make the window fill the screen without darkening
        // what lies behind it.
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lifecycleScope.launch {
            with(binding) {
                // Nothing is collected when layout is null; otherwise the guide is shown only on a
                // focus gain while WalletManager.shouldShowGuide() returns true.
                layout?.let { ViewUtils.flowWindowFocus(it) }?.collect { hasFocus ->
                    if (!hasFocus || !WalletManager.shouldShowGuide()) {
                        return@collect
                    }
                    showGuide()
                }
            }
        }

        appWidgetManager = AppWidgetManager.getInstance(this)

        // Preloads ad slot 2000, the slot later used by the withdraw button and by the confirm
        // dialog's launcher.
        AdManager.getInstance().preloadAd(2000)

        binding.closeButton.setOnClickListener {
            BrowserActivity.start(this@WalletActivity, StringUtils.process("", ""))
        }
        binding.backButton.setOnClickListener {
            finish()
        }

        AnimationUtils.createSpinAnimator(binding.withdrawButton).start()


        // Login responses arrive on the main dispatcher while the activity is at least CREATED;
        // for the matching user role, accepting or rejecting the agreement hides loading,
        // otherwise no callback is passed.
        ServiceLocator.get(EventBus::class.java).submit(this, ResultInfo::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { data: ResultInfo ->

            if (DialogLauncher.getUserRole() == StringUtils.process("","")) {
                WxLoginManager.handleLoginResponse(this@WalletActivity, data, object : AgreementCallback {

                    override fun onAccept() {
                        disableReward()
                    }
                    override fun onReject() {
                        disableReward()
                    }
                    override fun onTermsClick() {}
                    override fun onPolicyClick() {}
                })
            } else {
                WxLoginManager.handleLoginResponse(this@WalletActivity, data, null)
            }
        }


        // Each coin emission is handed to scheduleCoins, which defers the text update until the
        // activity is resumed.
        lifecycleScope.launchWhenCreated {
            WalletManager.coinFlow.collect { coins ->
                scheduleCoins(coins)
            }
        }

        // Sets the balance at once from the current value, before the collector runs; for example
        // 5000 coins with a reward rate of 10000 shows "0.5".
        val test0 = WalletManager.coinFlow.value.toFloat()
        val test1 = TaskManager.instance.rewardRate
        binding.coinCount.text= (test0 / test1).toString()


        lifecycleScope.launchWhenCreated {
            // The emitted value is ignored; each dao emission triggers the confirmation or login
            // flow.
            WalletDatabaseProvider.dao.flow().collect { _ ->
                onDismissRoutine()
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        val spacing = resources.getDimension(R.dimen.spacing).toInt()
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                spacing,
                spacing,
                false
            )
        )
        // Does nothing when selectedIndex is past the end of items. For an item that is neither
        // first-reward nor free, enough coins plus a non-null extra leads to onDismissRoutine;
        // otherwise loading is shown and an ad in slot 2000 is requested, with loading hidden
        // whether it loads or fails.
        binding.withdrawButton.setOnClickListener {
            if (adapter.selectedIndex < adapter.items.size) {
                if (!adapter.items[adapter.selectedIndex].isFirstReward
                    && !adapter.items[adapter.selectedIndex].isFree) {
                    if (WalletManager.coinFlow.value >= adapter.items[adapter.selectedIndex].requiredCount
                        && adapter.items[adapter.selectedIndex].extra != null) {
                        onDismissRoutine()
                    } else {
                        showLoading()
                        AdManager.getInstance().showAd(2000, callback = object : AdShowCallback {
                            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                disableReward()
                                adFlyweight.show(this@WalletActivity, binding.layout) { }
                            }

                            override fun onAdFailed() {
                                disableReward()
                            }
                        }, scope = lifecycleScope)
                    }
                } else {
                    // After five or more withdrawals, a qualifying coin state goes straight to
                    // confirmation and any other state opens the withdraw dialog; below five the
                    // cash dialog opens instead.
                    if (WalletManager.withdrawCount() >= 5) {
                        // Withdraw directly when the current coin state already qualifies
                        val state = WalletManager.coinState()
                        // Qualifying means progress at or above the state's threshold, a positive
                        // amount and an enabled setting; for example threshold 100, progress 120,
                        // amount 3 and enabled passes.
                        if (state != null && WalletManager.progressFlow.value >= state.threshold
                            && (WalletManager.coinState()?.amount ?: 0) > 0
                            && WalletManager.coinState()?.setting?.enabled == true) {
                            onDismissRoutine()
                            return@setOnClickListener
                        }
                        WithdrawDialogFragment.show(supportFragmentManager,
                            adapter.items[adapter.selectedIndex])
                    } else {
                        showCoinDialog()
                    }
                }
            }
        }
        // Only when auto pay is off, waits one second and then runs the slot 1020 ad, which makes
        // layout visible once shown.
        lifecycleScope.launch {
            if (!WalletManager.isAutoPayEnabled()) {
                delay(1000)
                setWalletDialogVisible(true)
            }
        }

        // A TaskRecord event while at least STARTED redraws every row of the list.
        ServiceLocator.get(EventBus::class.java).submit(this, TaskRecord::class.java.name,
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { _: TaskRecord ->
            lifecycleScope.launch { adapter.notifyDataSetChanged() }
        }

    }

    /**
     * emptyText is hidden only when the balance covers requiredCount and extra is non-null; for
     * example 300 coins against 500 required keeps it visible, as does a null extra.
     */
    override fun onItemWithdraw(withdrawItemData: WalletItem) {
        if (WalletManager.coinFlow.value >= withdrawItemData.requiredCount) {
            if (withdrawItemData.extra != null) {
                ViewUtils.setInvisible(binding.emptyText)
            } else {
                ViewUtils.setVisible(binding.emptyText)
            }
        } else {
            ViewUtils.setVisible(binding.emptyText)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Visibility changes only after the slot 1020 ad has loaded and finished showing; if the ad
     * fails, layout stays as it was. The slot is preloaded again before each show.
     */
    private fun setWalletDialogVisible(visible: Boolean) {
        AdManager.getInstance().showAd(1020, callback = object : AdShowCallback {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                AdManager.getInstance().preloadAd(1020)
                adFlyweight.show(this@WalletActivity, binding.layout) {
                    binding.layout.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }

            override fun onAdFailed() {}
        }, scope = lifecycleScope)
    }

    override fun onAccept() {
        disableReward()
    }

    override fun onReject() {
        disableReward()
        // Rejecting also sends a UI event, which accepting does not.
        EventReporter.sendUiEvent("", "", AppSettings)
    }

    override fun onTermsClick() {

    }

    override fun onPolicyClick() {

    }

    private fun disableReward() = hideLoading()

    /**
     * Each call launches its own coroutine that waits until RESUMED, so updates made while paused
     * are applied on return.
     */
    private fun scheduleCoins(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            binding.coinCount.text =
                (coinNum.toFloat() / TaskManager.instance.rewardRate).toString()
        }
    }

    private fun showCoinDialog() {
        val dialog = DialogLauncher.createCashDialog()
        val bundle = Bundle()
        // When coinState() is null the safe call yields null and toString() puts the text "null"
        // into the bundle.
        val coinStr =  WalletManager.coinState()?.itemToJson().toString()
        bundle.putString(StringUtils.process("",""), coinStr);
        dialog.setArguments(bundle)
        dialog.setOnDialogDismissListener(object : WithdrawDialogListener {
            // Repeats the button's qualifying check against the current coin state; if it fails,
            // the withdraw dialog opens in this dialog's child fragment manager for the selected
            // item.
            override fun onWalletItem(walletItemData: CoinState?) {
                val state = WalletManager.coinState()
                if (state != null && WalletManager.progressFlow.value >= state.threshold
                    && (WalletManager.coinState()?.amount ?: 0) > 0
                    && WalletManager.coinState()?.setting?.enabled == true) {
                    onDismissRoutine()
                    return
                }
                WithdrawDialogFragment.show(dialog.childFragmentManager,
                    adapter.items[adapter.selectedIndex])
            }
        })
        dialog.setOnEmpowerListener(object : ActivityLauncher {
            override fun launch(activity: FragmentActivity) {
                // With fewer than five withdrawals, runs the slot 1020 ad and then hides layout.
                if (WalletManager.withdrawCount() < 5) {
                    setWalletDialogVisible(false)
                }
            }
        })
        dialog.show(getSupportFragmentManager(), StringUtils.process("",""));
    }

    /**
     * findViewByPosition returns null for positions not laid out, so fewer than four views may be
     * highlighted. Alpha 216 sets the overlay opacity, and auto-dismiss is off, so the components
     * must close the guide; its dismissal opens the cash dialog.
     */
    private fun showGuide() {
        SoundPlayer.play(R.raw.guide_sound)
        // Highlights the first four wallet items
        val guide = GuideBuilder()
            .setTargetView(
                layoutManager.findViewByPosition(0), layoutManager.findViewByPosition(1),
                layoutManager.findViewByPosition(2), layoutManager.findViewByPosition(3)
            )
            .setAlpha(216)
            .setHighTargetPadding(20)
            .setAutoDismiss(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}

                override fun onDismiss() {
                    showCoinDialog()
                }
            })
            .addComponent(FirstGuideComponent())
            .addComponent(SecondGuideComponent())
            .createGuide()
        guide?.show(this)
        // Marked right after show is called, not when the guide is dismissed.
        WalletManager.markGuideShown()
    }

    /**
     * Tracks the show first. A logged-in user gets a toast and a confirm dialog whose launcher
     * tracks a click and shows the slot 2000 ad, and that slot is preloaded again. Otherwise a
     * login dialog opens that only dismisses itself on confirm.
     */
    private fun onDismissRoutine() {
        Analytics.trackShow(StringUtils.process("", ""))
        if (UserSessionManager.isLoggedIn) {
            showToast(StringUtils.process("", ""))
            val launcher = object : ActivityLauncher {
                override fun launch(activity: FragmentActivity) {
                    Analytics.trackClick(StringUtils.process("", ""))
                    AdManager.getInstance().showAd(2000, callback = object : AdShowCallback {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            adFlyweight.show(this@WalletActivity, binding.layout) { }
                        }

                        override fun onAdFailed() {}
                    }, scope = lifecycleScope)
                }
            }
            val dialog = WithdrawConfirmDialog.newInstance()
            dialog.launcher = launcher
            dialog.show(getSupportFragmentManager(), StringUtils.process("", ""))
            AdManager.getInstance().preloadAd(2000)
        } else {
            val dialog = LoginDialog()
            dialog.setOnConfirmListener { dialog.dismiss() }
            dialog.show(getSupportFragmentManager(), StringUtils.process("", ""))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts a StatusTag with zero delay, then runs the slot 1020 ad path that hides layout.
        ServiceLocator.get(EventBus::class.java).trackNothing(StatusTag::class.java.name, StatusTag(""), 0L)
        setWalletDialogVisible(false)
    }

}
