package splash

import android.net.Uri
import app.launch.LaunchHelper

object LaunchChecker {
    /** True when the app store of this device's maker opened the app. */
    fun isLaunchFromReferrer(referrer: Uri?): Boolean = LaunchHelper.isVendorReferrer(referrer)
}
