package app.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseBindingDialogFragment
import viewbinding.HelpDialogBinding

/** The profile's help: how coins are earned and withdrawn. */
class HelpDialogFragment : BaseBindingDialogFragment<HelpDialogBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HelpDialogBinding =
        HelpDialogBinding.inflate(inflater, container, false)
}
