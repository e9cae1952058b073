/*
 * Runs a coin wallet screen: a balance derived from coins and the task manager's reward rate, a
 * two-column grid of withdrawal items, a progress bar shown for one user role, and a native ad
 * slot. initViews wires the buttons, subscribes to login and coin-reward events on the event bus,
 * collects WalletManager.coinFlow and the withdrawal DAO stream, and schedules the first ad load.
 * The collect button goes through onCollectClick, which picks an empower dialog, a withdraw
 * dialog, the wallet dialog, an ad request or showInterstitialAd from the selected item and
 * WalletManager counters. The lazy dialog field is shown before the first ad load and dismissed
 * from loadNativeAd's callbacks.
 */
package app.reward3

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.AgreementCallback
import app.account.UserSessionManager
import app.adcore.AdFlyweight
import app.ads.AdLoadListener
import app.ads.AdLoader
import app.analytics.EventReporter
import app.base.ActivityLauncher
import app.base.BaseBindingActivity
import app.base.GridSpacingItemDecoration
import app.base.ScopeHelper
import app.coin.CoinRewardEvent
import app.databinding.ActivityCoinBinding
import app.launch.SplashViewModel
import app.loading.RotatingLoadingDialog
import app.result.LoginResultEvent
import app.result.WxLoginManager
import app.reward.EventBus
import app.reward.EventBusProvider
import app.reward.task.TaskManager
import app.reward3.StatusTag as TaskRecord
import app.reward3.LoadingDialogFragment as WatchAdDialog
import app.sound.SoundPlayer
import app.strings.StringDecoder
import app.tracking.Tracker
import app.util2.AnalyticsEvents
import app.util2.gone
import app.util2.visible
import app.webview.BrowserActivity
import app.window.WindowUtils
import app.ui.withdraw.WithdrawDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.DialogLauncher as UiCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as the host the adapter reports item clicks to (onItemWithdraw) and as the agreement
 * callback handed to WxLoginManager for one user role.
 */
class CoinWithdrawActivity : BaseBindingActivity<ActivityCoinBinding>(), WalletGridHost, AgreementCallback {

    override val viewModel by viewModels<SplashViewModel>()

