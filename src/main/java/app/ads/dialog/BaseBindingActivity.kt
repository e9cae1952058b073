package app.ads.dialog

import androidx.viewbinding.ViewBinding
import app.base.BaseUi.BaseBindingDialogFragment

abstract class BaseBindingActivity<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    /** The dialog's last step, run once its task is done (not at set-up). */
    abstract override fun initViews()

    override fun initViewsOnCreate(): Boolean = false

    fun markInitialized() {
        FirstTaskConfig.activate()
    }
}
