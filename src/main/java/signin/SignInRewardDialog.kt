/*
 * Shows a sign-in reward dialog with a day grid, a counter and a button that plays an ad to add
 * one sign-in. On setup, initViews puts the stored count into the adapter and the text, wires the
 * button according to whether the user already signed today, subscribes to TaskRecord events and
 * requests a native ad for the banner frame. A tap runs watchAd, then showAdThen, then
 * incrementRewardCount, which writes the new count back to SignInPrefs and refreshes the same
 * views. A matching TaskRecord event closes this dialog after two seconds and opens a result
 * dialog that carries its reward.
 */
package signin

import toast.ToastHelper
import text.Strings
import bus.EventBus
import bus.ServiceLocator
import databinding.RewardDialogBinding
import ad.AdBase
import adbase.AdEventListener
import ad.AdReportChecker
import app.ads.AdLoader
import adload.AdRequestCallback
import app.ads2.AdRecord
import app.base.BaseBindingDialogFragment
import app.reward.task.TaskStore
import signin.SignInAdapter
import signin.SignInStore as SignInPrefs
import signin.CountdownDialog as RewardResultDialog
import app.reward2.TaskRecord
import app.util2.AppUtils
import util.ViewHelper
import aderror.AdError
import com.b.w.mobile.ui.core.R

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SignInRewardDialog : BaseBindingDialogFragment<RewardDialogBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): SignInRewardDialog = SignInRewardDialog()
    }

    /**
     * Lazy, so requireContext() is only called on first use in initViews, once the fragment is
     * attached.
     */
    private val adapter by lazy { SignInAdapter(requireContext()) }

    private val layoutManager by lazy {
        // Four columns. Because position 6 spans two, positions 0 to 3 fill the first row and
        // positions 4, 5 and 6 fill the second (1 + 1 + 2).
        GridLayoutManager(requireContext(), 4).also { lm ->
            // The item at position 6 takes two columns, all others one
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 6) 2 else 1
                }
            }
        }
    }

    /**
     * Read once per dialog instance, so signing in while this dialog is open does not change it.
     * watchAd checks it again as a guard.
     */
    private val isUnlocked: Boolean by lazy { SignInPrefs.hasSignedToday() }

    override fun getEventName(): String = Strings.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        dialog?.window?.setType(98)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        binding.closeButton.setOnClickListener { dismiss() }
        if (isUnlocked) {
            binding.watchButton.setImageResource(R.drawable.btn_signed)
            // Clearing the listener leaves the signed-state image inert.
            binding.watchButton.setOnClickListener(null)
        } else {
            binding.watchButton.setImageResource(R.drawable.btn_watch_ad)
            // watchAd turns isClickable off while an ad is pending, so this check drops repeat
            // taps until onFail turns it back on.
            binding.watchButton.setOnClickListener { v ->
                if (v.isClickable) watchAd()
            }
        }
        val count = SignInPrefs.getSignCount()
        adapter.setSelectedDay(count)
        binding.countText.text = Strings.decode("", "") + count + Strings.decode("", "")
        // The subscription is tied to this fragment as lifecycle owner and delivers on the main
        // thread while the fragment is at least STARTED.
        ServiceLocator.instance.get(EventBus::class.java)
            .subscribe(this, TaskRecord::class.java.getName(), Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { result: TaskRecord ->
                if (result.position == Strings.decode("", "")) {
                    ToastHelper.show(Strings.decode("", ""))
                    // The two-second delay keeps the toast visible before this dialog closes and
                    // the result dialog with result.reward is shown.
                    lifecycleScope.launch {
                        delay(2000)
                        dismissAllowingStateLoss()
                        showRewardDialog(result.reward)
                    }
                }
            }
        loadNativeAd()
    }

    private fun showRewardDialog(reward: Int) {
        val dialog = RewardResultDialog.newInstanceWithReward(reward)
        dialog.show(parentFragmentManager, Strings.decode("", ""))
    }

    private fun watchAd() {
        if (isUnlocked) {
            ToastHelper.show(Strings.decode("", ""))
            return
        }
        binding.watchButton.isClickable = false
        showAdThen { incrementRewardCount() }
    }

    /**
     * Guards ad callbacks that may arrive after the dialog was closed or its activity finished.
     */
    private fun isFragmentActive(): Boolean {
        return !AppUtils.instance.isActivityGone(activity) && !isRemoving && !isDetached
    }

    private fun loadNativeAd() {
        AdLoader.getInstanceHolder().requestAd(1041, resources.getDimension(R.dimen.ad_width).toInt(), 0, object :
            AdRequestCallback {
            override fun onLoaded(adFlyweight: AdBase) {
                // The callback may arrive after the dialog is gone, so the activity and fragment
                // state are checked again before binding is touched.
                if (AppUtils.instance.isActivityGone(requireActivity())) return
                if (isDetached || isRemoving) return
                ViewHelper.setVisible(binding.adFrame)
                adFlyweight.show2(requireActivity(), binding.adFrame, object : AdEventListener {
                    override fun onShow() {}
                    override fun onClosed() {}
                    override fun onFail(adError: AdError) {
                        ViewHelper.hide(binding.adFrame)
                    }
                    override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        AdReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
                        // The frame is hidden once the ad event has been reported, as well as on
                        // failure.
                        ViewHelper.hide(binding.adFrame)
                    }
                })
            }
            override fun onAdFailed() {}
        }, lifecycleScope)
    }

    private fun showAdThen(onComplete: () -> Unit) {
        notifyHostRequestRefresh()
        val adListener = object : AdEventListener {
            override fun onShow() {}
            override fun onClosed() {}
            override fun onFail(adError: AdError) {
                binding.watchButton.isClickable = true
            }
            override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                AdReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
                // Each reported ad event finishes the task with an AdRecord built from the same
                // fields, and only then does the reward step run.
                TaskStore.instance.finishTask(Strings.decode("", ""), AdRecord(uuid, slotId, platformId, adId, price, adActivityTime))
                if (isFragmentActive()) onComplete()
            }
        }

        // Both outcomes schedule refreshRewardStatus 300 ms later on lifecycleScope, whether or
        // not the fragment is still active.
        AdLoader.getInstanceHolder().loadAd(2000, callback = object : AdRequestCallback {
            override fun onLoaded(adFlyweight: AdBase) {
                lifecycleScope.launch { delay(300); refreshRewardStatus() }
                if (isFragmentActive()) {
                    adFlyweight.show2(requireActivity(), binding.adContainer, adListener)
                }
            }
            override fun onAdFailed() {
                lifecycleScope.launch { delay(300); refreshRewardStatus() }
                // When no ad loads, onComplete still runs, so the sign-in count goes up without an
                // ad being shown. On this path watchButton stays non-clickable.
                if (isFragmentActive()) onComplete()
            }
        }, scope = lifecycleScope)
    }

    private fun incrementRewardCount() {
        // Example: a stored count of 3 becomes 4 and is saved with the current sign time, and day
        // 4 becomes the adapter's selected day.
        val newCount = SignInPrefs.getSignCount() + 1
        SignInPrefs.setSignCount(newCount)
        SignInPrefs.saveLastSignTime()
        adapter.setSelectedDay(newCount)
        binding.countText.text = Strings.decode("", "") + newCount + Strings.decode("", "")
    }
}
