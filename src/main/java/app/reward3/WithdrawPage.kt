/*
 * Fills the tier grid from the config in the intent and passes a tapped tier to WithdrawViewModel
 * for checking. It then handles each WithdrawErrorCode that comes back through onResult.
 * START_WITHDRAW sends the withdraw request. SUCCESS may first show an ad from slot 1030, then
 * consumes the tier's flagged item. Shortfalls in watched videos or login days show how many are
 * missing. A tier that lacks videos is kept in pendingItem, so showCoinDialog can open its
 * progress dialog, whose claim runs onWalletItem again.
 */
package app.reward3

import adbase.AdAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AdListener
import app.ads.AdLoader
import app.base.BaseActivity
import app.base.GridSpacingItemDecoration
import app.databinding.PageItem
import app.reward.EventReporter
import app.util2.AnalyticsEvents
import com.b.w.mobile.ui.core.R
import sound.SoundPlayer
import strings.Strings
import toast.ToastHelper

/*
 * The withdraw tier page as a screen of its own. The first commit keeps its parts alone (WithdrawActivity.*.kt:
 * its binding, the balance, the sorted tier list, the video that grants coins and the dialogs after it); this
 * body joins them as the page's dialog version (WithdrawFragment) does. The tiers come with the intent, as the
 * dialog's come with its arguments.
 */
class WithdrawActivity : BaseActivity(), View.OnClickListener, WalletItemListener, WalletItemErrorListener {

    /**
     * Built on first access; the cast throws ClassCastException if the provider returns another
     * binding type.
     */
    override val binding: PageItem by lazy { ViewBindingProvider(this).invoke() as PageItem }

    private val withdrawViewModel: WithdrawViewModel by viewModels()

    val recordAdapter by lazy { WalletWithdrawAdapter(this, this) }

    /** The video was asked for from the page's button (its show and close are reported). */
    var isAdRequested = false

    /** A tier waits for more watched videos: after the next one, its progress dialog shows. */
    var isAdPending = false
    /**
     * Set by a VIEW_COUNT_DISCONTENT result; showCoinDialog does nothing while this is null.
     */
    private var pendingItem: CoinState? = null

    override fun initView() {
        // When bundleFromJson yields null, applyConfig is not called and the view model keeps its
        // current config.
        intent.getStringExtra(Strings.decode("", "")).bundleFromJson()?.let { withdrawViewModel.applyConfig(it) }
        // Preloads the same slot that onResult checks with canShowAdSized after a successful
        // withdraw.
        AdLoader.instance.preloadAd(1030)

        // All four buttons go to onClick, which tells them apart by view identity.
        binding.infoButton.setOnClickListener(this)
        binding.recordsButton.setOnClickListener(this)
        binding.adButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.recyclerView.adapter = recordAdapter
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(spacing = resources.getDimension(R.dimen.dp_16).toInt()))

