/*
 * Shows a list of withdrawal records. The screen sets up a back button and attaches the record
 * adapter to the list. It then collects the view model's record stream into the adapter and asks
 * the view model to load page one.
 */
package app.reward3

import android.graphics.Color
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseActivity
import app.databinding.ActivityRecordBinding
import app.window.WindowUtils

class WithdrawalRecordActivity : BaseActivity() {

    override val screenName get() = Strings.StringUtils.codec("", "")

    override val viewModel: WithdrawalRecordViewModel by viewModels()
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityRecordBinding.inflate(layoutInflater) }
    private val recordAdapter: WithdrawalRecordAdapter by lazy { WithdrawalRecordAdapter(this) }

    /**
     * Page number sent to the view model. It starts at 1 and is passed once, at the end of setup.
     */
    private var currentPage = 1

    override fun setupViews() {
        WindowUtils.setStatusBarColor(this, Color.WHITE, true)

        binding.backButton.setOnClickListener { finish() }

        binding.recyclerView.adapter = recordAdapter

        lifecycleScope.launchWhenCreated {
            // Collection runs only while the screen is resumed and restarts on each resume. A null
            // emission is skipped, so the adapter keeps whatever items it already shows.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.records.collect { list ->
                    list ?: return@collect
                    recordAdapter.setItems(list, true)
                }
            }
        }
        viewModel.loadPage(currentPage)
    }
}
