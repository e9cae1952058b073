/*
 * A non-cancelable dialog that requests an ad when its views are set up and shows it in its
 * container. When the ad reports its event, the task at this dialog's position is marked finished
 * in TaskStore. An EventBus subscription waits for a TaskRecord with the same position and passes
 * its coin amount to launchGrantCoins, through a second ad when rewardCount is set and
 * canShowAdSized accepts it. launchGrantCoins opens the grant-coins dialog through PremiumState,
 * hands it the reward and dismiss listeners, then closes this dialog.
 */
package app.coinreward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import app.ads.AdLoadCallback
import app.ads.AdLoader
import app.ads2.AdRecord
import adbase.AdAdapter
import adbase.AdEventListener
import app.adevents.AdReportValidator
import app.bus.EventBus
import app.bus.ServiceLocator
import app.databinding.RewardCoinBinding
import app.toast.ToastHelper
import app.premium.PremiumState
import app.reward.EventReporter
import app.reward.task.RewardCallback
import app.reward.task.TaskStore
import app.reward2.TaskRecord
import ZenmeTix.StringUtils
import app.util2.AnalyticsEvents
import com.b.w.mobile.ui.core.createGrantCoinsDialog
import kotlinx.coroutines.Dispatchers

/**
 * Serves as its own ad load callback, ad event listener and reward callback, so the first ad's
 * results come back to the overrides below.
 */
class RewardCoinDialog : BaseRewardDialog<RewardCoinBinding>(), AdLoadCallback, AdEventListener, RewardCallback {

    /**
     * Ties this dialog to one task; it is read from arguments in initViews and compared against
     * each incoming TaskRecord's position.
     */
    private var taskPosition: String = StringUtils.process("", "")
    private var rewardCount: Int? = null

    override fun getEventName(): String {
        return StringUtils.process("", "")
    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    override fun getWidth(): Int {
        return 1
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getHeight(): Int {
        return 1
    }

    override fun initViews() {
        // The fallback applies when the dialog was built without newInstance and so has no
        // arguments.
        taskPosition = arguments?.getString(StringUtils.process("", "")) ?: StringUtils.process("", "")
        setOutsideTouchCancelable(false)
        // Outside touch and back press are both blocked, so the dialog closes only through its own
        // dismiss calls.
        isCancelable = false
        notifyHostRequestRefresh()
        // Results of this request arrive in onLoaded or onAdFailed, and lifecycleScope ties the
        // request to this dialog's lifecycle.
        AdLoader.instance.requestAd(2000, callback = this, scope = lifecycleScope)
        // Grants the coins once the task of this dialog's position completes
        ServiceLocator.instance.get(EventBus::class.java).subscribe(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { taskRecord: TaskRecord ->
            if (taskRecord.position == taskPosition) {
                // A second ad is requested only when rewardCount holds a value that canShowAdSized
                // accepts; otherwise the coins are granted at once.
                if (rewardCount != null && AdLoader.instance.canShowAdSized(rewardCount!!, 0, 0)) {
                    AdLoader.instance.requestAd(rewardCount!!, callback = object : AdLoadCallback {
                        override fun onLoaded(adAdapter: AdAdapter) {
                            // launchWhenResumed holds the show until the dialog is resumed, so
                            // requireActivity and binding are usable.
                            lifecycleScope.launchWhenResumed {
                                adAdapter.show2(requireActivity(), binding.container, object : AdEventListener {
                                    override fun onShow() {}

                                    override fun onClose() {}

                                    override fun onFail(adError: AdError) {}

                                    override fun reportAdEvent(
                                        uuid: String,
                                        slotId: Int,
                                        platformId: Int,
                                        adId: String,
                                        price: Long,
                                        adActivityTime: Long,
                                        requestId: String
                                    ) {
                                        // In this path the coins are granted when the second ad
                                        // reports its event, not when it closes.
                                        AdReportValidator.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
                                        launchGrantCoins(taskRecord.rewardCoins)
                                    }
                                })
                            }
                        }

                        override fun onAdFailed() {}

                    }, scope = lifecycleScope)
                } else {
                    launchGrantCoins(taskRecord.rewardCoins)
                }
            }
        }
    }

    override fun onShow() {
    }

    override fun onClose() {

    }

    override fun onFail(adError: AdError) {
        EventReporter.report("", "", AnalyticsEvents)
    }

    override fun onError(code: Int, message: String) {
        ToastHelper.show(StringUtils.process("", ""))
        // The host is told before dismissal, the same order launchGrantCoins uses.
        notifyHostDialogDismissed()
        dismissAllowingStateLoss()
    }

    override fun onLoaded(adAdapter: AdAdapter) {
        hideProgress()
        // This dialog is passed as the listener, so this ad's reportAdEvent is what finishes the
        // task.
        adAdapter.show2(requireActivity(), binding.container, this@RewardCoinDialog)
    }

    override fun onReward(rewardCoinNumber: Long) {
        // toInt narrows the Long, so a count beyond the Int range wraps around.
        launchGrantCoins(rewardCoinNumber.toInt())
    }

    private fun launchGrantCoins(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            createGrantCoinsDialog(coinNum).apply {
                setOnRewardListener(this@RewardCoinDialog.rewardListener)
                setOnDialogDismissListener(this@RewardCoinDialog.dismissListener)
                // The dismiss listener is cleared after it is handed to the grant dialog, so this
                // dialog no longer holds it.
                this@RewardCoinDialog.dismissListener = null
            }.let { grantDialog ->
                val manager = requireActivity().supportFragmentManager
                PremiumState.showDialog("", "", manager, "", "", grantDialog, manager)

            }
            // These steps run only after the grant dialog has been shown; dismissAllowingStateLoss
            // avoids an exception if the fragment state has already been saved.
            hideProgress()
            notifyHostDialogDismissed()
            dismissAllowingStateLoss()
        }
    }

    override fun onAdFailed() {
        hideProgress()
        // A failed first load closes the dialog without the host notification used in onError.
        dismissAllowingStateLoss()
    }

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        showHint(StringUtils.process("", ""))
        // The ad's report values go into an AdRecord; requestId is not part of it.
        TaskStore.instance.finishTask(taskPosition, AdRecord(uuid, slotId, platformId, adId, price, adActivityTime))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardCoinBinding {
        return RewardCoinBinding.inflate(inflater, container, false)
    }

    companion object Factory {
        /**
         * The position is stored in arguments, which survive fragment recreation, so initViews can
         * read it back under the same key.
         */
        fun newInstance(taskPosition: String): RewardCoinDialog {
            return RewardCoinDialog()
                .apply {
                    arguments = Bundle().apply {
                        putString(StringUtils.process("", ""), taskPosition)
                    }
                }
        }
    }
}
