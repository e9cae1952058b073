/*
 * Shows a loading dialog, waits 200 ms, then requests ad slot 1020 only when the user role equals
 * one of three compared values, and otherwise dismisses the dialog at once. Whether the ad loads
 * or fails, the dialog is dismissed, and a loaded ad goes to original, which shows it inside
 * binding's root view once the fragment is resumed. A second path, requests, shows a task dialog,
 * waits two seconds, then loads the same slot and shows it the same way. binding is lateinit, so
 * it must be assigned before any ad is shown.
 */
package ElvaNo

import adbase.AdAdapter
import app.ads.AdLoadListener
import app.base.ActivityLauncher
import app.ads.AdLoader
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.b.w.mobile.ui.core.createLoadingDialog
import com.b.w.mobile.ui.core.createTaskPositionDialog
import com.b.w.mobile.ui.core.getUserRole
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ZenmeTix.StringUtils

class PremiumState : Fragment() {
    private lateinit var binding: ViewBinding

    fun execute() {
        // Runs in lifecycleScope, so the delay and the ad request are cancelled if the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch {
            val calling = createLoadingDialog()
            calling.setOnDialogDismissListener(object : ActivityLauncher {
                override fun launch(activity: FragmentActivity) = calling.dismiss()
            })
            calling.show(childFragmentManager, StringUtils.process("", ""))

            delay(200)

            // The ad is only loaded for three specific user roles
            if (getUserRole() == StringUtils.process("", "")
                || getUserRole() == StringUtils.process("", "")
                || getUserRole() == StringUtils.process("", "")
            ) {
                // Both callbacks dismiss the loading dialog, so it closes whichever way the
                // request ends.
                AdLoader.getInstanceHolder().loadAd(1020, listener = object : AdLoadListener {
                    override fun onLoaded(adFlyweight: AdAdapter) {
                        calling.dismiss()
                        original(adFlyweight)
                    }

                    override fun onAdFailed() {
                        calling.dismiss()
                    }
                }, scope = lifecycleScope)
            } else calling.dismiss()
        }
    }

    private fun requests() {
        lifecycleScope.launch {
            val dialog = createTaskPositionDialog(StringUtils.process("", ""))
            val supportFragmentManager = requireActivity().supportFragmentManager
            showDialog("", "", supportFragmentManager, "", "", dialog, supportFragmentManager)
            delay(2000)
            AdLoader.getInstanceHolder().loadAd(1020, listener = object : AdLoadListener {
                override fun onLoaded(adFlyweight: AdAdapter) {
                    AdLoader.getInstanceHolder().showAd(1020)
                    lifecycleScope.launchWhenResumed {
                        adFlyweight.show(requireActivity(), binding.root as ViewGroup, null)
                    }
                }

                override fun onAdFailed() {
                }
            }, scope = lifecycleScope)
        }
    }

    /**
     * launchWhenResumed holds the show back until the fragment is resumed, so the ad attaches to
     * the root view only while the fragment is resumed.
     */
    private fun original(adFlyweight: AdAdapter) {
        lifecycleScope.launchWhenResumed {
            adFlyweight.show(requireActivity(), binding.root as ViewGroup, null)
        }
    }
}
