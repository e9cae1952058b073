/*
 * Builds fresh ObjectAnimators and AnimatorSets and returns them unstarted, holding no state. The
 * private helpers pulseOf and together make the repeating scale pulses. Most public names only
 * forward to pulse, createSpin, fadeIn or createFlyAnimator. Each method is @JvmStatic, so Java
 * callers can reach it directly.
 */
package app.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * The animations that the dialogs and pages start: a pulse that draws the eye to buttons, spins, fades,
 * floating pairs of images and a shake. Repeating ones run until cancelled.
 */
object AnimationUtils {

    /**
     * Scales X and Y from [from] to [to] and back in each cycle, so a repeat starts without a
     * jump. For example, pulse goes 1 to 1.1 to 1 over 1000 ms.
     */
    private fun pulseOf(view: View, from: Float, to: Float, duration: Long): ObjectAnimator =
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, from, to, from),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to, from)
        ).apply {
            this.duration = duration
            repeatCount = ValueAnimator.INFINITE
        }

    /**
     * Starts all animators at once. A later setDuration on the set overrides each child's own
     * duration.
     */
    private fun together(animators: List<Animator>): AnimatorSet = AnimatorSet().apply { playTogether(animators) }

    @JvmStatic
    fun pulse(vararg views: View): AnimatorSet = together(views.map { pulseOf(it, 1f, 1.1f, 1000) })

    /**
     * Adds a rotation from -rotation to +rotation and back over the same duration. Scale and tilt
     * therefore peak together at mid-cycle.
     */
    @JvmStatic
    fun createPulseAnimator(view: View, from: Float, to: Float, rotation: Float, duration: Long): Animator =
        together(listOf(pulseOf(view, from, to, duration),
            ObjectAnimator.ofFloat(view, View.ROTATION, -rotation, rotation, -rotation).apply {
                this.duration = duration
                repeatCount = ValueAnimator.INFINITE
            }))

    @JvmStatic
    fun createScaleAnimator(views: Array<out View>): AnimatorSet = pulse(*views)

    /**
     * Each of these single-view names returns pulse(view), a set holding one 1000 ms repeating
     * scale pulse.
     */
    @JvmStatic fun createScaleAnimator(view: View): AnimatorSet = pulse(view)
    @JvmStatic fun createPulseAnimator(view: View): AnimatorSet = pulse(view)
    @JvmStatic fun createPulse(view: View): AnimatorSet = pulse(view)
    @JvmStatic fun createAnimator(view: View): AnimatorSet = pulse(view)
    @JvmStatic fun createAnimatorSet(view: View): AnimatorSet = pulse(view)
    @JvmStatic fun animateViews(vararg views: View): AnimatorSet = pulse(*views)
    @JvmStatic fun createViewsAnimator(vararg views: View): AnimatorSet = pulse(*views)

    /**
     * Turns the view once through 360 degrees in 1500 ms at constant speed. createSpinAnimator
     * makes it repeat.
     */
    @JvmStatic
    fun createSpin(view: View): ObjectAnimator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).apply {
        duration = 1500
        interpolator = LinearInterpolator()
    }

    @JvmStatic fun createSpinAnimator(view: View): ObjectAnimator = createSpin(view).apply { repeatCount = ValueAnimator.INFINITE }

    /**
     * Lifts the view 20 px and drops it back every 800 ms until cancelled.
     */
    @JvmStatic
    fun createBounce(view: View): ObjectAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -20f, 0f).apply {
        duration = 800
        repeatCount = ValueAnimator.INFINITE
    }

    /**
     * Always starts from fully transparent, whatever alpha the view had before.
     */
    @JvmStatic
    fun fadeIn(view: View): ObjectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(500)

    @JvmStatic fun createFadeAnimator(view: View): ObjectAnimator = fadeIn(view)

    /**
     * Grows the view from zero to full size in 400 ms. The set's duration applies to both axes.
     */
    @JvmStatic
    fun createLayerAnimator(view: View): AnimatorSet = together(listOf(
        ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f), ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f)
    )).setDuration(400)

    /** The two views float up and down in turn. */
    @JvmStatic
    fun createFlyAnimator(first: View, second: View): AnimatorSet = together(listOf(
        ObjectAnimator.ofFloat(first, View.TRANSLATION_Y, 0f, -15f, 0f),
        ObjectAnimator.ofFloat(second, View.TRANSLATION_Y, -15f, 0f, -15f)
    ).onEach { (it as ValueAnimator).repeatCount = ValueAnimator.INFINITE }).setDuration(1200)

    /**
     * Both names return createFlyAnimator's floating pair, not a fade.
     */
    @JvmStatic fun createFadeTogether(first: View, second: View): AnimatorSet = createFlyAnimator(first, second)
    @JvmStatic fun createTogetherAnimator(first: View, second: View): AnimatorSet = createFlyAnimator(first, second)

    /** [from] fades out while [to] (and [also]) fade in. */
    @JvmStatic
    fun crossFade(from: View, to: View, also: View? = null): AnimatorSet = together(listOfNotNull(
        ObjectAnimator.ofFloat(from, View.ALPHA, 1f, 0f),
        ObjectAnimator.ofFloat(to, View.ALPHA, 0f, 1f),
        also?.let { ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f) }
    )).setDuration(500)

    /**
     * Swings the view to -8 and 8 degrees twice and back to 0 within 500 ms, then stops.
     */
    @JvmStatic
    fun shake(view: View): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -8f, 8f, -8f, 8f, 0f).setDuration(500)
}
