/*
 * Drives a spinning wheel screen. Pressing start runs a 750 ms linear 0-to-360 degree turn of the
 * wheel view, and an end listener restarts that turn after a 2600 ms pause while the spinning flag
 * is set. An optional auto-click mode is switched by a checkbox through a shared boolean holder.
 * While the box stays checked, it presses start again 700 ms after each start. A nested ad
 * listener shows a loaded ad in the ad container and hides the container when the ad fails or
 * reports an event.
 */
package com.b.w.mobile.ui.pwheel

import adbase.AdAdapter
import adcore.AdEventListener
import adcore.ReportParams
import ads.AdListener
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import callback.ActivityCallback
import com.b.w.mobile.databinding.FragmentWheelBinding
import errors.AdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R
import util.AppSettings

class WheelFragment
    : Fragment(R.layout.fragment_wheel) {
    // Set by each start and checked by the end listener before every restart.
    private var spinning = false

    // Built on first start, after the view exists, because binding.wheel can't be read before
    // that. The same instance is restarted by its own end listener, so each cycle is one 750 ms
    // turn plus a 2600 ms rest, 3350 ms in all.
    private val animator by lazy {
        ObjectAnimator.ofFloat(binding.wheel, View.ROTATION, 0f, 360f).apply {
            interpolator = LinearInterpolator()
            duration = 750
            addListener(AnimationEndListener(this@WheelFragment, this))
        }
    }

    private val viewModel by viewModels<WheelViewModel>()

    private val binding by viewBinding<WheelFragment, FragmentWheelBinding>()

    // Lazy so that autoClickEnabled, declared below, is already assigned when the launcher first
    // captures it.
    private val autoClickLauncher by lazy {
        AutoClickLauncher(this, autoClickEnabled)
    }

    private val openAdListener by lazy {
        AdRequestHandler(this)
    }


    // A mutable holder rather than a plain Boolean, so the launcher sees checkbox changes made
    // after it was built.
    private var autoClickEnabled = Ref.BooleanRef()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.startButton.setOnClickListener {
            // The click goes straight through the callback with the host activity, and the
            // launcher never uses that argument.
            autoClickLauncher.onActivityReady(requireActivity())
        }

        binding.autoClickCheckBox.apply {
            setOnCheckedChangeListener { _, isChecked ->
                autoClickEnabled.element = isChecked
            }
        }
    }

    // Starts the wheel and, while auto-click is on, presses start again after a short pause.
    private class AutoClickLauncher(
        private val fragment: WheelFragment,
        private val autoClickEnabled: Ref.BooleanRef,
    ) : ActivityCallback {
        override fun onActivityReady(
            activity: FragmentActivity,
        ) {
            fragment.animator.start()
            fragment.spinning = true
            // Two checks apply. This flag decides whether a click is scheduled, and the checkbox
            // state after the 700 ms wait decides whether it fires, so unchecking during the pause
            // ends the chain. Each performed click calls this method again, which keeps the chain
            // going.
            if (autoClickEnabled.element) {
                fragment.lifecycleScope.launch {
                    delay(700L)
                    if (fragment.binding.autoClickCheckBox.isChecked) {
                        fragment.binding.startButton.performClick()
                    }
                }
            }
        }
    }

    private class AnimationEndListener(
        private val fragment: WheelFragment,
        private val animator: ValueAnimator,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(
            animation: Animator,
        ) = Unit

        override fun onAnimationEnd(
            animation: Animator,
        ) {
            // The restart is deferred in lifecycleScope, so it is dropped if that scope is
            // cancelled during the 2600 ms wait.
            fragment.lifecycleScope.launch {
                delay(2600L)
                if (fragment.spinning) {
                    animator.start()
                }
            }
        }

        override fun onAnimationCancel(
            animation: Animator,
        ) = Unit

        override fun onAnimationRepeat(
            animation: Animator,
        ) = Unit
    }


    private class AdRequestHandler(
        private val fragment: WheelFragment,
    ) : AdListener {
        override fun onAdLoaded(adFlyweight: AdAdapter) {
            // Made visible before show2 draws into it. AdEventHandler hides it again on failure or
            // after a report.
            AppSettings.setVisible(fragment.binding.adContainer)
            adFlyweight.show2(
                fragment.requireActivity(),
                fragment.binding.adContainer,
                AdEventHandler(fragment),
            )
        }

        override fun onAdFailed() = Unit

        private class AdEventHandler(
            private val fragment: WheelFragment,
        ) : AdEventListener {
            override fun onShow() = Unit

            override fun onClick() = Unit

            override fun onFail(adError: AdError) {
                AppSettings.setInvisible(fragment.binding.adContainer)
            }

            override fun reportAdEvent(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String,
            ) {
                // Only uuid, adId and requestId are forwarded. slotId, platformId, price and
                // adActivityTime are not passed on, and the container is hidden once the report
                // call returns.
                ReportParams.checkReportParams(
                    "",
                    "",
                    uuid,
                    "",
                    "",
                    adId,
                    "",
                    "",
                    requestId,
                )
                AppSettings.setInvisible(fragment.binding.adContainer)
            }
        }

    }


}
