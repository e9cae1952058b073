package app

import ads.sdk.ActivityProvider
import ads.sdk.BiddingInfoTransferConfig
import ads.sdk.PrivacyConfig
import android.app.Activity
import baseui.ActivityTracker
import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch
import common.UserIdentity
import permission.PermissionManager
import report.Strings as AdReportListener

/* The parts app.Strings hands to the ad layer through AdSdkConfig. */

/** The screen that ads show over: the one the ActivityTracker saw last. */
class AdCallback : ActivityProvider {
    override fun getCurrentActivity(): Activity? = ActivityTracker.getInstance().currentActivity
}

/** Bidding info transfer: off (the defaults). */
class AdHandler : BiddingInfoTransferConfig()

/** Asks the ad layer to check the Pangle plug-in's version. */
class AdTracker : ICheckPanglePluginVersionExistingSwitch

/** The ad reports go to report.Strings. */
typealias AdReporter = AdReportListener

/** What the ad networks may know of the user: consent and the install's device id. */
class AdProvider : PrivacyConfig() {
    override val deviceId: String get() = UserIdentity.getDeviceId()

    override fun isAgreed(): Boolean = PermissionManager.isAgreed()
}
