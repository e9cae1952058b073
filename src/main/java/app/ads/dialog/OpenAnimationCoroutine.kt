/*
 * Runs the dialog's opening sequence: five views appear, then the pull and alpha animators start
 * together, then the bottom alpha animator.
 */
package app.ads.dialog

import android.animation.ObjectAnimator
import kotlinx.coroutines.delay
import util.setVisible

suspend fun openAnimationCoroutine(
    activity: LoadingDialogFragment,
    openPullAnim: ObjectAnimator,
    openAlphaAnim: ObjectAnimator,
    bottomAlphaAnim: ObjectAnimator
) {
    delay(100)
    activity.binding.pullView.setVisible()
    activity.binding.alphaView.setVisible()
    activity.binding.bottomView.setVisible()
    activity.binding.tipView.setVisible()
    activity.binding.bannerView.setVisible()
    delay(50)
    openPullAnim.start()
    openAlphaAnim.start()
    delay(50)
    // The final start comes about 200 ms after the call (100 + 50 + 50).
    bottomAlphaAnim.start()
}
