/*
 * Waits one second, then shows an ad from the given adapter inside the loading fragment's frame
 * layout, attached to the activity currently tracked. The listener drives the fragment: failure
 * closes the loading dialog and re-enables the confirm button. Loading closes it, marks the
 * fragment initialized and schedules more ad loading. A reward event reports the ad, finishes a
 * task with an AdRecord and refreshes the fragment's views.
 */
package app.ads.dialog

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import adbase.AdAdapter
import adbase.AdEventListener
import app.ads.AdReporter
import app.coinreward.AdAvailabilityChecker
import app.ads2.AdRecord
import app.ads.AdLoader
import app.analytics.Analytics
import app.base.ActivityTracker
import app.report.EventReporter
import report.ReportChannel
import app.reward.task.TaskManager
import strings.Strings
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AdViewInsertLambda(
    private val adFlyweight: AdAdapter,
    private val loadingActivity: LoadingDialogFragment
) {
    /**
     * Suspends, so it must run in a coroutine.
     */
    suspend operator fun invoke() {
        delay(1000)
        // With no tracked activity it returns before showing anything, and the loading dialog is
        // left open.
        val activity: Activity = ActivityTracker.instance.currentActivity
            ?: return
        adFlyweight.show2(
            activity,
            loadingActivity.binding.frameLayout,
            object : AdEventListener {
                override fun onShow() {
                    Analytics.trackShow(Strings.decode("", ""))
                }

                override fun onFail(adError: AdError) {
                    loadingActivity.loadingDialog.dismissAllowingStateLoss()
                    EventReporter.report("", "", ReportChannel.DEFAULT)
                    // Lets the user tap confirm again after the failed show.
                    loadingActivity.binding.confirmButton.isClickable = true
                }

                override fun onLoaded() {
                    loadingActivity.loadingDialog.dismissAllowingStateLoss()
                    loadingActivity.markInitialized()
                    Analytics.trackLoaded(Strings.decode("", ""))
                    // Runs in the fragment's lifecycleScope, so the five-second wait and the loads
                    // after it are cancelled if that lifecycle is destroyed first.
                    loadingActivity.lifecycleScope.launch {
                        delay(5000)
                        // The dimension is read in pixels, and toInt truncates any fraction.
                        AdLoader.getInstance().preload(
                            1040,
                            activity.resources.getDimension(R.dimen.ad_banner_height).toInt()
                        )
                        AdLoader.getInstance().preload(1020)
                        // Loads slot 1022 only when the availability check returns false, handing
                        // results to an AdLoadedListener bound to this fragment.
                        if (!AdAvailabilityChecker.isAvailable()) {
                            Analytics.trackReload(Strings.decode("", ""))
                            AdLoader.getInstance().load(
                                1022,
                                listener = AdLoadedListener(loadingActivity),
                                scope = loadingActivity.lifecycleScope
                            )
                        }
                    }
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
                    AdReporter.report(
                        "",
                        "",
                        uuid,
                        "",
                        "",
                        adId,
                        "",
                        "",
                        requestId
                    )
                    Analytics.trackReward(Strings.decode("", ""))
                    val payload = FirstTaskConfig.statusInfo
                    // The branch depends on the sum of this ad's price and the stored status
                    // price, where a null status counts as 0. For example, 2,500,000 plus 600,000
                    // is 3,100,000, which takes the first branch. A sum of exactly 3,000,000 takes
                    // the second.
                    val source = if (price + (payload?.price ?: 0L) > 3000000L) {
                        Strings.decode("", "")
                    } else {
                        Strings.decode("", "")
                    }
                    TaskManager.instance
                        .finishTask(
                            source, AdRecord(
                                uuid,
                                slotId,
                                platformId,
                                adId,
                                price,
                                adActivityTime
                            )
                        )
                    // Views are re-initialised only after the task has been finished.
                    loadingActivity.initViews()
                }
            }
        )
    }
}
