package views

import com.airbnb.lottie.LottieAnimationView

/** The plain tip style of a short message. */
object DefaultTipStyle

/** Puts an animation back to its first frame once it has played. */
fun resetView(view: LottieAnimationView) {
    view.cancelAnimation()
    view.progress = 0f
}
