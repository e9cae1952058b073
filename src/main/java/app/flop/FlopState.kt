package app.flop

import android.animation.Animator

/** The state of the flop: whether it is flopped, its [flopAnimStatus] and its [flopAnim] animator */
data class FlopState(
    /** True if the flop is flipped, otherwise false */
    var flopped: Boolean,
    /** The flops current animation status */
    var flopAnimStatus: FlopAnimStatus,
    /** The animator which animates the flop */
    var flopAnim: Animator? = null
)
