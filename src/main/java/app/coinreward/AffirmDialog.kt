/*
 * Dialog fragment that shows how many ad watches remain today, sized from dimension resources and
 * closed by its own button.
 */
package app.coinreward

import android.view.LayoutInflater
import android.view.ViewGroup
import app.account.UserSessionManager
import app.base.BaseBindingDialogFragment
import app.coinreward.databinding.OnAffirmListener
import ZenmeTix.StringUtils
import com.b.w.mobile.ui.core.R

class AffirmDialog : BaseBindingDialogFragment<OnAffirmListener>() {

    override fun getTitle(): String = StringUtils.decode("", "")
    override fun getDialogWidth(): Int = resources.getDimension(R.dimen.affirm_dialog_width).toInt()
    override fun getDialogHeight(): Int = resources.getDimension(R.dimen.affirm_dialog_height).toInt()


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OnAffirmListener {
        return OnAffirmListener.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // The remaining count is 7 minus today's watches, so 3 watched shows "4", and a count
        // above 7 shows a negative number.
        binding.countText.text =
            (7 - UserSessionManager.getDailyWatchCount()).toString()
        // dismissAllowingStateLoss lets the tap close the dialog even after the activity has saved
        // its state.
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
    }

}
