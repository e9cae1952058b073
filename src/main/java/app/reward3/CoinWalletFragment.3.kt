/*
 * Runs the coin wallet screen as a dialog fragment: it shows the coin balance from
 * WalletManager.rateFlow, a grid of withdrawable items from the wallet database, and an hourly
 * progress bar. initViews wires everything once: click listeners, event-bus handlers for login,
 * task and wallet events, and flow collectors that keep the balance text current. Pressing collect
 * takes one of several paths, chosen by the selected item, guide state, ad-watch count and account
 * binding. Most paths end in showRewardFlow, showWithdrawDialog or an AdLoader request whose
 * callbacks call back into the fragment, while WalletManager holds the shared flags these paths
 * read and clear.
 */
package app.reward3

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.AgreementCallback
import app.account.UserSessionManager
import app.adcore.AdFlyweight
import adbase.AdEventListener
import app.ads.AdLoadListener
import app.ads.AdLoader
import app.analytics.EventReporter
import app.base.ActivityLauncher
import app.base.BaseActivity
import app.base.BaseBindingDialogFragment
import app.base.GridSpacingItemDecoration
import app.databinding.FragmentCoinWalletBinding
import app.event.WalletEvent
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.util2.AnalyticsEvents as ReportLevel
import app.util2.setInvisible
import app.util2.setVisible
import app.util2.windowFocusFlow
import app.loading.RotatingLoadingDialog
import app.report.ErrorReporter
import app.result.LoginResult
import app.result.WxLoginManager
import app.reward2.TaskRecord
import app.reward.task.TaskManager
import app.sound.SoundPlayer
import app.strings.StringDecoder
import app.webview.BrowserActivity
import app.ui.withdraw.WithdrawDialog as WithdrawConfirmDialog
import app.reward3.RewardDialog as WithdrawDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.userRole
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinWalletFragment : BaseBindingDialogFragment<FragmentCoinWalletBinding>(),
    WithdrawListener, AgreementCallback {

    /**
     * Set in initViews; requestPinWidget reads it only to check whether pinning is supported.
     */
    private var appWidgetManager: AppWidgetManager? = null

    /**
     * Lazy, so it is created the first time it is needed; loadRewardAd's failure path dismisses
     * it.
     */
    val loadingDialog: RotatingLoadingDialog by lazy {
        RotatingLoadingDialog()
    }

    /**
     * Lazy because requireActivity() needs the fragment to be attached; the first access is in
     * initViews when it is set on rvWallet.
     */
    val adapter by lazy {
        WalletV2Adapter(requireActivity(), this)
    }

    override fun onAccept() {
        notifyHostDialogDismissed()
    }

    /**
     * Notifies the host first, as onAccept does, then reports the rejection as an error event.
     */
    override fun onReject() {
        notifyHostDialogDismissed()
        ErrorReporter.trackError("", "", ReportLevel.DEFAULT)
    }

    override fun onTermsClick() {
    }

    override fun onPolicyClick() {
    }

    fun getPlacementId(): String {
        return StringDecoder.decode("", "")
    }

    fun getRewardRatio(): Float {
        return 0f
    }


    /**
     * Returns -1, the same value the collect handler treats as "no item selected".
     */
    fun getDefaultIndex(): Int {
        return -1
    }

    /**
     * Switches the header between an "enough coins" and a "not enough" state by comparing the
     * balance with the item's adCost. An item without coinInfo always gets the second state.
     * Example: adCost 500 and balance 320 give a shortfall of (500 - 320) / 100f = 1.8, appended
     * to the decoded prefix.
     */
    override fun onItemWithdraw(withdrawItemData: WalletItem) {
        if (WalletManager.rateFlow.value >= withdrawItemData.adCost && withdrawItemData.coinInfo != null) {
            binding.ivCoin.setImageResource(R.drawable.ic_coin_enough)
            binding.tvProgress.text = StringDecoder.decode("", "")
            binding.tvProgress.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        } else {
            binding.ivCoin.setImageResource(R.drawable.ic_coin_not_enough)
            binding.tvProgress.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            binding.tvProgress.text = StringDecoder.decode("", "").plus((withdrawItemData.adCost - WalletManager.rateFlow.value) / 100f).plus("")
        }

        // Redraws the whole grid so the adapter can restyle the selected and unselected items.
        adapter.notifyDataSetChanged()
        binding.progressBar.setVisible()
        binding.btnCollect.setImageResource(R.drawable.bg_collect_button)
    }

    fun getCurrentIndex(): Int {
        return -1
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCoinWalletBinding {
        return FragmentCoinWalletBinding.inflate(inflater, container, false)
    }

    /**
     * Called once to wire the screen; every listener and collector below is tied to this
     * fragment's lifecycleScope or lifecycle.
     */
    override fun initViews() {
        appWidgetManager = AppWidgetManager.getInstance(requireActivity())
        lifecycleScope.launch {
            // flAd is nullable in the binding, so the safe calls skip the collection when the
            // container is absent.
            binding.flAd?.windowFocusFlow()?.collect { }
        }


        // Preloads the same id that the collect button, the reward flow and loadWithdrawAd later
        // pass to loadAd.
        AdLoader.instance.preloadAd(2000)
        binding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.btnHelp.setOnClickListener {
            BrowserActivity.start(requireActivity(), StringDecoder.decode("", ""))
        }

        binding.btnWallet.setOnClickListener {
            startActivity(Intent(requireActivity(), WithdrawalRecordActivity::class.java))
        }

        // Login results go to WxLoginManager with this fragment as the AgreementCallback, whose
        // onAccept and onReject appear above.
        ServiceLocator.get(EventBus::class.java).register(this, LoginResult::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { event: LoginResult ->
            WxLoginManager.handleLogin(requireActivity() as BaseActivity, event, this)
        }


        // Each balance emission starts animateCount, which defers the text update until the
        // fragment is resumed.
        lifecycleScope.launchWhenCreated {
            WalletManager.rateFlow.collect {
                animateCount(it)
            }
        }

        // Fills the balance at once, because the collector above writes nothing until resume.
        // Example: a balance of 1500 with rewardRate 100 shows "15.0".
        binding.tvCoinCount.text = (WalletManager.rateFlow.value.toFloat() / TaskManager.config.rewardRate).toString()
        lifecycleScope.launchWhenCreated {
            WalletDatabaseProvider.dao.flow().collect(ListCollector(this@CoinWalletFragment))
        }

        binding.rvWallet.adapter = adapter
        val spacing = resources.getDimension(R.dimen.wallet_item_spacing).toInt()
        binding.rvWallet.addItemDecoration(GridSpacingItemDecoration(2, spacing, spacing, false))
        // Branch order matters: a missing selection is reported first, then the one-time guide,
        // then a bounds check on selectedPosition before items is indexed.
        binding.btnCollect.setOnClickListener {
            // -1 means no wallet item is selected yet
            if (adapter.selectedPosition != -1) {
                // The guide is marked shown right after it is displayed, so later presses skip
                // this branch even if the user cancels it.
                if (WalletManager.shouldShowGuide()) {
                    SoundPlayer.play(R.raw.withdraw_guide)
                    val empowerFragment = EmpowerFragment()
                    empowerFragment.setOnclickEmpowerListener(object : EmpowerFragment.EmpowerListener {
                        override fun onEmpower() {
                            empowerFragment.dismissAllowingStateLoss()
                            loadRewardAd(true)
                        }

                        override fun cancel() {
                            empowerFragment.dismissAllowingStateLoss()
                        }
                    })
                    empowerFragment.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                    WalletManager.markGuideShown()
                } else if (adapter.selectedPosition < adapter.items.size) {
                    val item = adapter.items[adapter.selectedPosition]
                    // Ordinary items withdraw once the balance covers adCost. Otherwise a loading
                    // dialog is shown and an ad is requested, with the result passed to
                    // AdLoadCallback.
                    if (!item.isLimited && !item.isExclusive) {
                        if (WalletManager.rateFlow.value >= item.adCost && item.coinInfo != null) {
                            showRewardFlow()
                        } else {
                            showLoading()
                            AdLoader.instance.loadAd(2000, loadListener = AdLoadCallback(this@CoinWalletFragment), lifecycleScope = lifecycleScope)
                        }
                    } else {
                        // Limited or exclusive items need at least 5 watched ads. Below that the
                        // withdraw dialog is shown instead.
                        if (WalletManager.getAdWatchCount() >= 5) {
                            // withdraw directly when the wallet is ready and the account is bound
                            if (WalletManager.getWalletInfo()?.let { WalletManager.progressFlow.value >= it.threshold } == true
                                && (WalletManager.getWalletInfo()?.amount ?: 0) > 0
                                && WalletManager.getWalletInfo()?.account?.isBound == true
                            ) {
                                // The early return skips the confirm dialog when the threshold,
                                // amount and bound-account checks all pass.
                                showRewardFlow()
                                return@setOnClickListener
                            }
                            WithdrawConfirmDialog.show(requireActivity().supportFragmentManager, item)
                        } else {
                            showWithdrawDialog()
                        }
                    }
                }
            } else {
                ErrorReporter.trackError("", "", ReportLevel.DEFAULT)
            }

        }


        // The adPlaying flag is cleared after the dialog is shown, so a later initViews does not
        // show it again. Otherwise a non-withdraw reward ad is loaded after a 2 s delay.
        if (WalletManager.adPlaying){
            showWithdrawDialog()
            WalletManager.adPlaying = false
        }else{
            lifecycleScope.launch {
                delay(2000)
                loadRewardAd(false)
            }
        }

        updateProgressBar()

        // Both handlers are registered with Lifecycle.State.STARTED. A WalletEvent starts the
        // reward flow whatever its contents.
        ServiceLocator.get(EventBus::class.java).register(this, TaskRecord::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { record: TaskRecord ->
            lifecycleScope.launch { onTaskCompleted(record) }
        }

        ServiceLocator.get(EventBus::class.java).register(this, WalletEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { _: WalletEvent ->
            lifecycleScope.launch {
                showRewardFlow()
            }
        }
    }


    /**
     * Asks the launcher to pin a CoinWidgetProvider widget, and calls
     * WalletManager.enableDebugMode, only when the stored manager reports that pinning is
     * supported.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun requestPinWidget() {
        val myWidget = ComponentName(requireActivity(), CoinWidgetProvider::class.java)
        if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
            val appWidgetManager = AppWidgetManager.getInstance(requireActivity())
            appWidgetManager.requestPinAppWidget(myWidget, null, null)
            WalletManager.enableDebugMode()
        }
    }


    /**
     * Every call launches its own coroutine that waits until the fragment is resumed, so several
     * queued values are applied in launch order.
     */
    private fun animateCount(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            binding.tvCoinCount.text = (coinNum.toFloat() / TaskManager.config.rewardRate).toString()
        }
    }

    /**
     * Shows today's count on a bar with a maximum of 7. For example, a dailyEcpmCount of 3 fills
     * 3/7 and the label reads "3". When the wallet is disabled the container is hidden but still
     * takes up layout space.
     */
    private fun updateProgressBar() {
        if (WalletManager.isWalletEnabled()) {
            binding.progressContainer.setVisible()
            binding.progressBarHourly.max = 7
            val user = UserSessionManager
            binding.progressBarHourly.progress = user.dailyEcpmCount
            binding.tvHourly.text = user.dailyEcpmCount.toString()

            binding.btnClaim.setOnClickListener {
                // The claim request runs in the process-wide lifecycle scope rather than the
                // fragment's lifecycleScope.
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    loadWithdrawAd()
                }

            }
        } else {
            binding.progressContainer.setInvisible()
        }
    }

    /**
     * The sound plays only while auto-pay is enabled, and auto-pay is switched off right away, so
     * it plays at most once until it is enabled again.
     */
    fun showWithdrawDialog() {
        if (WalletManager.isAutoPayEnabled()) {
            SoundPlayer.play(R.raw.withdraw_sound)
            WalletManager.disableAutoPay()
        }

        val withdrawDialog = WithdrawDialog()
        val bundle = Bundle()
        bundle.putString(StringDecoder.decode("", ""), WalletManager.getWalletInfo()?.itemToJson().toString())
        withdrawDialog.arguments = bundle
        withdrawDialog.walletItemListener = object : WalletItemListener {
            // Repeats the collect button's three wallet checks. When they fail, the confirm dialog
            // opens in withdrawDialog's child manager for the selected item, or for item 0 when
            // nothing is selected.
            override fun onWalletItem(walletItemData: CoinState?) {
                if (WalletManager.getWalletInfo()?.let { WalletManager.progressFlow.value >= it.threshold } == true
                    && (WalletManager.getWalletInfo()?.amount ?: 0) > 0
                    && WalletManager.getWalletInfo()?.account?.isBound == true
                ) {
                    showRewardFlow()
                    return
                }
                WithdrawConfirmDialog.show(
                    withdrawDialog.childFragmentManager,
                    adapter.items[if (adapter.selectedPosition != -1) adapter.selectedPosition else 0]
                )
            }
        }
        // The launcher closes this dialog before requesting the withdraw reward ad.
        withdrawDialog.activityLauncher = ActivityLauncher {
            withdrawDialog.dismissAllowingStateLoss()
            loadRewardAd(true)
        }
        withdrawDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))

    }


    /**
     * Reports the event, shows loading, then plays the ad in flAd. A reward re-runs
     * updateProgressBar so the bar shows the new dailyEcpmCount.
     */
    fun loadWithdrawAd() {
        EventReporter.trackEvent(StringDecoder.decode("", ""))
        showLoading()
        AdLoader.instance.loadAd(2000, loadListener = object : AdLoadListener {
            override fun onLoaded(adFlyweight: AdFlyweight) {
                val showActivity = requireActivity() ?: return
                hideLoading()
                val container = binding.flAd

                adFlyweight.show2(showActivity, container, object : AdEventListener {
                    override fun onReward() {
                        updateProgressBar()
                    }
                })

            }

            // Loading is hidden on failure too, so the dialog never stays on screen.
            override fun onAdFailed() {
                hideLoading()
                ErrorReporter.trackError("", "", ReportLevel.DEFAULT)
            }

        }, lifecycleScope = lifecycleScope)

    }

    /**
     * Placement 1020 is the default. For a matching user role, 1022 is used only while the reward
     * flag is on, and the flag is cleared for that role on every call. For example, the first call
     * uses 1022 and the next uses 1020 unless the flag is set again.
     */
    private fun loadRewardAd(withdraw: Boolean) {
        var placementId = 1020

        if (userRole() == StringDecoder.decode("", "")) {
            if (WalletManager.isRewardEnabled()) {
                placementId = 1022
            }
            WalletManager.disableReward()
        }

        AdLoader.instance.loadAd(placementId, loadListener = object : AdLoadListener {
            override fun onLoaded(adFlyweight: AdFlyweight) {
                // After a load, 1020 is preloaded again for the next request.
                AdLoader.instance.preloadAd(1020)
                val activity = requireActivity()
                val container = binding.flAd
                adFlyweight.show2(activity, container, BottomRewardAdListener(this@CoinWalletFragment, withdraw))

            }

            override fun onAdFailed() {
                loadingDialog.dismissAllowingStateLoss()
            }

        }, lifecycleScope = lifecycleScope)
    }

    /**
     * Logged-in users see a hint and a loading dialog whose launcher loads and shows the withdraw
     * ad. Users who are not logged in get the empower dialog instead.
     */
    private fun showRewardFlow() {
        EventReporter.trackEvent(StringDecoder.decode("", ""))
        if (UserSessionManager.isLoggedIn) {
            showHint(StringDecoder.decode("", ""))
            val launcher = ActivityLauncher { fragmentActivity ->
                EventReporter.reportEvent(StringDecoder.decode("", ""))
                AdLoader.instance.loadAd(2000, loadListener = object : AdLoadListener {
                    override fun onLoaded(adFlyweight: AdFlyweight) {
                        adFlyweight.show2(requireActivity(), binding.flAd, WithdrawAdListener(this@CoinWalletFragment))
                    }

                    override fun onAdFailed() {
                    }
                }, lifecycleScope = lifecycleScope)
            }
            val loadingDialogFragment = LoadingDialogFragment.newInstance()
            loadingDialogFragment.launcher = launcher
            loadingDialogFragment.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            // Preloads the same id the launcher requests, while the loading dialog is still on
            // screen.
            AdLoader.instance.preloadAd(2000)
        } else {
            val empowerFragment = EmpowerFragment()
            empowerFragment.setOnclickEmpowerListener(DialogCallback(empowerFragment))


            empowerFragment.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

}

/* The fragment's own steps under the names that its parts (BottomRewardAdListener, CompletionLambda) call. */
fun showWithdrawSheetOf(fragment: WalletFragment) = fragment.showWithdrawDialog()
/**
 * Forwards coinNum unchanged to showCoinDialog on this fragment.
 */
fun CoinWalletFragment.rewardCoinsOf(coinNum: Int) = showCoinDialog(coinNum)
