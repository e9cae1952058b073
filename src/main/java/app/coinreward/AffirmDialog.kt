package app.coinreward

import android.view.LayoutInflater
import android.view.ViewGroup
import app.account.UserSessionManager
import app.base.BaseBindingDialogFragment
import app.coinreward.databinding.OnAffirmListener
import ZenmeTix.StringUtils
import com.b.w.mobile.ui.core.R

class AffirmDialog : BaseBindingDialogFragment<OnAffirmListener>() {

    override val title: String
        get() = StringUtils.decode("", "")
    override val dialogWidth: Int
        get() = resources.getDimension(R.dimen.GGuu492uuu4).toInt()
    override val dialogHeight: Int
        get() = resources.getDimension(R.dimen.H242iiiiHi3).toInt()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OnAffirmListener {
        return OnAffirmListener.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.countText.text =
            (7 - UserSessionManager.getDailyWatchCount()).toString()
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
    }

}
