/*
 * Runs a coin wallet screen: a two-column grid of wallet items fed by a database flow, a gold
 * counter fed by WalletManager.goldFlow, and buttons that lead to withdrawal, history, reward
 * dialogs and ads. initViews wires everything. It subscribes to EventBus topics for login results
 * and task records, starts lifecycle-bound collectors, and then either shows the reward dialog on
 * first run or loads an ad after two seconds. The collect handler chooses a branch from the
 * selected item, ad count, coin balance and current wallet item, and ends in showRewardAd,
 * WithdrawDialog or an ad load. Shared state is the lazily built adapter (selectedPosition,
 * items), WalletManager flags and appWidgetManager.
 */
package app.reward3

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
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
import app.ads.AdLoadListener
import app.ads.AdManager
import adbase.AdAdapter
import app.reward3.EventLogger
import app.audio.SoundPlayer
import app.base.ActivityLauncher
import app.base.BaseBindingActivity
import app.base.GridSpacingItemDecoration
import app.base.ScopeHelper
import app.databinding.ActivityCoinWidgetBinding
import app.launch.SplashViewModel
import app.loading.RotatingLoadingDialog
import app.result.WxLoginManager as CoinResultHelper
import app.result.ResultInfo as InitData
import app.reward3.LoadingDialogFragment as LoginRewardDialog
import app.reward3.DialogCallback as EmpowerListenerImpl
import app.reward3.RewardDialog as WalletDialog
import app.reward3.AdFragment as RewardTipDialog
import app.reward.EventBus
import app.reward.ServiceLocator
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import app.stats.StatsTracker
import app.text.StringDecoder
import app.ui.withdraw.WithdrawDialog
import app.util2.AnalyticsEvents
import app.util2.setInvisible
import app.util2.setVisible
import app.webview.BrowserActivity
import app.window.WindowUtils
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 金币钱包页面
 */
