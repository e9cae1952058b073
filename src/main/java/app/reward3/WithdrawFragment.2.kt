/*
 * Runs a dialog that shows a three-column grid of withdraw items, keeps a coin-based rate text up
 * to date, and sends each press of the withdraw button to an ad load, a confirm dialog, a login
 * prompt, a detail dialog or a withdraw dialog, depending on the selected item and on
 * WalletManager state. Grid items come from WalletDatabaseProvider.dao.flow(), and
 * WalletManager.coinFlow drives the rate text. EventBus subscriptions pass LoginResult events to
 * WxLoginManager and redraw the grid when a TaskRecord arrives. The AdLoader load callbacks hide
 * the loading indicator, and loadAd can chain one shown ad after another.
 */
package app.reward3

import app.account.AgreementCallback
import app.account.UserSessionManager
import app.ads.AdLoadCallback
import app.ads.AdLoader
import adbase.AdAdapter
import app.reward3.AdShowCallback
import app.analytics.Analytics
import app.anim.AnimationUtils
import app.base.ActivityLauncher
import app.base.BaseActivity
import app.base.BaseBindingDialogFragment
import app.base.GridSpacingItemDecoration
import app.bus.EventBus
import app.bus.ServiceLocator
import app.databinding.FourItemLayoutBinding
import app.databinding.WithdrawBinding
import app.guide.GuideComponent
import app.login.LoginResult
import app.result.WxLoginManager
import app.reward.EventReporter
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import app.sound.SoundPlayer
import app.text.StringDecoder
import app.ui.withdraw.WithdrawDialog
import app.util2.AppSettings
import app.util2.gone
import app.util2.visible
import app.webview.BrowserActivity
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createDetailDialog
import com.b.w.mobile.ui.core.getUserRole
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the adapter's WithdrawListener, since the adapter is built with this, and as the
 * AgreementCallback that ends the auth flow.
 */
