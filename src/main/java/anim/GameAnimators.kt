package anim

import android.animation.Animator
import android.view.View

/** The shake of an answer that was not the right one. */
object ClickAnimator {
    fun animate(view: View): Animator = AnimationUtils.shake(view)
}

object ViewAnimations {
    fun createCorrectAnimator(view: View): Animator = AnimationUtils.shake(view)
}
