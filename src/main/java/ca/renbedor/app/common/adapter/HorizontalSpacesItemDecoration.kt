/*
 * Sets only the left and right offsets of each item; top and bottom stay zero.
 */
package ca.renbedor.app.common.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the items of a horizontal list, in pixels, with optional margins before the first
 * item and after the last.
 */
class HorizontalSpacesItemDecoration(
    private val space: Int,
    private val startMargin: Int = 0,
    private val endMargin: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // Each item except the first gets the gap on its left, so spacing comes from one side
        // only. With 3 items, space 8, start 16 and end 16, the left offsets are 16, 8 and 8, and
        // the right offsets are 0, 0 and 16.
        outRect.left = if (position == 0) startMargin else space
        // A single item is both first and last, so it gets startMargin on the left and endMargin
        // on the right.
        outRect.right = if (position == count - 1) endMargin else 0
    }
}