    /**
     * Synchronized lazy inflation guarantees a single binding instance even if first touched from
     * two threads at once.
     */
    override val binding: ActivityCoinBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityCoinBinding.inflate(layoutInflater)
    }

    /**
     * Created on first use; initViews attaches it to the recycler view, and onCollectClick and the
     * dialogs read its items and selectedPosition.
     */
    override val adapter: WalletV2Adapter2 by lazy {
        WalletV2Adapter2(this, this)
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onWithdrawClick(view: View) {
        BrowserActivity.start(this, StringDecoder.decode("", ""))
    }

    fun onHistoryClick(view: View) {
        startActivity(Intent(this, WithdrawalRecordActivity::class.java))
    }

    fun onRefreshClick(view: View) {
        val owner = ProcessLifecycleOwner.get()
        // The scope is tied to ProcessLifecycleOwner rather than this activity, so the job is not
        // cancelled when the screen closes; the level is read on IO and the views are updated back
        // on Main.
        ScopeHelper.lifecycleScopeOf("", "", owner, owner).launch(Dispatchers.IO) {
            val level = UserSessionManager.ecpmLevel
            withContext(Dispatchers.Main) {
                binding.progressBar1.progress = level
                binding.tvCount.text = level.toString()
            }
        }
    }

    /**
     * Assigned in initViews; requestPinWidget treats null as unsupported.
     */
    var appWidgetManager: AppWidgetManager? = null

    override fun initViews() {
        WindowUtils.setImmersive(this, true)
        // Push the back button below the status bar
        val params = binding.btnBack.layoutParams as ConstraintLayout.LayoutParams
        // Immersive mode draws under the status bar, so the top margin adds its height to the page
        // margin, e.g. 16 px plus a 24 px bar gives 40 px.
        val topMargin = (resources.getDimension(R.dimen.page_margin) + WindowUtils.statusBarHeight(this)).toInt()
        params.setMargins(resources.getDimension(R.dimen.page_margin).toInt(), topMargin, 0, 0)
        appWidgetManager = AppWidgetManager.getInstance(this)

        // Warms ad slot 2000, the same slot requested later by onCollectClick and
        // showInterstitialAd.
        AdLoader.getInstance().preload(2000)

        binding.btnBack.setOnClickListener {
            onBackClick(it)
        }
        binding.btnWithdraw.setOnClickListener {
            onWithdrawClick(it)
        }
        binding.btnHistory.setOnClickListener {
            onHistoryClick(it)
        }

        // For the matching role the bar runs 0 to 7; an ecpmLevel of 3 shows three sevenths filled
        // and the label 3. Other roles hide the whole block.
        if (UiCore.getUserRole() == StringDecoder.decode("", "")) {
            binding.layoutAd.visible()
            binding.progressBar1.apply {
                max = 7
                progress = UserSessionManager.ecpmLevel
            }
            binding.tvCount.text = UserSessionManager.ecpmLevel.toString()
            binding.btnCollect.setOnClickListener {
                onRefreshClick(it)
            }
        } else {
            binding.layoutAd.gone()
        }

        val eventBus = EventBusProvider.get(EventBus::class.java)
        // Passing this as the agreement callback makes onAccept and onReject end the loading
        // state; the other role passes null.
        eventBus.observe(
            this,
            LoginResultEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LoginResultEvent ->
            if (UiCore.getUserRole() == StringDecoder.decode("", "")) {
                WxLoginManager.handleLogin(this, event, this)
            } else {
                WxLoginManager.handleLogin(this, event, null)
            }
        }

        lifecycleScope.launchWhenCreated {
            // Each emission is divided by rewardRate as a float, e.g. 5000 coins at a rate of
            // 10000 shows 0.5.
            WalletManager.coinFlow.collect { coin ->
                binding.tvAmount.text = (coin.toFloat() / TaskManager.instance.rewardRate).toString()
            }
        }
        // Sets the label immediately so it is filled before the collector's first emission.
        binding.tvAmount.text =
            (WalletManager.coinFlow.value.toFloat() / TaskManager.instance.rewardRate).toString()
        lifecycleScope.launchWhenCreated {
            // Every DAO emission goes to SortedItemsCollector bound to this activity.
            WithdrawDatabaseHolder.dao.observeAll().collect(SortedItemsCollector(this@CoinWithdrawActivity))
        }
        binding.recyclerView.adapter = adapter
        val spacingDp = resources.getDimension(R.dimen.grid_spacing).toInt()
        // Two columns, with the grid_spacing dimension passed for both spacing arguments.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, spacingDp, spacingDp, false))
        binding.btnCollectAll.setOnClickListener {
            onCollectClick(it)
        }

        // Load the feed ad, showing the loading dialog first on the first visit
        lifecycleScope.launch {
            // Later visits wait 1 s and load with closeLoading true; first visits either show the
            // dialog, wait 1 s and load with true so the ad callback dismisses it, or wait 2 s and
            // load with false for the matching role. firstRun is cleared only after the delay, so
            // leaving during it keeps the first-visit path.
            if (!WalletManager.firstRun) {
                delay(1000L)
                loadNativeAd(true)
            } else {
                if (UiCore.getUserRole() != StringDecoder.decode("", "")) {
                    dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                    delay(1000L)
                    loadNativeAd(true)
                } else {
                    delay(2000L)
                    loadNativeAd(false)
                }
                WalletManager.firstRun = false
            }
        }

        // Only delivered once the activity is at least STARTED; each event launches a balance
        // refresh.
        eventBus.observe(
            this,
            CoinRewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: CoinRewardEvent ->
            lifecycleScope.launch {
                showCoinsAnimation(event.coinNum)
            }
        }
    }

    override fun loadData() {}

    override fun screenTitle(): String = StringDecoder.decode("", "")

    /**
     * Accept and reject both close the loading dialog; reject also reports an analytics event.
     */
    override fun onAccept() {
        hideLoading()
    }

    override fun onTermsClick() {

    }

    override fun onPolicyClick() {}

    override fun onReject() {
        hideLoading()
        EventReporter.trackEvent("", "", AnalyticsEvents)
    }

    /**
     * The tip hides only when the balance covers adCost and the item has an action, e.g. 300 coins
     * against an adCost of 500 shows it; the whole grid is then redrawn.
     */
    override fun onItemWithdraw(withdrawItemData: WalletItem) {
        if (WalletManager.coinFlow.value >= withdrawItemData.adCost && withdrawItemData.action != null) {
            binding.layoutTip.gone()
        } else {
            binding.layoutTip.visible()
        }
        adapter.notifyDataSetChanged()
    }

    @RequiresApi(26)
    fun requestPinWidget() {
        val name = ComponentName(this, CoinWidgetProvider::class.java)
        val manager = appWidgetManager
        if (manager != null && manager.isRequestPinAppWidgetSupported) {
            AppWidgetManager.getInstance(this).requestPinAppWidget(name, null, null)
            WalletManager.enableDebugMode()
        }
    }

    /**
     * One shared instance, so the dialog shown on first visit is the same one loadNativeAd
     * dismisses.
     */
    val dialog by lazy {
        RotatingLoadingDialog()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, posts a TaskRecord to the event bus with 0L as the last
        // argument.
        val taskRecord = TaskRecord("")
        EventBusProvider.get(EventBus::class.java).trackTask(TaskRecord::class.java.name, taskRecord, 0L)
    }

    fun onCollectClick(view: View) {
        val walletManager = WalletManager
        // The reward flag is checked first and cleared after showing the empower dialog, so the
        // next click falls through to the item logic; both listener callbacks just dismiss.
        if (walletManager.isRewardEnabled()) {
            SoundPlayer.play(R.raw.material_success)
            val empowerFragment = EmpowerFragment()
            empowerFragment.setEmpowerListener(object : EmpowerFragment.EmpowerListener {
                override fun onEmpower() {
                    empowerFragment.dismissAllowingStateLoss()
                }

                override fun cancel() = empowerFragment.dismissAllowingStateLoss()
            })
            empowerFragment.show(supportFragmentManager, StringDecoder.decode("", ""))
            walletManager.disableReward()
            return
        }
        val adapterPosition = adapter.selectedPosition
        // Positions at or beyond the list size do nothing.
        if (adapterPosition < adapter.items.size) {
            val item = adapter.items.get(adapterPosition)
            // Completed or locked items need at least 5 watched ads; with 4 the wallet dialog
            // opens instead.
            if (item.isCompleted || item.isLocked) {
                if (walletManager.getAdCount() >= 5) {
                    var ruleCalculator = walletManager.currentWalletItem()
                    // Interstitial only when coinCount reaches the current item's coin, its amount
                    // is positive and additional is enabled; any failed check opens WithdrawDialog
                    // for the selected item.
                    if (ruleCalculator != null && WalletManager.coinCount.value >= ruleCalculator!!.coin) {
                        ruleCalculator = walletManager.currentWalletItem()
                        if ((if (ruleCalculator != null) ruleCalculator!!.amount else 0) > 0) {
                            ruleCalculator = walletManager.currentWalletItem()
                            if (ruleCalculator != null && ruleCalculator!!.additional?.enabled == true) {
                                showInterstitialAd()
                                return
                            }
                        }
                    }
                    WithdrawDialog.show(supportFragmentManager, adapter.items.get(adapter.selectedPosition))
                } else {
                    showWalletDialog()
                }
            } else {
                // A balance below adCost or a missing action triggers a slot 2000 ad with the
                // loading dialog shown until it loads or fails; a shown ad refreshes the grid when
                // done.
                if (WalletManager.coinFlow.value < item.adCost || item.action == null) {
                    showLoading()
                    AdLoader.getInstance().requestAd(2000, listener = object : AdLoadListener {
                        override fun onLoaded(adFlyweight: AdFlyweight) {
                            hideLoading()
                            adFlyweight.show(this@CoinWithdrawActivity, binding.adContainer) {
                                adapter.notifyDataSetChanged()
                            }
                        }

                        override fun onAdFailed() = hideLoading()
                    }, scope = lifecycleScope)
                } else {
                    showInterstitialAd()
                }
            }
        }
    }

    fun showCoinsAnimation(coinNum: Int) {
        // Deferred until RESUMED and recomputed from the current coinFlow value, not from coinNum.
        lifecycleScope.launchWhenResumed {
            binding.tvAmount.text =
                (WalletManager.coinFlow.value.toFloat() / TaskManager.instance.rewardRate).toString()
        }
    }

    fun showWalletDialog() {
        val walletManager = WalletManager
        // The auto-pay flag plays the sound once and is then disabled.
        if (walletManager.isAutoPayEnabled()) {
            SoundPlayer.play(R.raw.material_success)
            walletManager.disableAutoPay()
        }
        val walletDialog = UiCore.createCashDialog()
        val bundle = Bundle()
        val key = StringDecoder.decode("", "")
        val rateItem = walletManager.currentWalletItem()
        // With no current wallet item the safe call yields null, so the argument is the text null.
        bundle.putString(key, rateItem?.itemToJson().toString())
        walletDialog.arguments = bundle
        walletDialog.walletItemListener = object : WalletItemListener {
            override fun onWalletItem(walletItemData: CoinState?) {
                val manager = WalletManager
                val currentRate = manager.currentWalletItem()
                // Same three checks as onCollectClick; the fallback WithdrawDialog uses the wallet
                // dialog's child fragment manager so it stacks above it.
                if (currentRate != null && WalletManager.coinCount.value >= currentRate.coin) {
                    if ((manager.currentWalletItem()?.amount ?: 0) > 0) {
                        if (manager.currentWalletItem()?.additional?.enabled == true) {
                            showInterstitialAd()
                            return
                        }
                    }
                }
                WithdrawDialog.show(walletDialog.childFragmentManager, adapter.items.get(adapter.selectedPosition))
            }
        }
        walletDialog.activityLauncher = object : ActivityLauncher {
            override fun launch(activity: FragmentActivity) {
                // Loads a native ad without closing the loading dialog, only while fewer than 5
                // ads were watched.
                if (WalletManager.getAdCount() < 5) {
                    loadNativeAd(false)
                }
            }
        }
        walletDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    fun loadNativeAd(closeLoading: Boolean) {
        AdLoader.getInstance().requestAd(1020, listener = object : AdLoadListener {
            override fun onLoaded(adFlyweight: AdFlyweight) {
                // Preloads the next slot 1020 ad before showing this one.
                AdLoader.getInstance().preload(1020)
                adFlyweight.show(this@CoinWithdrawActivity, binding.adContainer) {
                    // Dismisses only when asked to and when the dialog is attached; a failed load
                    // dismisses without those checks.
                    if (closeLoading && dialog.isAdded) {
                        dialog.dismissAllowingStateLoss()
                    }
                }
            }

            override fun onAdFailed() {
                dialog.dismissAllowingStateLoss()
            }
        }, scope = lifecycleScope)
    }

    fun showInterstitialAd() {
        Tracker.track(StringDecoder.decode("", ""))
        // Empowered users get a toast and a watch-ad dialog whose launcher requests slot 2000 and
        // refreshes the grid when done, ignoring failures; the preload right after showing the
        // dialog gives the ad time to load. Others get the empower dialog.
        if (UserSessionManager.isEmpowered()) {
            showToast(StringDecoder.decode("", ""))
            val actionListener = object : ActivityLauncher {
                override fun launch(activity: FragmentActivity) {
                    Tracker.trackClick(StringDecoder.decode("", ""))
                    AdLoader.getInstance().requestAd(2000, listener = object : AdLoadListener {
                        override fun onLoaded(adFlyweight: AdFlyweight) {
                            adFlyweight.show(this@CoinWithdrawActivity, binding.adContainer) {
                                adapter.notifyDataSetChanged()
                            }
                        }

                        override fun onAdFailed() {}
                    }, scope = lifecycleScope)
                }
            }
            val watchAdDialog = WatchAdDialog()
            watchAdDialog.activityLauncher = actionListener
            watchAdDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
            AdLoader.getInstance().preload(2000)
        } else {
            val empowerFragment = EmpowerFragment()
            empowerFragment.setEmpowerListener(object : EmpowerFragment.EmpowerListener {
                override fun onEmpower() {
                    empowerFragment.dismissAllowingStateLoss()
                }

                override fun cancel() = empowerFragment.dismissAllowingStateLoss()
            })
            empowerFragment.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

}
