/*
 * Runs the withdrawal dialog page: a grid of wallet items supplied by the view model, a live coin
 * balance and exchange rate, and a pulsing ad button. Tapping an item starts the view model's
 * condition check, whose verdict comes back through onResult. A passing check leads to a
 * withdrawal request; on success, an optional ad plays before submitWithdraw hands the item's key
 * to the adapter. The ad button plays an ad whose reported event triggers a task report, a reward
 * dialog and an increment of the ad counter that later item checks subtract from. Listeners are
 * wired once in initViews, and the flow collectors run on the fragment's lifecycle scope.
 */
package app.reward3

import display.DisplayUtils
import com.b.w.mobile.ui.core.DialogLauncher
import sound.SoundPlayer
import guide.ItemLayoutSpec
import com.binioter.guideview.GuideBuilder
import strings.Strings
import databinding.GuideItemBinding
import databinding.PageItem
import app.ads.AdListener
import app.ads.AdLoader
import app.base.BaseBindingDialogFragment
import app.base.GridSpacingItemDecoration
import app.reward.EventReporter
import app.reward.task.RewardCallback
import app.reward.task.TaskReporter
import app.util2.AnalyticsEvents
import app.util2.roundFloat
import api.errors.ApiError
import adbase.AdAdapter
import adbase.AdEventListener
import adsdk.AdReport
import toast.ToastHelper
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createRewardDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Serves as its own click listener, the adapter's item listener and the view model's result
 * listener, so this same instance is passed wherever a callback is needed.
 */
