/*
 * Shows a list of function items from AccountDelViewModel and routes each selected item by its
 * numeric code to a browser page, another activity or the agreement dialog. When the dialog
 * confirms, the view model deletes the account. `loadData` asks the view model to fetch the items,
 * and `initViews` attaches the adapter and starts collecting `delResult`. Each non-null result
 * reports an event, destroys the user session and restarts the app in a fresh task.
 */
package app.account

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.util2.AnalyticsEvents
import app.base.BaseActivity
import app.databinding.ActivityAccountDeleteBinding
import app.reward.EventReporter
import app.account.UserSessionManager
import app.text.Strings
import app.ui.immerseStatusBar
import app.webview.BrowserActivity

class AccountDeleteActivity : BaseActivity(), FunctionListener, ScreenContract, CancellationListener {
    /**
     * Inflated on first access, with synchronized initialization.
     */
    override val binding: ActivityAccountDeleteBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityAccountDeleteBinding.inflate(layoutInflater)
    }
    override val viewModel: AccountDelViewModel by viewModels()

    /**
     * Created once and reused, so each selection of code 4 shows the same dialog instance.
     */
    val dialogFragment: AgreementDialog by lazy {
        AgreementDialog(this)
    }

    val adapter: AccountDelAdapter by lazy {
        AccountDelAdapter(this, this)
    }

    override fun onFunctionSelected(functionCode: Int) {
        // Codes other than 2, 3 and 4 fall through and do nothing.
        when (functionCode) {
            2 -> BrowserActivity.start(this, Strings.decode("", ""))
            3 -> {
                startActivity(Intent(packageName + Strings.decode("", "")))
            }

            4 -> dialogFragment.show(supportFragmentManager, Strings.decode("", ""))
        }
    }

    override fun screenTitle(): String {
        return Strings.decode("", "")
    }

    override fun loadData() {
        viewModel.fetchItems()
    }

    override fun initViews() {
        immerseStatusBar(false)
        binding.btnCancel.setOnClickListener(::onCancelClicked)

        binding.recyclerView.adapter = adapter
        // This submits only the current value of `items`; nothing here observes later updates to
        // it.
        adapter.submitList(viewModel.items.value, true)
        // The collection belongs to `lifecycleScope`, so it stops when the activity is destroyed.
        lifecycleScope.launchWhenCreated {
            viewModel.delResult.collect {
                // Null emissions are skipped, so the session is cleared only after a real result.
                if (null != it) {
                    EventReporter.report("", "", AnalyticsEvents.REGISTER_SUCCESS)
                    // The session is cleared before the restart, so the new task starts without
                    // the user.
                    UserSessionManager.destroyUser()
                    // Start over in a fresh task once a deletion response arrives
                    val intent = Intent(packageName + Strings.decode("", ""))
                    intent.addCategory(Strings.decode("", ""))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Together with NEW_TASK, this flag clears the existing task, including this
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }
            }
        }
    }

    /** The agreement dialog's confirmation: the account is deleted. */
    override fun onCancel() {
        viewModel.deleteAccount()
    }

    /**
     * Closes the screen without deleting anything.
     */
    private fun onCancelClicked(v: View) {
        finish()
    }
}
