/*
 * Dialog offering three navigation choices for one place. newInstance packs the address and
 * coordinates into the arguments, and initViews reads them back. Each button press hands them to a
 * fresh MapNavigator, then the dialog closes.
 */
package app.locationpicker

import ZenmeTix.StringUtils
import app.databinding.LocationPickerBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialog

class LocationPickerDialog : BaseBindingDialog<LocationPickerBinding>() {

    override fun getThemeResId(): Int = -1

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LocationPickerBinding {
        return LocationPickerBinding.inflate(inflater, container, false)
    }

    override fun getDialogTag(): String = StringUtils.process("", "")

    override fun initViews() {
        val address = arguments?.getString(StringUtils.process("", ""))
        // lat and lng are null only when there are no arguments; a missing key inside a bundle
        // gives 0.0 from getDouble.
        val lat = arguments?.getDouble(StringUtils.process("", ""))
        val lng = arguments?.getDouble(StringUtils.process("", ""))

        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }

        // Each handler navigates first and dismisses after, and requireActivity needs the dialog
        // to still be attached.
        binding.navigateButton.setOnClickListener {
            val intent: MapNavigator = MapNavigator()
            intent.navigate(requireActivity(), lat, lng, address)
            dismissAllowingStateLoss()
        }

        binding.navigateSecondButton.setOnClickListener {
            val intent: MapNavigator = MapNavigator()
            intent.navigateSecond(requireActivity(), lat, lng, address)
            dismissAllowingStateLoss()
        }

        binding.navigateThirdButton.setOnClickListener {
            val intent: MapNavigator = MapNavigator()
            intent.navigateThird(requireActivity(), lat, lng, address)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Builds a separate dialog rather than setting up this one; the returned instance is the one
     * carrying the arguments.
     */
    fun newInstance(address: String?, latitude: Double, longitude: Double): LocationPickerDialog {
        return LocationPickerDialog().apply {
            arguments = Bundle().apply {
                putString(StringUtils.process("", ""), address)
                putDouble(StringUtils.process("", ""), latitude)
                putDouble(StringUtils.process("", ""), longitude)
            }
        }
    }
}
