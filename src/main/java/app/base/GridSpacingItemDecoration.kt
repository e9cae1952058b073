/*
 * Sets each cell's offsets from its column and row, so the gaps between cells come out even.
 */
package app.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gaps between the cells of a grid of [spanCount] columns: [spacing] across, [height] down. */
class GridSpacingItemDecoration(
    private val spanCount: Int = 1,
    private val spacing: Int,
    private val height: Int = spacing,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items that are being removed or are not yet laid out have no position, so they get no
        // offsets.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        if (includeEdge) {
            // With edges, take spacing 30 and 3 columns. Column 0 gets left 30 and right 10,
            // column 1 gets 20 and 20, column 2 gets 10 and 30. Neighbouring halves add up to 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = height
            outRect.bottom = height
        } else {
            // Without edges, column 0 gets left 0. Only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = height
        }
    }
}
