/*
 * Sets item offsets for a RecyclerView grid of spanCount columns. Each cell takes part of one gap
 * on its left and the rest on its right, so neighbouring columns sit spacing apart with no margin
 * at the outer edges. Every cell also gets spacing below it.
 */
package wheel

import lottery.CountProvider
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gaps between the [spanCount] columns of the wheel's treasure boxes and below each row. */
class GridSpacingDecoration(
    context: Context,
    private val spanCount: Int,
    private val countProvider: CountProvider
) : RecyclerView.ItemDecoration() {

    /**
     * Converts 8 dp to whole pixels, truncating. For example, density 2.75 gives 22.
     */
    private val spacing = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position, such as ones being removed, keep the rect as
        // RecyclerView passed it.
        if (position == RecyclerView.NO_POSITION) return
        // Example with spanCount 3 and spacing 24: column 0 gets left 0, right 16; column 1 gets 8
        // and 8; column 2 gets 16 and 0. Each inner gap is 16 + 8 = 24, and both outer edges are
        // 0.
        val column = position % spanCount
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        // Only the bottom is set vertically, so the first row has no space above it and the last
        // row has spacing below it.
        outRect.bottom = spacing
    }
}