class WithdrawFragment : BaseBindingDialogFragment<WithdrawBinding>(), WithdrawListener,
    AgreementCallback {

    /**
     * Lazy and built from requireActivity(), so the first access must happen while the fragment is
     * attached.
     */
    private val adapter by lazy { WalletListAdapter(requireActivity(), this) }
    /**
     * The span count of 3 must match the 3 passed to GridSpacingItemDecoration in setupViews, or
     * the spacing math will not fit the columns.
     */
    private val layoutManager by lazy { GridLayoutManager(requireActivity(), 3) }
    private var appWidgetManager: AppWidgetManager? = null
    /**
     * Held in a field so the guide's own action button can dismiss it from inside the component it
     * builds.
     */
    private var guideView: Guide? = null

    override fun getPageKey(): String = StringDecoder.decode("", "")

    override fun getWidthRatio(): Float = 0.85f
    override fun getThemeRes(): Int = -1
    override fun getMaxHeight(): Int = -1

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WithdrawBinding =
        WithdrawBinding.inflate(inflater, container, false)

    /**
     * Failure and success both clear the loading indicator, and success also reports an event.
     * Cancel leaves the indicator unchanged.
     */
    override fun onAuthFailed() {
        hideLoading()
    }

    override fun onAuthSuccess() {
        hideLoading()
        EventReporter.report("", "", AppSettings)
    }

    override fun onAuthCancel() {}

    override fun initData() {}

    /**
     * Shows listContainer only when the current balance covers the item and the item has
     * withdrawInfo. For example, a balance of 500 with requiredCoin 300 makes it visible, and
     * requiredCoin 800 hides it.
     */
    override fun onItemSelected(withdrawItemData: WithdrawItemData) {
        if (WalletManager.coinFlow.value >= withdrawItemData.requiredCoin && withdrawItemData.withdrawInfo != null) {
            binding.listContainer.visible()
        } else {
            binding.listContainer.gone()
        }
        // Rebinds the whole grid so every cell is redrawn against the new selection.
        adapter.notifyDataSetChanged()
    }

    override fun setupViews() {
        appWidgetManager = AppWidgetManager.getInstance(requireActivity())

        AdLoader.instance.preloadAd(2000)

        binding.ruleButton.setOnClickListener {
            BrowserActivity.start(requireActivity(), StringDecoder.decode("", ""))
        }
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }

        AnimationUtils.createAnimator(binding.withdrawButton).start()

        // Receives LoginResult events on the main thread while the fragment is at least CREATED.
        // The role check only chooses between passing an empty lambda or null as the last argument
        // to loginWithResult.
        ServiceLocator.getService(EventBus::class.java).register(
            this, LoginResult::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { result: LoginResult ->
            if (getUserRole() == StringDecoder.decode("", "")) {
                WxLoginManager.loginWithResult(requireActivity() as BaseActivity, result) {}
            } else {
                WxLoginManager.loginWithResult(requireActivity() as BaseActivity, result, null)
            }
        }

        // Each coin emission goes through updateSettings, which delays the text write until the
        // fragment is resumed.
        lifecycleScope.launchWhenCreated {
            WalletManager.coinFlow.collect {
                updateSettings(it)
            }
        }

        // Sets the initial rate at once from the current balance. For example, 1000 coins with a
        // reward rate of 100 shows "10.0". Because this is float division, a rate of 0 gives
        // Infinity or NaN instead of throwing.
        val rate = WalletManager.coinFlow.value.toFloat() / TaskManager.getSdk().getRewardRate()
        binding.rateText.text = rate.toString()

        lifecycleScope.launchWhenCreated {
            // Each emission from the database replaces the adapter's items outright rather than
            // merging them.
            WalletDatabaseProvider.dao.flow().collect {
                adapter.items.clear()
                adapter.items.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }

        binding.walletList.adapter = adapter
        binding.walletList.layoutManager = layoutManager
        val spacing =
            resources.getDimension(R.dimen.wallet_item_spacing).toInt()
        binding.walletList.addItemDecoration(GridSpacingItemDecoration(3, spacing, spacing, false))
        binding.withdrawButton.setOnClickListener {
            // This upper-bound check makes a tap do nothing when the list is empty or the
            // selection is past the end.
            if (adapter.selectedPosition < adapter.items.size) {
                val item = adapter.items[adapter.selectedPosition]
                // Runs only for an item that is neither locked nor claimed. If the item is covered
                // and has withdrawInfo, it goes to rewardAd. Otherwise the code shows progress and
                // loads an ad, and either ad result only hides the loading indicator.
                if (!item.locked && !item.claimed) {
                    if (WalletManager.coinFlow.value >= item.requiredCoin && item.withdrawInfo != null) {
                        rewardAd()
                    } else {
                        showProgress()
                        AdLoader.instance.loadAd(2000, loadCallback = object : AdLoadCallback {
                            override fun onLoaded(adFlyweight: AdAdapter) {
                                hideLoading()
                            }

                            override fun onAdFailed() {
                                hideLoading()
                            }
                        }, scope = lifecycleScope)
                    }
                } else if (WalletManager.getAdCount() >= 5) {
                    // A second-stage withdrawal goes straight to the withdraw flow
                    val coinState = WalletManager.getCoinState()
                    // Calls rewardAd only when the reward threshold is at least the current coin
                    // value and the coin state has a positive additional amount with
                    // additionalInfo enabled. Any other case opens WithdrawDialog for the item.
                    // The same check runs again in the detail dialog's callback.
                    if (coinState != null && WalletManager.rewardThreshold.value >= coinState.coin &&
                        (WalletManager.getCoinState()?.additional ?: 0) > 0 &&
                        WalletManager.getCoinState()?.additionalInfo?.enabled == true) {
                        rewardAd()
                    } else {
                        WithdrawDialog.show(requireActivity().supportFragmentManager, item)
                    }
                } else {
                    // Reached for a locked or claimed item when fewer than five ads have been
                    // counted.
                    showDetailDialog()
                }
            }
        }
        // When auto-pay is off, this waits one second and then loads and shows an ad. The
        // coroutine belongs to lifecycleScope, so it ends with the fragment.
        lifecycleScope.launch {
            if (!WalletManager.isAutoPayEnabled()) {
                delay(1000)
                loadAd(true)
            }
        }

        // Any TaskRecord received while the fragment is STARTED rebinds the grid. The event
        // payload is ignored.
        ServiceLocator.getService(EventBus::class.java).register(
            this, TaskRecord::class.java.name,
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { _: TaskRecord ->
            lifecycleScope.launch { adapter.notifyDataSetChanged() }
        }
    }

    /**
     * A logged-in user gets WithdrawConfirmDialog, whose launcher loads an ad only when the dialog
     * calls it. A user who is not logged in gets EmpowerFragment, which dismisses itself on
     * onEmpower.
     */
    private fun rewardAd() {
        Analytics.logClick(StringDecoder.decode("", ""))
        if (UserSessionManager.isLoggedIn()) {
            showLoading(StringDecoder.decode("", ""))
            val launcher = object : ActivityLauncher {
                override fun launch(activity: FragmentActivity) {
                    Analytics.logAction(StringDecoder.decode("", ""))
                    AdLoader.instance.loadAd(2000, loadCallback = object : AdLoadCallback {
                        override fun onLoaded(adFlyweight: AdAdapter) {
                            hideLoading()
                        }

                        override fun onAdFailed() {
                            hideLoading()
                        }
                    }, scope = lifecycleScope)
                }
            }
            val dialog = WithdrawConfirmDialog.newInstance()
            dialog.activityLauncher = launcher
            dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            // Starts a preload right after the confirm dialog is shown, before its launcher can
            // run.
            AdLoader.instance.preloadAd(2000)
        } else {
            val dialog = EmpowerFragment()
            dialog.setEmpowerListener(object : EmpowerListener {
                override fun onEmpower() {
                    dialog.dismissAllowingStateLoss()
                }
            })
            dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    /**
     * Each emission starts its own coroutine that waits for RESUMED, so a value that arrives while
     * paused is written only after the fragment resumes.
     */
    private fun updateSettings(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            binding.rateText.text = (coinNum.toFloat() / TaskManager.getSdk().getRewardRate()).toString()
        }
    }

    /**
     * Sends the current coin state to the detail dialog as a JSON string. When there is no coin
     * state, the safe-call chain ends in null.toString(), so the argument becomes the text "null".
     */
    private fun showDetailDialog() {
        val dialog = createDetailDialog()
        val bundle = Bundle()
        bundle.putString(StringDecoder.decode("", ""), WalletManager.getCoinState()?.toJson().toString())
        dialog.arguments = bundle
        dialog.setWalletItemListener(object : WalletItemListener {
            override fun onWalletItem(walletItemData: CoinState?) {
                val coinState = WalletManager.getCoinState()
                if (coinState != null && WalletManager.rewardThreshold.value >= coinState.coin &&
                    (WalletManager.getCoinState()?.additional ?: 0) > 0 &&
                    WalletManager.getCoinState()?.additionalInfo?.enabled == true) {
                    rewardAd()
                } else {
                    // Uses the detail dialog's childFragmentManager, so the withdraw dialog is
                    // nested inside it.
                    WithdrawDialog.show(dialog.childFragmentManager, adapter.items[adapter.selectedPosition])
                }
            }
        })
        dialog.setActivityLauncher(object : ActivityLauncher {
            override fun launch(activity: FragmentActivity) {
                // Loads an ad without showing it, and only while the ad count is below five.
                if (WalletManager.getAdCount() < 5) {
                    loadAd(false)
                }
            }

        })
        dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * Posts a sticky StatusTag that later subscribers can still receive. It then loads an ad
     * without showing it, and that load's callback preloads again.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceLocator.getService(EventBus::class.java)
            .postSticky(StatusTag::class.java.name, StatusTag(""), 0L)
        loadAd(false)
    }

    /**
     * Highlights the first four grid cells, and findViewByPosition returns null for any cell not
     * laid out. Auto-dismiss is off, so the guide closes through its action button, and its
     * onDismiss opens the detail dialog.
     */
    private fun showGuide() {
        Analytics.logEvent(getPageKey() + StringDecoder.decode("", ""))
        SoundPlayer.play(R.raw.guide_sound)
        guideView = GuideBuilder()
            .setTargetView(
                layoutManager.findViewByPosition(0),
                layoutManager.findViewByPosition(1),
                layoutManager.findViewByPosition(2),
                layoutManager.findViewByPosition(3)
            ).setAlpha(216)
            .setHighTargetPadding(20)
            .setAutoDismiss(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}

                override fun onDismiss() {
                    Analytics.logEvent(getPageKey() + StringDecoder.decode("", ""))
                    showDetailDialog()
                }
            })
            .addComponent { }
            .addComponent(object : GuideComponent {
                override fun getAnchor(): Int = 4

                override fun getView(inflater: LayoutInflater): View {
                    val viewBinding = FourItemLayoutBinding.inflate(inflater)
                    viewBinding.actionButton.setOnClickListener {
                        Analytics.logEvent(getPageKey() + StringDecoder.decode("", ""))
                        guideView?.dismiss()
                    }
                    return viewBinding.container
                }

                override fun getFitPosition(): Int {
                    return 32
                }

                override fun getXOffset(): Int {
                    return 0
                }

                override fun getYOffset(): Int {
                    return 30
                }
            })
            .createGuide()
        guideView?.show(requireActivity(), binding.container)
        // Auto-pay is turned off right after the guide is shown.
        WalletManager.disableAutoPay()
    }

    /**
     * A successful load always preloads the same slot. When show is true, the ad is displayed in
     * the container, and onAdShow calls loadAd(true) again, so the cycle repeats until a load
     * fails. A failed load does nothing.
     */
    private fun loadAd(show: Boolean) {
        AdLoader.instance.loadAd(1020,
            loadCallback = object : AdLoadCallback {
                override fun onLoaded(adFlyweight: AdAdapter) {
                    AdLoader.instance.preloadAd(1020)
                    if (!show) return
                    adFlyweight.show(requireActivity(),
                        binding.container,
                        object : AdShowCallback {
                            override fun onAdShow() {
                                loadAd(show)
                            }

                        })
                }

                override fun onAdFailed() {
                }
            }, scope = lifecycleScope)
    }
}
