/*
 * Collects a plan name and three day texts. The back icon closes the screen without saving. Save
 * checks the input, passes the four strings to the view model's addEntry, then closes.
 */
package app.pages

import android.text.TextUtils
import androidx.activity.viewModels
import app.util2.AnalyticsEvents
import app.base.BaseActivity
import app.databinding.ActivityPlanEditBinding
import app.reward.EventReporter
import app.text.Strings
import app.util.WindowUtils

class PlanEditActivity : BaseActivity() {

    /**
     * The binding is inflated on first access, under a lock.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityPlanEditBinding.inflate(layoutInflater)
    }
    override val viewModel : EntryViewModel by viewModels()

    fun getActionBarTitle(): String {
       return Strings.decode("", "")
    }

    fun getEntryViewModel(): EntryViewModel {
       return viewModel
    }

    override fun initView() {
        WindowUtils.setupWindow(this, true)
        binding.backIcon.setOnClickListener {onCancelClicked()}
        binding.saveButton.setOnClickListener {onSaveClicked()}
    }

    fun getActivityBinding(): ActivityPlanEditBinding = binding


    private fun onCancelClicked(): Unit = finish()

    // A plan needs a name and at least one filled-in day.
    private fun onSaveClicked() {
       val planName = binding.planNameInput.text.toString()
       val day1 = binding.day1Input.text.toString()
       val day2 = binding.day2Input.text.toString()
       val day3 = binding.day3Input.text.toString()

          // Each failed check reports INVALID_ENTRY and returns, so the screen stays open for
          // correction. isEmpty only catches zero length, so a name of spaces passes.
          if (TextUtils.isEmpty(planName)) {
          EventReporter.report("",
              "",
              AnalyticsEvents.INVALID_ENTRY)
          return
      }

        // Days "", "Run", "" pass, because only one day needs text.
        if (TextUtils.isEmpty(day1) && TextUtils.isEmpty(day2) && TextUtils.isEmpty(day3)) {
            EventReporter.report("",
                "",
                AnalyticsEvents.INVALID_ENTRY)
            return
        }

        // addEntry runs before finish, so the entry is handed over before the screen closes.
        viewModel.addEntry(planName, day1, day2, day3)
        finish()

    }
}
