/*
 * Shows a chat list: it lifts the title below the status bar and fills a RewardDialogFactory
 * adapter from the view model's messages flow. setupViews starts collecting before calling
 * loadChats with two ints from the arguments, so that load's results reach the list through the
 * same collector.
 */
package app.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BindingFragment
import com.b.w.mobile.ui.gchat.R
import databinding.ChatRpBinding
import ZenmeTix.StringUtils
import ui.WindowUtils

class ChatListFragment : BindingFragment<ChatRpBinding>() {
    private val viewModel: ChatListViewModel by viewModels()
    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    private val adapter: RewardDialogFactory by lazy { RewardDialogFactory(requireContext()) }

     /**
      * Keys under which callers must store the two int arguments read in setupViews.
      */
     companion object{
         @JvmField
         val ARG_FIRST: String = StringUtils.process("", "").toString()
         @JvmField
         val ARG_SECOND: String = StringUtils.process("", "").toString()
    }



    override fun getScreenName(): String {
        return StringUtils.process("", "").toString()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChatRpBinding {
        return ChatRpBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // The cast holds only while the title's parent is a LinearLayout.
        val layoutParams = binding.title.layoutParams as LinearLayout.LayoutParams
        val statusBarHeight = WindowUtils.getStatusBarHeight(requireContext())
        layoutParams.setMargins(0, statusBarHeight, 0, 0)

        lifecycleScope.launchWhenCreated {
            // Collection stops below STARTED and restarts on each return to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.messages.collect { messages ->
                    adapter.submitList(messages, true)

                }
            }
        }
        val count = 2
        binding.title.text = getString(R.string.gchatString3, count)

        binding.recyclerView.adapter = adapter
        // With no arguments, no load is requested; a missing key reads as 0 through getInt.
        arguments?.let {
            viewModel.loadChats(
                it.getInt(ChatListFragment.ARG_FIRST),
                it.getInt(ChatListFragment.ARG_SECOND)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        WindowUtils.setStatusBarLight(requireActivity(), true)
    }
}
