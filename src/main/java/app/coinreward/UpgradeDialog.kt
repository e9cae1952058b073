/*
 * Dialog fragment listing upgrade levels. On setup it reads a saved JSON string from preferences,
 * parses it and hands the upgrades to a lazily built LevelListAdapter shown in a RecyclerView, and
 * the close button dismisses it.
 */
package app.coinreward

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.coinreward.databinding.UpgradeDialogBinding
import app.prefs.PrefsManager
import app.reward3.LevelListAdapter
import app.reward3.UpgradeParser
import ZenmeTix.StringUtils
import com.b.w.mobile.ui.core.R

class UpgradeDialog : BaseBindingDialogFragment<UpgradeDialogBinding>() {

    override fun getTitle(): String = StringUtils.decode("", "")
    override fun getWidth(): Int = resources.getDimension(R.dimen.upgrade_dialog_width).toInt()
    override fun getHeight(): Int = resources.getDimension(R.dimen.affirm_dialog_height).toInt()

    /**
     * The adapter is built on first access, which must happen while the fragment is attached
     * because requireActivity throws otherwise.
     */
    val adapter: LevelListAdapter by lazy { LevelListAdapter(requireActivity()) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UpgradeDialogBinding {
        return UpgradeDialogBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        val json = PrefsManager.getInstance().loadString(StringUtils.decode("", ""), "")

        val parsedResponse = UpgradeParser.parseList(json)

        binding.recyclerView.adapter = adapter
        // The cache size equals the number of upgrades, so each row's view is kept rather than
        // recycled on scroll; when parsing gives null, neither this nor setItems runs.
        parsedResponse?.upgrades?.let { binding.recyclerView.setItemViewCacheSize(it.size) }
        parsedResponse?.let { adapter.setItems(it.upgrades) }
    }

}
