/*
 * Waits 100 ms, then shows progress toward five watched ads on a progress bar, in a count-of-total
 * label and in a hint line. Below five, the hint gets two colored spans split around a marker
 * string.
 */
package app.coinreward

import app.reward3.WalletManager
import strings.Strings
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import kotlinx.coroutines.delay

suspend fun CoinRewardDialog.updateProgressText() {
    delay(100L)
    val watchedCount = WalletManager.getAdCount()
    val binding = getBinding()
    // Integer division: 3 watched gives 100*3/5 = 60, and counts above 5 give values past 100.
    binding.progressBar.progress = 100 * watchedCount / 5
    binding.progressText.text = getString(
        com.b.w.mobile.ui.core.R.string.progress_count_of_total,
        watchedCount,
        5
    )
    if (watchedCount >= 5) {
        binding.clickText.text = Strings.decode("", "")
    } else {
        // In this branch watchedCount is below 5, so for any non-negative count remainingCount is
        // between 1 and 5.
        val remainingCount = 5 - watchedCount
        val clickText = SpannableString(
            getString(
                com.b.w.mobile.ui.core.R.string.progress_count,
                remainingCount.coerceAtLeast(0)
            )
        )
        val textColor = Color.parseColor(Strings.decode("", ""))
        // The first span covers the text from index 2 up to the first occurrence of the marker
        // string.
        clickText.setSpan(
            TextClickSpan(textColor),
            2,
            clickText.indexOf(Strings.decode("", ""), 0, false),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val clickColor = Color.parseColor(Strings.decode("", ""))
        // The second span starts 3 characters after that marker and runs to the end of the text.
        clickText.setSpan(
            ActionClickSpan(clickColor),
            clickText.indexOf(Strings.decode("", ""), 0, false) + 3,
            clickText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.clickText.text = clickText
    }
}
