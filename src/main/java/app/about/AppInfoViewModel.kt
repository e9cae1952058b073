/*
 * Reads this app's own icon, label and version name from the package manager once, when the model
 * is built. Each value is wrapped in a MutableStateFlow for the About screen to read.
 */
package app.about

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class AppInfoViewModel(application: Application): BaseViewModel(application) {
    val appInfo: ApplicationInfo

    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this block
        // must stay above the flows that read appInfo.
        appInfo = application.getPackageManager().getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
    }
    val iconFlow: MutableStateFlow<Drawable> = MutableStateFlow(appInfo.loadIcon(application.packageManager))
    val labelFlow = MutableStateFlow(appInfo.loadLabel(application.packageManager))
    val versionFlow = MutableStateFlow(application.packageManager.getPackageInfo(application.packageName, 0).versionName)
}
