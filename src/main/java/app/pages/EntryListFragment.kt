/*
 * Lists stored week plans, opens PlanEditActivity to add one, and deletes an entry after the user
 * confirms in a dialog. setupViews registers the fragment as the view model's callback, so each
 * successful add or remove calls onSuccess, which reloads the list and passes it to the adapter.
 * onResume reloads too, which picks up entries saved while another screen was in front.
 */
package app.pages

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.base.BindingFragment
import app.base.DataCallback
import app.base.ItemClickListener
import app.text.Strings
import app.ui.binding3.TravelBinding

class EntryListFragment : BindingFragment<TravelBinding>(), DataCallback<Unit> {

    private val viewModel: EntryViewModel by viewModels()

    /**
     * Lazy, so the adapter is built only after the fragment is attached and requireActivity can
     * return its activity.
     */
    private val adapter: EntryAdapter by lazy {
        EntryAdapter(requireActivity())
    }

    override fun getScreenName(): String = Strings.getString("", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = TravelBinding.inflate(inflater, container, false)


    override fun setupViews() {
        viewModel.setOnChangeListener(this)

        binding.addButton.setOnClickListener(this::onAddClicked)
        binding.travelPlanList.adapter = adapter

        // The position comes from indexOf on a freshly loaded list, so it follows the stored JSON
        // order that removeEntry indexes into.
        adapter.itemClickListener = object : ItemClickListener<WeekPlan> {
            override fun onItemClick(item: WeekPlan) {
                (viewModel.loadEntries()?.indexOf(item)?.let { position ->
                    showDeleteDialog(position)
                })
            }
        }
    }

    private fun showDeleteDialog(position: Int) {
        AlertDialog.Builder(requireActivity()).apply {
            setTitle(Strings.getString("", ""))
            setMessage(Strings.getString("", ""))
            // Confirming removes the entry, and the list refreshes later through onSuccess, not
            // here.
            setPositiveButton(Strings.getString("", "")) { dialog, _ -> onDeleteConfirmed(position, dialog) }
            setNegativeButton(Strings.getString("", "")) { dialog, _ -> onDeleteCancelled(dialog) }
            create().show()
        }
    }

    private fun onDeleteConfirmed(position: Int, dialog: DialogInterface) {
        viewModel.removeEntry(position)
        dialog.dismiss()
    }

    private fun onDeleteCancelled(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun onAddClicked(v: View) {
        startActivity(Intent(requireActivity(), PlanEditActivity::class.java))
    }

    /**
     * The view model calls this after each stored change; the Unit payload is ignored and the list
     * is read back from storage.
     */
    override fun onSuccess(data: Unit?) {
        viewModel.loadEntries()?.let { list ->
            adapter.updateEntries(list, true)
        }
    }

    override fun fail() {}

    override fun onResume() {
        super.onResume()
        viewModel.loadEntries()?.let { list ->
            adapter.updateEntries(list, true)
        }
    }
}
