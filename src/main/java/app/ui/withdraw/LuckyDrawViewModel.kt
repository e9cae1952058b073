/*
 * Runs a lucky-draw board of nine cash cells in a 3x3 grid and animates a highlight around its
 * outer eight cells until it stops on the cell for a requested amount. cashItems holds the fixed
 * board set up in init, and selectedValue holds the cell index the UI should highlight. startDraw
 * maps the amount to a cell and its position in the clockwise walk, then drives selectedValue from
 * a ValueAnimator. When the animation ends, LuckyDrawAnimatorListener tells the caller's callback.
 */
package app.ui.withdraw

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Application
import android.view.animation.AccelerateDecelerateInterpolator
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.random.Random

class LuckyDrawViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Board cells in grid order: list index equals grid cell index, and index 4 is the centre.
     */
    val cashItems = MutableStateFlow<List<CashNum>>(arrayListOf())
    /**
     * Grid index of the highlighted cell; it stays -1 until the first animation frame.
     */
    val selectedValue = MutableStateFlow<Int>(-1)

    // Cell indices of the 3x3 board, walked clockwise around the centre cell
    private val slotOrder = listOf(0, 1, 2, 5, 8, 7, 6, 3)

    /**
     * The centre cell (index 4) is the only disabled one, and slotOrder never visits it.
     */
    init {
        val items = arrayListOf(
            CashNum(2000, true),
            CashNum(100, true),
            CashNum(0, true),
            CashNum(30, true),
            CashNum(0, false),
            CashNum(200, true),
            CashNum(300, true),
            CashNum(1000, true),
            CashNum(0, true)
        )
        cashItems.value = items
    }

    fun startDraw(endCashNum: Int, luckyDrawCallback: LuckyDrawCallback) {
        val random = Random
        // With duplicate amounts the first match wins; an amount not on the board gives -1,
        // slotOrder.indexOf(-1) is also -1, so targetValue becomes 31 and the walk ends on cell 3.
        val index = if (endCashNum != 0) {
            cashItems.value.indexOfFirst { it.cashNum == endCashNum }
        } else {
            // Amount 0 sits on both cells 2 and 8, so one of them is picked at random.
            listOf(2, 8).random(random)
        }
        // Example: 300 is at cell 6, which is walk position 6, so targetValue is 6 + 32 = 38.
        val luckyPosition = slotOrder.indexOf(index)
        // Four full rounds before stopping on the target cell
        val targetValue = luckyPosition + slotOrder.count() * 4
        val drawAnimator = ValueAnimator.ofInt(targetValue).apply {
            addUpdateListener {
                val position = it.animatedValue as Int
                // Wraps the running count onto the walk; 38 % 8 = 6 gives slotOrder[6], cell 6.
                selectedValue.value = slotOrder[position % slotOrder.count()]
            }
            interpolator = AccelerateDecelerateInterpolator()
            duration = 4000
            addListener(LuckyDrawAnimatorListener(luckyDrawCallback))
        }
        drawAnimator.start()
    }

    fun finishDraw(endCashNum: Int) {

    }

    /**
     * Only the end event is used; it reports that the draw has stopped.
     */
    class LuckyDrawAnimatorListener(private val luckyDrawCallback: LuckyDrawCallback) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            luckyDrawCallback.onDrawFinished()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }


}
