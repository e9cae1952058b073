/*
 * Shows a short check-in dialog that runs itself without user input. initViews loads two asset
 * animations into the binding's views, plays the main one and closes the dialog when it finishes,
 * then writes a fixed long value to LocalStore. onDestroy cancels both animations so their
 * listeners stop reacting once the fragment is gone.
 */
package app.checkin

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.util2.AppSettings
import databinding.DialogCheckInBinding
import store.LocalStore
import decoder.Strings

class CheckInDialog : BaseBindingDialogFragment<DialogCheckInBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): CheckInDialog = CheckInDialog()
    }

    override fun getEventName() = Strings.codec("", "")

    override fun initViews() {
        binding.effectAnimationView.setImageAssetsFolder(Strings.codec("", ""))
        binding.effectAnimationView.setAnimation(Strings.codec("", ""))
        // The effect view hides itself once its animation ends; this method configures it but does
        // not start it.
        binding.effectAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                AppSettings.hide(binding.effectAnimationView)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        binding.animationView.setImageAssetsFolder(Strings.codec("", ""))
        binding.animationView.setAnimation(Strings.codec("", ""))
        binding.animationView.playAnimation()
        // Ending the main animation dismisses the dialog, so the animation's length sets how long
        // the dialog stays on screen.
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        // This runs on every initViews call, so each time the views are rebuilt the same value is
        // written again under the same key.
        LocalStore.getInstance().putLong(Strings.codec("", ""), 7990L)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = DialogCheckInBinding.inflate(inflater, container, false)

    override fun onDestroy() {
        super.onDestroy()
        binding.effectAnimationView.cancelAnimation()
        binding.animationView.cancelAnimation()
    }
}
