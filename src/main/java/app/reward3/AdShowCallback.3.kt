/*
 * Ad-load callback for the check-in dialog: a failure logs, dismisses the dialog and reports an
 * error event; a loaded ad is shown in the dialog's ad container, with CheckInRewardAdListener
 * handling the reward.
 */
package app.reward3

import adbase.AdAdapter
import app.ads.AdLoadCallback
import app.analytics.Analytics
import app.reward.EventReporter
import strings.StringCipher
import app.util2.AppSettings

class CheckInAdShowCallback(private val checkInDialog: CheckInDialog) : AdLoadCallback {
    override fun onAdFailed() {
        Analytics.logAd(StringCipher.decode("", ""))
        checkInDialog.dismissDialog()
        EventReporter.report("", "", AppSettings.ERROR_EVENT)
    }

    override fun onAdLoaded(adFlyweight: AdAdapter) {
        Analytics.logAd(StringCipher.decode("", ""))
        adFlyweight.show2(checkInDialog.requireActivity(), CheckInDialog.getBindingOf(checkInDialog).adContainer, CheckInRewardAdListener(checkInDialog))
    }
}
