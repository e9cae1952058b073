/*
 * Shows the view model's items in a RecyclerView through a lazily built adapter, and opens
 * DetailActivity when an item is tapped. setupViews attaches the adapter, fills it and sets its
 * click listener; the listener copies four fields of the tapped item into the Intent as extras.
 */
package app.pages

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.base.BindingFragment as BaseBindingFragment
import app.base.ItemClickListener
import app.databinding.BindPageListBinding
import ZenmeTix.StringUtils

class PageListFragment : BaseBindingFragment<BindPageListBinding>() {

    /**
     * viewModels scopes the view model to this fragment, so its items outlive configuration
     * changes such as rotation.
     */
    val viewModel by viewModels<PageViewModel>()
    /**
     * Built lazily because requireActivity throws until the fragment is attached; setupViews is
     * its first use.
     */
    val adapter by lazy { VehicleModeAdapter(requireActivity()) }

    override fun getScreenName() = StringUtils.process("", "")

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): BindPageListBinding {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return BindPageListBinding.inflate(inflater, parent, false)
    }


    override fun setupViews() {
        with(binding) {
            recyclerView.adapter = adapter
            adapter.setItems(viewModel.items)
            // Opens the detail screen for the tapped item
            adapter.listener = object : ItemClickListener<VehicleModeItem> {
                override fun onItemClick(item: VehicleModeItem) {
                    startActivity(
                        Intent(requireActivity(), DetailActivity::class.java).apply {
                            // Each extra's key comes from StringUtils.process, so whatever reads
                            // these extras must use the same keys.
                            putExtra(StringUtils.process("", ""), item.vehicleModeSeatIcon)
                            putExtra(StringUtils.process("", ""), item.vehicleModeName)
                            putExtra(StringUtils.process("", ""), item.vehicleModeContent)
                            putExtra(StringUtils.process("", ""), item.vehicleModeSeatIcon2)
                        }
                    )
                }
            }
        }
    }
}