class CoinWidgetActivity : BaseBindingActivity<ActivityCoinWidgetBinding>(),
    WalletGridHost, AgreementCallback {

    override fun screenTitle(): String = StringDecoder.decode("", "")

    /**
     * Exposes the same lazily created adapter that the grid uses, so the host interface and the
     * activity both read one selectedPosition and item list.
     */
    override val adapter: WalletV2Adapter get() = adapterLazy

    override fun initViews() {
        WindowUtils.setFullScreen(this, true)
        // Full-screen mode lets content draw under the status bar, so the close button's top
        // margin adds the status bar height; for example, a 16px page margin and a 24px bar give a
        // 40px top margin.
        val lp = binding.closeButton.layoutParams as ConstraintLayout.LayoutParams
        val margin = resources.getDimension(R.dimen.page_margin).toInt()
        lp.setMargins(
            margin,
            (resources.getDimension(R.dimen.page_margin) + WindowUtils.getStatusBarHeight(this)).toInt(), 0, 0)
        // Stored for requestPinWidget, which treats a null value as unsupported.
        appWidgetManager = AppWidgetManager.getInstance(this)
        AdManager.instance.preload(2000)
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.withdrawButton.setOnClickListener { onWithdrawClick(it) }
        binding.historyButton.setOnClickListener { onHistoryClick(it) }
        val eventBus = ServiceLocator.getService(EventBus::class.java)
        // Login results arrive as InitData on the main dispatcher from CREATED onward, and each
        // one is handed to CoinResultHelper with a callback bound to this activity.
        eventBus.subscribe(this, InitData::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate,
            false
        ) { data: InitData ->
            CoinResultHelper.handleLogin(this, data, CoinResultCallback(this))
        }

        // The collector runs only while the lifecycle is at least CREATED, so counter updates
        // pause rather than touch views after destruction.
        lifecycleScope.launchWhenCreated {
            WalletManager.goldFlow.collect(CounterUpdateCollector(this@CoinWidgetActivity))
        }
        // Seeds the label before the first emission; a gold value of 500 with a rate of 100 shows
        // "5.0", and float division by a zero rate gives Infinity or NaN instead of throwing.
        binding.coinTotal.text = (WalletManager.goldFlow.value.toFloat() / TaskManager.instance.rewardRate).toString()
        lifecycleScope.launchWhenCreated {
            val dao = WalletDatabaseProvider.dao
            dao.itemsFlow().collect(SortedItemsCollector(this@CoinWidgetActivity))
        }
        binding.walletList.adapter = adapterLazy
        val spacing = resources.getDimension(R.dimen.grid_spacing).toInt()
        binding.walletList.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                spacing,
                spacing,
                false
            ))
        binding.collectButton.setOnClickListener { onCollectClick(it) }
        // The first visit shows the reward dialog once and clears the flag. Later visits wait two
        // seconds in lifecycleScope, so the pending ad load is cancelled if the activity is
        // destroyed first.
        if (WalletManager.firstRun) {
            showRewardDialog()
            WalletManager.firstRun = false
        } else {
            lifecycleScope.launch {
                delay(2000)
                loadAd(false)
            }
        }
        setupTaskProgress()
        // Task records are handled only from STARTED, and each one launches AdEventsHandler as its
        // own coroutine in this activity's scope.
        ServiceLocator.getService(EventBus::class.java).subscribe(this, TaskRecord::class.java.name,
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { record: TaskRecord ->
            lifecycleScope.launch(block = AdEventsHandler(record, this@CoinWidgetActivity))
        }
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    private fun onWithdrawClick(v: View) {
        BrowserActivity.start(this, StringDecoder.decode("", ""))
    }

    private fun onHistoryClick(v: View) {
        startActivity(Intent(this, WithdrawalRecordActivity::class.java))
    }

    private fun onCollectClick(v: View) {
        // A value of -1 means no grid item is selected, so the click only logs and stops.
        if (adapterLazy.selectedPosition == -1) {
            EventLogger.trackError("", "", AnalyticsEvents.defaultProps)
            return
        }
        // This check comes before any item checks. While the flag is set, the click plays a sound
        // and shows EmpowerFragment, then clears the flag, so the branch runs once per enable.
        if (WalletManager.isVibrateEnabled) {
            SoundPlayer.play(R.raw.material_success)
            val ad = EmpowerFragment()
            ad.setEmpowerListener(ExitDialogListener(ad, this))
            ad.show(supportFragmentManager, StringDecoder.decode("", ""))
            WalletManager.disableVibrate()
            return
        }
        // Guards the index before reading items, because the selection can outlive a shorter list.
        if (adapterLazy.selectedPosition >= adapterLazy.items.size) return
        val walletItemData = adapterLazy.items[adapterLazy.selectedPosition]
        if (walletItemData.isCompleted || walletItemData.isLocked) {
            // At five or more ads, the click routes to withdrawal or a reward ad; below five, it
            // reopens the reward dialog.
            if (WalletManager.adCount >= 5) {
                val current = WalletManager.currentWalletItem()
                // For example, if current.coin is 100, coinCount is 120, amount is 3 and adEnabled
                // is true, the reward ad is shown. If the balance falls short, or there is no
                // current item, the withdraw dialog opens.
                if (current == null ||
                    WalletManager.coinCount.value < current.coin) {
                    WithdrawDialog.show(supportFragmentManager, adapterLazy.items[adapterLazy.selectedPosition])
                } else {
                    if ((WalletManager.currentWalletItem()?.amount ?: 0) > 0
                        && WalletManager.currentWalletItem()?.additional?.adEnabled == true
                    ) {
                        showRewardAd()
                    } else {
                        WithdrawDialog.show(supportFragmentManager, adapterLazy.items[adapterLazy.selectedPosition])
                    }
                }
            } else {
                showRewardDialog()
            }
        } else if (WalletManager.goldFlow.value >= walletItemData.requiredCoin && walletItemData.action != null) {
            showRewardAd()
        } else {
            trackAdStart()
            AdManager.instance.load(2000, listener = CollectAdLoadListener(this), scope = lifecycleScope)
        }
    }

    private fun onCoinBoostClick(v: View) {
        // The scope comes from the process lifecycle owner rather than this activity's
        // lifecycleScope, and the task runs on the IO dispatcher.
        val owner = ProcessLifecycleOwner.get()
        val scope = ScopeHelper.lifecycleScopeOf("", "", owner, owner)
        scope.launch(Dispatchers.IO, block = CoinBoostTask(this))
    }

    override fun onAccept() {
        onAgreementClosed()
    }

    /**
     * Both agreement outcomes close the agreement flow; only rejection also logs an event.
     */
    override fun onReject() {
        onAgreementClosed()
        EventLogger.trackError("", "", AnalyticsEvents.defaultProps)
    }

    /**
     * Repaints the hint for the chosen item. The "enough" state needs both the gold threshold and
     * a non-null action, which is the same test onCollectClick uses.
     */
    override fun onItemWithdraw(withdrawItemData: WalletItem) {
        val level: Int = WalletManager.goldFlow.value
        if (level >= withdrawItemData.requiredCoin
            && withdrawItemData.action != null) {
            binding.itemIcon.setImageResource(R.drawable.ic_coin_enough)
            binding.itemText.text = StringDecoder.decode("", "")
            binding.itemText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        } else {
            binding.itemIcon.setImageResource(R.drawable.ic_coin_not_enough)
            binding.itemText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            val prefix = StringDecoder.decode("", "")
            // The shortfall is an integer difference divided by 100f; for example, 1500 required
            // with 1230 gold gives 2.7.
            val dollar: Float = (withdrawItemData.requiredCoin - WalletManager.goldFlow.value) / 100f
            binding.itemText.text = prefix + dollar + ""
        }
        // Rebinds the whole grid so the selection highlight matches the chosen item.
        adapterLazy.notifyDataSetChanged()
        setVisible(binding.progressContainer)
        binding.collectButton.setImageResource(R.drawable.bg_collect_button)
    }

    /**
     * Pinning needs API 26. The request and the debug-mode switch happen only when the launcher
     * reports pin support.
     */
    @RequiresApi(26)
    fun requestPinWidget() {
        val coinWidget = ComponentName(this, CoinWidgetProvider::class.java)
        if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
            AppWidgetManager.getInstance(this).requestPinAppWidget(coinWidget, null, null)
            WalletManager.enableDebugMode()
        }
    }

    /**
     * On success, the next ad of the same id is preloaded before the loaded one is shown in
     * adContainer, and the flag is passed to AdCallback. On failure, only the loading dialog is
     * dismissed; the lazy property creates it if needed.
     */
    fun loadAd(loadStartActivity: Boolean) {
        AdManager.instance.load(
            1020, listener = object : AdLoadListener {
                override fun onLoaded(adFlyweight: AdAdapter) {
                    AdManager.instance.preload(1020)
                    adFlyweight.show2(this@CoinWidgetActivity,
                        binding.adContainer, AdCallback(this@CoinWidgetActivity, loadStartActivity))

                }

                override fun onAdFailed() {
                    loadingDialog.dismissAllowingStateLoss()
                }
            }, scope = lifecycleScope)
    }

    /**
     * trackAdStart is paired with trackAdEnd in both outcomes, so the tracked span closes whether
     * the ad loads or fails.
     */
    fun showAdThenReward() {
        StatsTracker.logEvent(StringDecoder.decode("", ""))
        trackAdStart()
        AdManager.instance.load(2000,
            listener = object : AdLoadListener {
                override fun onLoaded(adFlyweight: AdAdapter) {
                    val activity = this@CoinWidgetActivity
                    activity.trackAdEnd()
                    adFlyweight.show2(activity,
                        activity.binding.adContainer, AdDismissListener(activity, activity))
                }

                override fun onAdFailed() {
                    this@CoinWidgetActivity.trackAdEnd()
                    EventLogger.trackError("", "", AnalyticsEvents.defaultProps)
                }
            }, scope = lifecycleScope)
    }

    fun showRewardAd() {
        StatsTracker.logEvent(StringDecoder.decode("", ""))
        // Logged-in users get a prompt and LoginRewardDialog, whose launcher loads the ad only
        // when the dialog invokes it. Others get EmpowerFragment.
        if (UserSessionManager.isLoggedIn) {
            showLoginPrompt(StringDecoder.decode("", ""))
            val launcher = object : ActivityLauncher {
                override fun launch(activity: FragmentActivity) {
                    StatsTracker.logEvent(StringDecoder.decode("", ""))
                    AdManager.instance.load(2000, listener = RewardAdLoadListener(this@CoinWidgetActivity),
                        scope = lifecycleScope)
                }
            }
            val dialog = LoginRewardDialog()
            dialog.activityLauncher = launcher
            dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
            AdManager.instance.preload(2000)
        } else {
            val ad = EmpowerFragment()
            ad.setEmpowerListener(EmpowerListenerImpl(ad))
            ad.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    /**
     * The success sound plays once per auto-pay enable, because the flag is cleared right after.
     */
    fun showRewardDialog() {
        if (WalletManager.isAutoPayEnabled) {
            SoundPlayer.play(R.raw.material_success)
            WalletManager.disableAutoPay()
        }
        val dialog = WalletDialog()
        val bundle = Bundle()
        val key = StringDecoder.decode("", "")
        val walletItem = WalletManager.currentWalletItem()
        // When there is no current item, toString on the null result stores the text "null" under
        // the key rather than leaving the key absent.
        bundle.putString(key, (if (walletItem != null) CoinStateSerializer.serialize(walletItem) else null).toString())
        dialog.arguments = bundle
        // Repeats the balance and ad rule from onCollectClick. The fallback withdraw dialog uses
        // the selected item, or item 0 when none is selected, and opens in the dialog's child
        // fragment manager so it stacks above the wallet dialog.
        dialog.walletListener = object : WalletItemListener {
            override fun onWalletItem(walletItemData: CoinState?) {
                val current = WalletManager.currentWalletItem()
                if (current != null && WalletManager.coinCount.value >= current.coin) {
                    if ((WalletManager.currentWalletItem()?.amount ?: 0) > 0
                        && WalletManager.currentWalletItem()?.additional?.adEnabled == true
                    ) {
                        showRewardAd()
                        return
                    }
                }
                WithdrawDialog.show(dialog.childFragmentManager,
                    adapterLazy.items[if (adapterLazy.selectedPosition != -1) adapterLazy.selectedPosition else 0])
            }
        }
        // The tip dialog appears only below the same five-ad threshold that onCollectClick uses.
        dialog.activityLauncher = object : ActivityLauncher {
            override fun launch(activity: FragmentActivity) {
                val adCount = WalletManager.adCount
                if (adCount < 5) {
                    val tipDialog = RewardTipDialog().withType(2)
                    tipDialog.setOptListener(OptListener(
                        this@CoinWidgetActivity, tipDialog))
                    tipDialog.show(supportFragmentManager,
                        StringDecoder.decode("", ""))
                }
            }
        }
        dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    override fun onPolicyClick() {}

    override fun onTermsClick() {}

    /**
     * launchWhenResumed holds the animation until the screen is resumed.
     */
    fun startCoinAnimation(coinNum: Int) {
        lifecycleScope.launchWhenResumed(CoinAnimationTask(coinNum, this))
    }

    fun setupTaskProgress() {
        // The progress bar uses a fixed maximum of 7 with the session's ecpm level as progress and
        // label; the boost button gets a click handler only in this branch.
        if (WalletManager.isFirstRunCheck) {
            setVisible(binding.taskProgress)
            val maxGold = 7
            binding.progressBar.max = maxGold
            binding.progressBar.progress = UserSessionManager.ecpmLevel
            binding.progressText.text =
                UserSessionManager.ecpmLevel.toString()
            binding.taskButton.setOnClickListener { onCoinBoostClick(it) }
        } else {
            setInvisible(binding.taskProgress)
        }
    }

    override fun onBackPressed() {
        // The cache entry event is posted with zero delay after the default back handling.
        super.onBackPressed()
        ServiceLocator.getService(EventBus::class.java)
            .post(CacheEntryTracker::class.java.name, CacheEntryTracker(""), 0L)
    }

    val loadingDialog: RotatingLoadingDialog by lazy { RotatingLoadingDialog() }

    override val viewModel: SplashViewModel by viewModels<SplashViewModel>()

    /**
     * A synchronized lazy binding means every caller on any thread gets the same inflated view
     * tree.
     */
    override val binding: ActivityCoinWidgetBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityCoinWidgetBinding.inflate(layoutInflater)
    }

    var appWidgetManager: AppWidgetManager? = null

    /**
     * The adapter receives this activity for both constructor parameters.
     */
    val adapterLazy: WalletV2Adapter by lazy { WalletV2Adapter(this, this) }

    /**
     * These static-style helpers forward to instance methods for callers that hold only an
     * activity reference.
     */
    companion object {
        fun openRewardDialog(activity: CoinWidgetActivity) = activity.showRewardDialog()

        fun onCancelReward(activity: CoinWidgetActivity) = activity.setupTaskProgress()

        fun playCoinAnimation(activity: CoinWidgetActivity, coinNum: Int) = activity.startCoinAnimation(coinNum)
    }
}
