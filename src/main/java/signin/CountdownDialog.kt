/*
 * Shows a short dialog with the reward amount in its title and a spinning icon. After three
 * seconds it dismisses itself and opens SignInDialog. onCreate reads the reward from the fragment
 * arguments before initViews formats it; without arguments it stays -1. initViews also posts a
 * CoinCount(0) event on the shared AppEventBus right away.
 */
package signin

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.reward3.CoinCount
import app.util2.AppSettings
import app.bus.AppEventBus
import app.bus.ServiceLocator
import app.databinding.CountdownPrefs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.strings.Strings

class CountdownDialog : BaseBindingDialogFragment<CountdownPrefs>() {
    
    companion object {
        @JvmField
        val rewardKey = Strings.process("", "")

        @JvmStatic
        fun newInstance(): CountdownDialog {
            return CountdownDialog()
        }
        
        /**
         * Create a countdown dialog with the reward amount.
         *
         * @param reward The reward amount to display
         * @return CountdownDialog instance with reward argument
         */
        @JvmStatic
        fun newInstanceWithReward(reward: Int): CountdownDialog {
            val fragment = CountdownDialog()
            val args = Bundle().apply {
                putInt(Strings.process("", ""), reward)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getEventName(): String = Strings.process("", "")

    /**
     * Stays -1 until onCreate reads the arguments. Bundle.getInt returns 0 if the key is absent
     * from a non-null bundle.
     */
    var reward: Int = -1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CountdownPrefs {
        return CountdownPrefs.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extract reward from arguments
        arguments?.let {
            reward = it.getInt(rewardKey)
        }
    }

    override fun initViews() {
        // Build title text with reward
        val rewardText = AppSettings.formatPercentInt(reward)
        val titleText = StringBuilder(rewardText).apply {
            append(Strings.process("", ""))
        }.toString()

        // Set title with span for font size
        binding.title.text = buildTitleSpan(titleText)

        // Setup rotation animation
        startRotationAnimation()

        // Dismiss after 3 seconds and show the next dialog
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the dismissal and the follow-up dialog are cancelled if
            // the fragment is destroyed first. dismissAllowingStateLoss avoids failing when state
            // has already been saved.
            delay(3000L)
            dismissAllowingStateLoss()
            SignInDialog().show(parentFragmentManager, Strings.process("", ""))
        }

        // Posted with zero delay, keyed by the fully qualified CoinCount class name.
        ServiceLocator.get(AppEventBus::class.java).postDelayed(CoinCount::class.java.name, CoinCount(0), 0L)
    }

    fun startRotationAnimation() {
        // Makes three full turns (0 to 1080 degrees) over 3000 ms. repeatCount 1 plays it once
        // more, restarting from 0.
        val animator = ValueAnimator.ofFloat(0f, 360f * 3).apply {
            duration = 3000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = 1
            addUpdateListener { updateRotation(this@CountdownDialog, it) }
        }
        animator.start()
    }

    /**
     * The 28dp size covers indices 0 up to length-1 exclusive, so the last character keeps the
     * view's default size. For a 5-character title, characters 0 to 3 are enlarged.
     */
    fun buildTitleSpan(text: String): SpannableString {
        return SpannableString(text).apply {
            setSpan(
                AbsoluteSizeSpan(28, true),
                0,
                text.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun updateRotation(dialog: CountdownDialog, it: ValueAnimator) {
        dialog.binding.icon.rotation = it.animatedValue as Float
    }

    override fun onPause() {
        super.onPause()
        binding.icon.animate().cancel()
    }
}
