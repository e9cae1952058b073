/*
 * Builds the settings page, whose three rows share one click handler. The about row opens
 * AboutActivity, the version row toasts the installed version name after a prefix from the string
 * helper, and the feedback row hands off to the imported customer-service launcher.
 */
package app.pages

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.about.AboutActivity
import app.base.BaseUi
import app.settings.SettingsViewModel
import app.ui.binding3.SettingsAboutBinding
import app.util2.ToastHelper
import customerservice.CustomerServiceLauncher as AppLinkHelper

/**
 * SettingsFragment
 * 设置页
 */
class SettingsFragment : BaseUi.BindingFragment<SettingsAboutBinding>(), View.OnClickListener {

    /**
     * Created lazily on first access and scoped to this fragment.
     */
    val viewModel: SettingsViewModel by viewModels()

    override fun getScreenName(): String = Strings.StringUtils.process("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsAboutBinding {
        return SettingsAboutBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // The fragment is the listener for all three rows, so onClick tells them apart by view.
        binding.layerSettingsAbout.setOnClickListener(this)
        binding.layerSettingsVersion.setOnClickListener(this)
        binding.layerSettingsFeedback.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Views match by equality against the bound rows; any other view does nothing.
        when (v) {
            binding.layerSettingsAbout -> startActivity(Intent(requireContext(), AboutActivity::class.java))
            binding.layerSettingsVersion -> {
                // Flags 0 fetch only basic package data, which already includes versionName.
                ToastHelper.Display.show(Strings.StringUtils.process("", "") + requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName)
            }
            binding.layerSettingsFeedback -> AppLinkHelper.openPage(requireContext())
        }
    }
}