        // Both collectors run in the page's lifecycleScope, so they stop when the page is
        // destroyed.
        lifecycleScope.launchWhenCreated { WalletManager.rateFlow.collect(BalanceCollector(this@WithdrawActivity)) }
        lifecycleScope.launchWhenCreated { withdrawViewModel.walletItems.collect(RecordListCollector(this@WithdrawActivity)) }
    }

    /**
     * True from the ad button's request until that ad fails to load; nothing else in this class
     * clears it.
     */
    fun shouldTrack(): Boolean = isAdRequested

    fun showLoading(hintText: String) = showHint(hintText)

    fun dismissLoading() = hideLoading()

    /** The progress of the waiting tier's videos; its claim tries the tier again. */
    fun showCoinDialog() {
        val item = pendingItem ?: return
        val dialog = RewardDialog()
        // The tier goes to the dialog as a JSON string. With this page as its listener, the
        // dialog's claim comes back into onWalletItem.
        dialog.arguments = Bundle().apply { putString(Strings.decode("", ""), item.itemToJson().toString()) }
        dialog.walletItemListener = this
        dialog.show(supportFragmentManager, Strings.decode("", ""))
    }

    /**
     * A null tier is ignored. For any other tier, the check's answer comes back to onResult
     * through this page.
     */
    override fun onWalletItem(walletItemData: CoinState?) {
        walletItemData ?: return
        withdrawViewModel.checkWithdrawConditions(walletItemData, this)
    }

    override fun onResult(errorCode: WithdrawErrorCode, walletItemData: CoinState) {
        when (errorCode) {
            // Shows a hint and sends the request. Its outcome arrives as another onResult call,
            // usually SUCCESS or an error code.
            WithdrawErrorCode.START_WITHDRAW -> {
                showHint(Strings.decode("", ""))
                withdrawViewModel.requestWithdraw(walletItemData, this)
            }
            WithdrawErrorCode.SUCCESS -> {
                // Cleared so that later videos no longer open the progress dialog for the old
                // tier.
                isAdPending = false
                // Whether the ad loads, fails or cannot be shown, submitWithdraw runs, so the
                // withdraw finishes in every case.
                if (AdLoader.instance.canShowAdSized(1030, 0, 0)) {
                    AdLoader.instance.requestAd(1030, listener = object : AdListener {
                        override fun onAdLoaded(adFlyweight: AdAdapter) {
                            adFlyweight.show2(this@WithdrawActivity, binding.adContainer, NoOpAdListener())
                            submitWithdraw(walletItemData.additional?.key)
                        }

                        override fun onAdFailed() = submitWithdraw(walletItemData.additional?.key)
                    }, scope = lifecycleScope)
                } else {
                    submitWithdraw(walletItemData.additional?.key)
                }
            }
            WithdrawErrorCode.VIEW_COUNT_DISCONTENT -> {
                hideLoading()
                pendingItem = walletItemData
                isAdPending = true
                // Missing videos, for example a tier needing 5 with 3 watched gives 2. A tier
                // without additional counts as needing 0.
                val count = (walletItemData.additional?.count ?: 0) - AdCountStore.instance.getAdCount()
                ToastHelper.show(Strings.decode("", "") + count + Strings.decode("", ""))
            }
            WithdrawErrorCode.LOGIN_DAY_DISCONTENT -> {
                hideLoading()
                // Missing login days, for example a limit of 7 with 4 days logged in gives 3.
                val limit = (walletItemData.additional?.limit ?: 0) - withdrawViewModel.loginDays.value
                ToastHelper.show(Strings.decode("", "") + limit + Strings.decode("", ""))
            }
            else -> {
                // Any other code only hides the loading hint and reports an event.
                hideLoading()
                EventReporter.report("", "", AnalyticsEvents.instance)
            }
        }
    }

    /**
     * Ends a successful withdraw. The flag is null when the tier has no additional settings.
     */
    private fun submitWithdraw(flag: String?) {
        hideLoading()
        EventReporter.report("", "", AnalyticsEvents.instance)
        SoundPlayer.instance.play(R.raw.material_success)
        // Hands the tier's flag to the adapter, which consumes the matching item.
        recordAdapter.consumeFlaggedItem(flag)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.closeButton -> finish()
            binding.infoButton -> InfoDialogFragment().show(supportFragmentManager, Strings.decode("", ""))
            // Opens the withdrawal records as a separate activity.
            binding.recordsButton -> startActivity(Intent(this, WithdrawalRecordActivity::class.java))
            binding.adButton -> {
                // Set before the request, so shouldTrack is true while this ad is shown.
                isAdRequested = true
                showLoading(Strings.decode("", ""))
                AdLoader.instance.requestAd(2000, listener = object : AdListener {
                    override fun onAdLoaded(adFlyweight: AdAdapter) {
                        // RewardAdListener receives the page and handles the ad's events from here
                        // on.
                        adFlyweight.show2(this@WithdrawActivity, binding.adContainer, RewardAdListener(this@WithdrawActivity))
                    }

                    override fun onAdFailed() {
                        // Cleared so that a failed load is not tracked.
                        isAdRequested = false
                        hideLoading()
                    }
                }, scope = lifecycleScope)
            }
        }
    }
}
