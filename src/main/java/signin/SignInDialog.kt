/*
 * A dialog fragment that inflates its layout through PlanEditViewModel and closes when either of
 * its two buttons is tapped.
 */
package signin

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.databinding.PlanEditViewModel
import app.text.Strings

internal class SignInDialog : BaseBindingDialogFragment<PlanEditViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(): SignInDialog {
            return SignInDialog()
        }
    }

    override fun getEventName() = Strings.decode("", "")

    /**
     * Both listeners only dismiss, so neither button records a choice or changes any sign-in state
     * before the dialog closes.
     */
    override fun initViews() {
        this.binding.btnFirst.setOnClickListener {
            dismiss()
        }
        this.binding.btnSecond.setOnClickListener {
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PlanEditViewModel.inflate(inflater, container, false)

}
