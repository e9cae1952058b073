/*
 * Waits briefly, reads the ad count from WalletManager and renders it into the owner dialog's
 * views against a fixed target of 5, as a progress bar, a count label and a hint. Below the
 * target, the hint becomes a SpannableString with two colored spans. Their bounds come from fixed
 * offsets around a marker found in the text. At or above the target, a fixed text replaces the
 * hint. Only owner.binding and owner.getString are used, so the owner's views must already exist
 * when this runs.
 */
package app.coinreward

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import app.reward3.WalletManager
import ZenmeTix.StringUtils
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CoinProgressUpdater(private val owner: NoviceRewardDialog) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // 稍微延迟一下再更新进度
        delay(100L)
        
        val adCount = WalletManager.getAdCount()

        // 更新进度条
        owner.binding.progressBar.progress = adCount * 100 / 5

        // 更新进度文字
        owner.binding.progressText.text = owner.getString(
            R.string.progress_count,
            adCount,
            5
        )

        // 更新提示文字（若已满 5 次则显示达标文案）
        if (adCount >= 5) {
            // 已经集齐了，无需颜色提示
            owner.binding.hintText.text = StringUtils.process("", "")
        } else {
            // For example, 2 ads leave 3 remaining, which goes into the remain_count_hint format.
            val remain = (5 - adCount).coerceAtLeast(0)
            val hint = owner.getString(R.string.remain_count_hint, remain)

            val span = SpannableString(hint)

            run {
                val color = Color.parseColor(StringUtils.process("", ""))
                // The first span starts at fixed index 2 and ends where the marker text first
                // appears.
                val startIndex = 2
                val endIndex = span.indexOf(StringUtils.process("", ""))
                span.setSpan(
                    RemainCountSpan(color = color),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            run {
                val color = Color.parseColor(StringUtils.process("", ""))
                val endIndex = span.indexOf(StringUtils.process("", ""))
                // The second span starts 3 characters past that same marker and runs to the end of
                // the text.
                val startIndex = endIndex + 3
                span.setSpan(
                    HighlightSpan(color = color),
                    startIndex,
                    span.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            owner.binding.hintText.text = span
        }
    }
}
