/*
 * Shows a dialog whose figures come from a stored sequence counter. setupViews reads the counter,
 * derives a value from it through TimeUtils, and writes the counter back advanced by one. It then
 * fills three text views with that value, the amount remaining for it, and the difference between
 * 10000 and that remainder. Because the write happens inside setupViews, each new display of the
 * dialog works from a higher sequence.
 */
package app.checkin

import app.prefs.PrefsManager
import app.databinding.CounterDialogBinding
import app.strings.Strings
import app.analytics.EventReporter
import app.base.BaseBindingDialogFragment
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.core.R

class CounterDialog : BaseBindingDialogFragment<CounterDialogBinding>() {

    override fun getTitle() = Strings.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CounterDialogBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // Reads the current sequence number and stores the next one
        val store = PrefsManager.getInstance()
        val key = Strings.decode("", "")
        // Defaults to 1 when nothing is stored yet, so the first showing uses sequence 1 and
        // stores 2.
        var sequence = store.getInt(key, 1)
        val unitCost = TimeUtils.costOf(sequence)
        val value = unitCost * 1L
        store.putInt(Strings.decode("", ""), sequence + 1)

        val formattedValue = TimeUtils.formatTime(value)
        // The formatted value is passed twice, once inside the full sentence and once on its own,
        // together with the highlight color.
        val highlightText = String.format(Strings.decode("", ""), formattedValue)
        binding.usedText.setText(
            TimeUtils.highlightText(requireContext(), R.color.highlight_primary, highlightText, formattedValue)
        )

        val remaining = TimeUtils.remainingFor(value)
        binding.amountText.setText(TimeUtils.formatTime(remaining))

        // For example, a remaining of 2500 shows 7500 here. A remaining above 10000 gives a
        // negative figure.
        val leftValue = TimeUtils.formatTime(10000L - remaining)
        val usedText = String.format(Strings.decode("", ""), leftValue)
        binding.leftText.setText(
            TimeUtils.highlightText(requireContext(), R.color.highlight_secondary, usedText, leftValue)
        )

        binding.signView.setLabel(Strings.decode("", ""))
        binding.signView.setSubLabel(Strings.decode("", ""))

        binding.closeButton.setOnClickListener {
            // The click is reported before dismiss runs.
            EventReporter.trackClick(Strings.decode("", ""))
            dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // The sign view is reset on every pause, so its state does not carry over when the dialog
        // comes back to the foreground.
        binding.signView.reset()
    }

    companion object {
        @JvmStatic
        fun create() = CounterDialog()
    }
}