class WithdrawFragment : BaseBindingDialogFragment<PageItem>(),
    View.OnClickListener, WalletItemListener, WalletItemErrorListener {

    /**
     * Read once from the arguments in initViews. When true, the guide is shown before the pulse
     * animation starts; when false, the pulse starts right away.
     */
    private var autoDismiss: Boolean = false

    private val viewModel: WithdrawViewModel by viewModels()

    /**
     * Lazy so that requireContext is not called before the fragment is attached; the first access
     * happens in initViews.
     */
    private val adapter by lazy {
        WalletWithdrawAdapter(requireContext(), this)
    }

    override fun initViews() {
        // A missing arguments bundle falls back to false.
        autoDismiss = arguments?.getBoolean(Strings.decode("", ""), false) ?: false
        // The argument string may be absent; only a non-null parsed result is applied to the view
        // model.
        val preset = arguments?.getString(Strings.decode("", "")).bundleFromJson()
        if (preset != null) {
            viewModel.applyConfig(preset)
        }

        // Preloads the slot that the SUCCESS branch of onResult later checks with canShowAdSized.
        AdLoader.instance.preloadAd(1030)

        if (autoDismiss) {
            showGuide()
        } else {
            startPulseAnimation()
        }

        // All four buttons route through onClick, which tells them apart by identity.
        binding.infoButton.setOnClickListener(this)
        binding.recordsButton.setOnClickListener(this)
        binding.adButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)

        binding.recyclerView.adapter = adapter
        // The dimension is converted to whole pixels and used as the spacing between grid cells.
        val dp16 = resources.getDimension(R.dimen.dp_16).toInt()
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(spacing = dp16))

        // Each rate emission updates both the raw coin count and the formatted rate text.
        lifecycleScope.launchWhenCreated {
            WalletManager.rateFlow.collect { rate ->
                binding.coinCountText.text = rate.toString()
                // The count is divided by 10,000 and then passed through roundFloat(2); for
                // example, 12345 becomes 1.2345 before rounding.
                binding.rateText.text = getString(R.string.wallet_rate,
                    (rate / 10_000f).roundFloat(2).toString())
            }
        }
        lifecycleScope.launchWhenCreated {
            // A null emission is skipped and leaves the current list in place.
            viewModel.walletItems.collect { data ->
                data?.apply {
                    // Items are ordered by ascending coin value. As with any Kotlin sortedBy on a
                    // nullable key, null items and null coins compare as smaller and come first.
                    val sorted = this.sortedBy { it?.coin }
                    adapter.setItems(sorted, true)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PageItem {
        return PageItem.inflate(inflater, container, false)
    }

    override fun getEventName(): String {
        return Strings.decode("", "")
    }

    /**
     * Runs when an item is tapped. A null item is ignored; otherwise the view model checks the
     * conditions with this fragment as the listener.
     */
    override fun onWalletItem(walletItemData: CoinState?) {
        walletItemData ?: return
        viewModel.checkWithdrawConditions(walletItemData, this)
    }

    /**
     * Handles each verdict. START_WITHDRAW moves on to the actual request, SUCCESS leads to
     * submitWithdraw with or without an ad, and the remaining codes close the hint and report an
     * event or show a toast.
     */
    override fun onResult(withdrawErrorCode: WithdrawErrorCode, walletItemData: CoinState) {
        when (withdrawErrorCode) {
            WithdrawErrorCode.START_WITHDRAW -> {
                showHint(Strings.decode("", ""))
                // This fragment is passed again as the listener, so the request's outcome can
                // return to this same method.
                viewModel.requestWithdraw(walletItemData, this)
            }
            WithdrawErrorCode.SUCCESS -> {
                // When the preloaded slot cannot be shown, the withdrawal is submitted at once
                // without an ad.
                if (AdLoader.instance.canShowAdSized(1030, 0, 0)) {
                    AdLoader.instance.requestAd(1030, listener = object : AdListener {
                        override fun onAdLoaded(adFlyweight: AdAdapter) {
                            // The host is notified before the ad is shown in adContainer.
                            notifyHostDialogDismissed()
                            val activity = requireActivity()
                            adFlyweight.show2(activity, binding.adContainer,
                                object : AdEventListener {

                                // onShow and onAdReady do nothing here; submission waits for
                                // either a playback failure or the reported ad event.
                                override fun onShow() {

                                }

                                override fun onAdReady() {

                                }

                                // A playback failure still submits the withdrawal, so a broken ad
                                // does not block the item.
                                override fun onFail(adError: ApiError) {
                                    submitWithdraw(walletItemData.additional?.key)
                                }

                                override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int,
                                    adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                    AdReport.checkReportParams("", "", uuid,
                                        "", "", adId, "", "", requestId)
                                    // Submitting on the reported event, rather than on load, means
                                    // the withdrawal follows the ad having actually run.
                                    submitWithdraw(walletItemData.additional?.key)
                                }
                            })
                        }

                        // A load failure also falls through to a direct submission.
                        override fun onAdFailed() {
                            submitWithdraw(walletItemData.additional?.key)
                        }
                    })
                } else {
                    submitWithdraw(walletItemData.additional?.key)
                }
            }
            // FAILED and COIN_DISCONTENT both close the hint and report an event without showing
            // any message.
            WithdrawErrorCode.FAILED -> {
                notifyHostDialogDismissed()
                EventReporter.report("", "", AnalyticsEvents.instance)
            }
            WithdrawErrorCode.COIN_DISCONTENT -> {
                notifyHostDialogDismissed()
                EventReporter.report("", "", AnalyticsEvents.instance)
            }
            WithdrawErrorCode.VIEW_COUNT_DISCONTENT -> {
                notifyHostDialogDismissed()
                // Remaining ad views are the item's required count (0 when missing) minus the
                // views stored by AdCountStore. With 10 required and 3 seen, the toast shows 7.
                val count = (walletItemData.additional?.count ?: 0) - AdCountStore.instance.getAdCount()
                ToastHelper.show(Strings.decode("", "") + count + Strings.decode("", ""))
            }
            WithdrawErrorCode.LOGIN_DAY_DISCONTENT -> {
                notifyHostDialogDismissed()
                // Remaining login days are the item's limit (0 when missing) minus the view
                // model's login days. A limit of 7 after 2 days shows 5.
                val limit = (walletItemData.additional?.limit ?: 0) - viewModel.loginDays.value
                ToastHelper.show(Strings.decode("", "") + limit + Strings.decode("", ""))
            }
        }
    }

    /**
     * 引导高亮 adButton，引导关闭后开始缩放动画
     */
    private fun showGuide() {
        GuideBuilder()
            .setTargetView(binding.adButton)
            .setAlpha(150)
            .setHighTargetPadding(20)
            .setHighTargetCorner(10)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {

                }

                // Starting the pulse only on dismiss keeps the button still while it is
                // highlighted.
                override fun onDismiss() {
                    startPulseAnimation()
                }
            })
            .addComponent(object : ItemLayoutSpec {
                override fun getSpanCount(): Int {
                    return 4
                }

                override fun getHeight(): Int {
                    return 48
                }

                override fun getXOffset(): Int {
                    return 0
                }

                override fun getYOffset(): Int {
                    return 10
                }

                // Inflated each time the guide is built; only the title text is set.
                override fun createView(inflater: LayoutInflater): View {
                    val guideBinding = GuideItemBinding.inflate(inflater)
                    guideBinding.titleText.text = Strings.decode("", "")
                    return guideBinding.root
                }
            })
            .createGuide()
            .show(requireActivity())
    }

    // 让 adButton 有节奏地缩放，每轮结束 500ms 后重新开始
    private fun startPulseAnimation() {
        // The keyframes 1, 0.8, 1, 0.8, 1 over 1500 ms with linear timing give two shrink-and-grow
        // beats, each segment lasting 375 ms.
        val shakeAnimation = ValueAnimator.ofFloat(1f, 0.8f, 1f, 0.8f, 1f).apply {
            duration = 1500L
            interpolator = LinearInterpolator()
            // The same value is applied to both axes so the button scales evenly.
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.adButton.scaleX = scale
                binding.adButton.scaleY = scale
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Restarting from onAnimationEnd inserts a 500 ms pause, so one full cycle lasts
                // 2000 ms. Because the restart is launched in lifecycleScope, a pending restart is
                // cancelled once the fragment's lifecycle is destroyed.
                override fun onAnimationEnd(animation: Animator) {
                    lifecycleScope.launch {
                        delay(500)
                        start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
        shakeAnimation.start()
    }

    /**
     * 关闭提示、上报事件、播放音效，并交给 adapter 处理 flag
     */
    private fun submitWithdraw(flag: String?) {
        notifyHostDialogDismissed()
        EventReporter.report("", "", AnalyticsEvents.instance)
        SoundPlayer.instance.play(R.raw.material_success)
        // The item's key may be null; it is passed to the adapter as is.
        adapter.consumeFlaggedItem(flag)
    }

    override fun onClick(v: View?) {
        // A null view or any unlisted view matches no branch and does nothing.
        if (v == binding.closeButton) {
            // dismissAllowingStateLoss lets the dialog close even after its state has been saved.
            dismissAllowingStateLoss()
        } else if (v == binding.infoButton) {
            // The info dialog is added to this fragment's child manager, so it is owned by this
            // dialog.
            val infoDialog = InfoDialogFragment()
            infoDialog.show(childFragmentManager, Strings.decode("", ""))
        } else if (v == binding.recordsButton) {
            startActivity(Intent(requireContext(), WithdrawalRecordActivity::class.java))
        } else if (v == binding.adButton) {
            showHint(Strings.decode("", ""))

            // Unlike the SUCCESS path in onResult, this request is bound to lifecycleScope.
            AdLoader.instance.requestAd(2000,
                listener = object : AdListener {

                    override fun onAdLoaded(adFlyweight: AdAdapter) {
                        notifyHostDialogDismissed()
                        adFlyweight.show2(requireActivity(), binding.adContainer,
                            object : AdEventListener {

                                // Once the ad is ready, a banner in another slot is shown, sized
                                // from the screen info and the 88dp dimension.
                                override fun onAdReady() {
                                    AdLoader.instance.showBannerAd(1040,
                                        DisplayUtils.getScreenInfo(requireActivity()),
                                        resources.getDimension(R.dimen.dp_88).toInt())
                                }

                                override fun onShow() {

                                }

                                // A playback failure closes the hint and reports an event; no task
                                // is reported, so no reward follows.
                                override fun onFail(adError: ApiError) {
                                    notifyHostDialogDismissed()
                                    EventReporter.report("", "", AnalyticsEvents.instance)
                                }

                                override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int,
                                    adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                    AdReport.checkReportParams("", "", uuid,
                                        "", "", adId, "", "", requestId)
                                    // A new hint stays up while the task report is pending; both
                                    // callbacks below close it.
                                    showHint(Strings.decode("", ""))

                                    // The ad's identifiers, price and activity time go into the
                                    // task report, which runs on this fragment's lifecycleScope.
                                    TaskReporter.instance.reportTask(uuid,
                                        Strings.decode("", ""),
                                        slotId, platformId, adId, price, adActivityTime,
                                        object : RewardCallback {
                                            override fun onError(code: Int, message: String) {
                                                notifyHostDialogDismissed()
                                            }

                                            // The coin number is converted to Int for the reward
                                            // dialog, which is shown through the child fragment
                                            // manager.
                                            override fun onReward(rewardCoinNumber: Long) {
                                                notifyHostDialogDismissed()
                                                val dialog = createRewardDialog(rewardCoinNumber.toInt(),
                                                    Strings.decode("", ""))
                                                val manager = childFragmentManager
                                                DialogLauncher.show("", "", manager, "", "",
                                                    dialog, manager)
                                                // The counter grows only when a reward is granted.
                                                // It is the value the VIEW_COUNT_DISCONTENT branch
                                                // subtracts from an item's required count.
                                                AdCountStore.instance.incrementAdCount()
                                            }
                                        }, lifecycleScope)
                                }
                            })
                    }

                    // A load failure closes the hint and reports an event, just as a playback
                    // failure does.
                    override fun onAdFailed() {
                        notifyHostDialogDismissed()
                        EventReporter.report("", "", AnalyticsEvents.instance)
                    }
                }, scope = lifecycleScope)
        }
    }
}
