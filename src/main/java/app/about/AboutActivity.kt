/*
 * Builds the About screen from the app's icon, label and version, which AppInfoViewModel has
 * already loaded, and routes taps on its links to BrowserActivity. The privacy and terms links go
 * through the shared onClick dispatcher, while the license link and the app icon use their own
 * method references. Repeated taps on the icon are counted in clickCount; past the threshold they
 * assemble a diagnostic string, show it in a copyable dialog and reset the count.
 */
package app.about

import buildinfo.BuildInfoHelper
import app.response.TimeHelper
import globals.AppGlobals
import databinding.AboutBinding
import display.WindowUtils
import prefs.PrefsManager
import strings.Strings
import app.util2.AnalyticsEvents
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.Analytics
import app.base.BaseActivity
import app.channel.ChannelManager
import app.reward.EventReporter
import app.webview.BrowserActivity
import app.webview.setup
import com.b.w.mobile.ui.core.R

class AboutActivity: BaseActivity(), View.OnClickListener {

    override val viewModel: AppInfoViewModel by viewModels()

    override val binding: AboutBinding by lazy { AboutBinding.inflate(layoutInflater) }
    override val screenName: String
        get() = Strings.decode("", "")

    /**
     * Pushes the header down by the status bar height so it sits below the white status bar rather
     * than under it.
     */
    override fun setupContent() {
        WindowUtils.setStatusBar(this, Color.WHITE, true)
        val layoutParams = binding.headerView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)
        binding.headerView.setup()
        // Each flow's current value is read once here and not collected, so later changes to the
        // flows do not reach the views.
        binding.appIcon.setImageDrawable(viewModel.iconFlow.value)
        binding.appLabel.text = viewModel.labelFlow.value
        binding.versionText.text = getString(R.string.A2783pppppA, viewModel.versionFlow.value)
        binding.licenseLink.text = Strings.decode("", "") + getString(R.string.A819kkA2kkk)
        binding.privacyLink.setOnClickListener (this)
        binding.termsLink.setOnClickListener (this)
        binding.licenseLink.setOnClickListener(::navigateToPage)
        binding.appIcon.setOnClickListener(::onIconClick)
    }

    private fun navigateToPage(view: View) {
        BrowserActivity.start(this, Strings.decode("", ""))
    }

    /**
     * Starts at 0 and only resets once the threshold is passed. Taps one to eight raise it from 0
     * to 8, and the ninth tap sees 8 > 7 and opens the dialog.
     */
    var clickCount = 0

    // Repeated taps on the app icon open a dialog with diagnostic info that can be copied.
    private fun onIconClick(view: View) {
        if (clickCount > 7){
            clickCount = 0
            val prefix = Strings.decode("", "")
            val channel = ChannelManager.channel
            val afterChannel = Strings.decode("", "")
            AppGlobals.timer().start()
            val elapsedTime = TimeHelper.elapsedMillis()
            val afterElapsed = Strings.decode("", "")
            AppGlobals.timer().stop()
            // Concatenation order gives the message prefix, the channel, a separator, the elapsed
            // milliseconds, another separator and then the device info.
            val info = prefix + channel + afterChannel + elapsedTime + afterElapsed + BuildInfoHelper.deviceInfo()
            AlertDialog.Builder(this)
                .setMessage(info)
                .setNegativeButton(Strings.decode("", "")) { _, _ ->
                    val clipboard = getSystemService(Strings.decode("", "")) as ClipboardManager
                    val clip = ClipData.newPlainText(null, info)
                    clipboard.setPrimaryClip(clip)
                    EventReporter.reportEvent("", "", AnalyticsEvents.COPY_INFO_EVENT)
                }
                .create()
                .show()
            // show() does not block, so this preference write happens when the dialog opens,
            // before the user presses any button.
            PrefsManager.instance.putBoolean(Strings.decode("", ""), false)
        } else {
            clickCount += 1
        }
    }

    /**
     * Builds the same string as onIconClick but logs it instead of showing it, so any change to
     * the format must be made in both places.
     */
    fun logDeviceInfo() {
        val prefix = Strings.decode("", "")
        val channel = ChannelManager.channel
        val afterChannel = Strings.decode("", "")
        AppGlobals.timer().start()
        val elapsedTime = TimeHelper.elapsedMillis()
        val afterElapsed = Strings.decode("", "")
        AppGlobals.timer().stop()
        val info = prefix + channel + afterChannel + elapsedTime + afterElapsed + BuildInfoHelper.deviceInfo()
        Log.d(Strings.decode("", ""), Strings.decode("", "") + info)
    }
    /**
     * Called when a view has been clicked.
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        // Matches by identity against the bound link views, so clicks from any other view do
        // nothing.
        if(v == binding.privacyLink){
            Analytics.trackClick(screenName + Strings.decode("", ""))
            BrowserActivity.start(this, getString(R.string.k_privacy_proxy))
        } else if(v == binding.termsLink) {
            Analytics.trackClick(screenName + Strings.decode("", ""))
            BrowserActivity.start(this, getString(R.string.i_terms_proxy))
        }
    }
}
