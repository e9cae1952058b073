/*
 * Refreshes the check-in progress bar, labels and button after a short suspend, taking the ad
 * count from WalletManager and the last submit time from TaskManager.
 */
package app.reward3

import com.b.w.mobile.ui.core.R
import app.response.Clock
import app.reward.task.TaskManager
import util.startOfDay

/**
 * Coroutine: Updates UI with current progress/quota data.
 */
internal suspend fun CheckInDialog.runProgressUpdate() {
    kotlinx.coroutines.delay(100L)
    
    val quantity = WalletManager.adCount
    val taskCount = 5
    
    // Integer percentage of five tasks; 3 ads gives 300 / 5 = 60.
    binding.progressBar.progress = (quantity * 100) / taskCount
    binding.tvProgress.text = getString(R.string.check_in_progress, quantity, taskCount)
    binding.tvTip.text = getString(R.string.check_in_tip, taskCount)

    // Update UI state based on task submission
    val lastSubmitTime = TaskManager.lastSubmitTime()
    val today = startOfDay(Clock.elapsedMillis())
    val tomorrow = today + 86400000
    
    // Done only when the last submit equals the start of the next day (today plus one day in ms);
    // any other value re-enables the button and starts the pulse.
    if (lastSubmitTime == tomorrow) {
        binding.btnCheckIn.setImageResource(R.drawable.ic_check_in_done)
        binding.btnCheckIn.isEnabled = false
        pulseAnimator.end()
    } else {
        binding.btnCheckIn.setImageResource(R.drawable.ic_check_in)
        binding.btnCheckIn.isEnabled = true
        pulseAnimator.start()
    }
}
