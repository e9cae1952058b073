package app.flop

import android.animation.Animator
import flop.FlopAnimStatus

/** The state of the flop: whether it is flopped, its [animStatus] and its [flopAnim] animator */
data class FlopState(
    /** True if the flop is flipped, otherwise false */
    var flopped: Boolean,
    /** The flops current animation status */
    var animStatus: FlopAnimStatus,
    /** The animator which animates the flop */
    var flopAnim: Animator? = null
)
