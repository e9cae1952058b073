/*
 * Shows a loaded ad in the dialog's ad container, with an AdShowListener that rewards the given
 * task.
 */
package app.coinreward

import app.reward2.TaskRecord
import adbase.AdAdapter

fun CoinRewardDialog.showAd(
    adFlyweight: AdAdapter,
    taskCompletedMessage: TaskRecord
) {
    // Without an attached activity the ad is not shown.
    val activityRef = activity ?: return
    val rootBinding = getBinding().adContainer
    adFlyweight.show2(activityRef, rootBinding, AdShowListener(this, taskCompletedMessage))
}
