/*
 * Shows a location information dialog, inflated from its binding, whose close button dismisses it.
 */
package app.locationpicker

import ZenmeTix.StringUtils
import app.databinding.LocationInfoBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialog

class LocationInfoDialog : BaseBindingDialog<LocationInfoBinding>() {

    override fun getThemeResId(): Int = -1

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LocationInfoBinding {
        return LocationInfoBinding.inflate(inflater, container, false)
    }

    override fun getDialogTag(): String = StringUtils.process("", "")

    override fun initViews() {
        // dismissAllowingStateLoss lets the close work even after the host has saved its state.
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
    }
}
