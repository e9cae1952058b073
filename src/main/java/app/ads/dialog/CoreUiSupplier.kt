/*
 * Wraps createDialog as a no-argument function object returning a binding dialog fragment.
 */
package app.ads.dialog

import app.base.BaseBindingDialogFragment
import com.b.w.mobile.ui.core.createDialog

object CoreUiSupplier : () -> BaseBindingDialogFragment<*> {
    override fun invoke() = createDialog()
}
