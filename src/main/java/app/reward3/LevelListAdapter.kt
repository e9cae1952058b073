/*
 * Binds Upgrade items into rows that show a level label, built from the level, requiredEcpm and a
 * suffix, along with the rate as a percentage. The row whose range holds
 * UserSessionManager.dailyEcpmCount is colored. That range runs from the row's requiredEcpm up to,
 * but not including, the next row's requiredEcpm, and the last row has no upper bound.
 */
package app.reward3

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.account.UserSessionManager
import app.ad.express.PropertyAppender
import app.base.BindingRecyclerAdapter
import app.databinding.LevelItemBinding
import app.util2.ViewUtils

class LevelListAdapter(context: Context) :
    BindingRecyclerAdapter<Upgrade, LevelItemBinding>(context) {
    override fun bindItem(binding: LevelItemBinding, item: Upgrade) {
        binding.levelText.text =
            buildString {
                PropertyAppender.append(this, item.level, "", "")
                append(item.requiredEcpm).append(Lookup.LookupKeys.lookup("", ""))
            }
        binding.rateText.text = "${item.rate}%"
        // The color set in this block is replaced afterwards by highlightText under the same
        // conditions, so the highlight color is the one that ends up showing.
        if (UserSessionManager.dailyEcpmCount >= item.requiredEcpm) {
            // indexOf returns the first equal element, so items that compare equal all take the
            // position of the first match.
            if (items.indexOf(item) != items.size - 1) {
                if (UserSessionManager.dailyEcpmCount < items.get(items.indexOf(item) + 1).requiredEcpm
                ) {
                    binding.levelText.setTextColor(Color.parseColor(Lookup.LookupKeys.lookup("", "")))
                    binding.rateText.setTextColor(Color.parseColor(Lookup.LookupKeys.lookup("", "")))
                }
            } else {
                binding.levelText.setTextColor(Color.parseColor(Lookup.LookupKeys.lookup("", "")))
                binding.rateText.setTextColor(Color.parseColor(Lookup.LookupKeys.lookup("", "")))
            }
        }
        // The last row always hides its indicator and is highlighted once the count reaches its
        // requirement.
        if (items.indexOf(item) == items.size - 1) {
            ViewUtils.setGone(binding.indicator)
            if (UserSessionManager.dailyEcpmCount >= item.requiredEcpm) {
                highlightText(binding.levelText)
                highlightText(binding.rateText)
            }
        } else {
            // Highlight the level whose range contains the current count
            if (UserSessionManager.dailyEcpmCount >= item.requiredEcpm) {
                // For example, with requirements 100, 300 and 600 and a count of 350, only the
                // second row passes both checks.
                if (UserSessionManager.dailyEcpmCount < items.get(items.indexOf(item) + 1).requiredEcpm) {
                    highlightText(binding.levelText)
                    highlightText(binding.rateText)
                }
            }
        }

    }

    /**
     * The color string is parsed again on every call.
     */
    fun highlightText(view: TextView) {
        view.setTextColor(Color.parseColor(Lookup.LookupKeys.lookup("", "")))
    }

    /**
     * Inflates against the parent without attaching, which leaves the adding of the view to the
     * RecyclerView.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): LevelItemBinding {
        val layoutInflater = LayoutInflater.from(context)
        return LevelItemBinding.inflate(layoutInflater, parent, false)
    }
}
