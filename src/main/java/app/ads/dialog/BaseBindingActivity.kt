package app.ads.dialog

import androidx.viewbinding.ViewBinding
import app.base.BaseUi.BaseBindingDialogFragment

abstract class BaseBindingActivity<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    abstract override fun initViews()

    fun markInitialized() {
        FirstTaskConfig.initialized = true
    }
}
