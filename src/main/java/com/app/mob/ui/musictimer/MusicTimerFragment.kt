/*
 * Shows a toolbar over a two-column grid of timer items: setupViews offsets the toolbar by the
 * status bar height, collects the view model's item flow into the adapter, attaches the adapter
 * and spacing, then asks the view model to load items.
 */
package com.app.mob.ui.musictimer

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BindingFragment
import app.base.GridSpacingItemDecoration
import databinding.MusicTimerBinding
import kotlinx.coroutines.launch
import strings.Strings
import util.WindowUtils
import app.viewmodel.TimerAdapter
import viewmodel.TimerViewModel

class MusicTimerFragment : BindingFragment<MusicTimerBinding>() {
    override fun getScreenName() = Strings.decode("", "")
    private val viewModel: TimerViewModel by viewModels()
    /**
     * Lazy so requireContext is not called while the fragment is constructed and has no context
     * yet.
     */
    private val adapter by lazy { TimerAdapter(requireContext()) }

    override fun setupViews() {
        // Keep the toolbar below the status bar.
        (binding.toolbar.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, WindowUtils.getStatusBarHeight(requireContext()), 0, 0)
        binding.toolbar.setTitle(R.string.music_timer_title)
        binding.toolbar.setup()
        binding.toolbar.setBackgroundColor(Color.WHITE)
        binding.toolbar.setTitleColor(Color.parseColor(Strings.decode("", "")))

        lifecycleScope.launch {
            // A null emission is skipped, so the adapter keeps its current items.
            viewModel.itemsFlow.collect { items ->
                adapter.updateItems(items ?: return@collect, true)
            }
        }

        binding.recyclerView.adapter = adapter
        // The decoration assumes two columns, and the spacing dimension is truncated to whole
        // pixels.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, resources.getDimension(com.b.w.mobile.ui.core.R.dimen.grid_item_spacing).toInt()))
        viewModel.loadItems()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MusicTimerBinding {
        // Passing false leaves attaching the view to the fragment framework.
        return MusicTimerBinding.inflate(inflater, container, false)
    }
}
