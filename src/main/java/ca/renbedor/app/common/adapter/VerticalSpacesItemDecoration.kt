/*
 * Adds vertical gaps between RecyclerView rows by setting each row's top offset as the list lays
 * it out.
 */
package ca.renbedor.app.common.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the items of a vertical list, in pixels; none above the first item.
 */
class VerticalSpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no offset, while a row with no adapter position (NO_POSITION, -1) still
        // gets space.
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) 0 else space
    }
}
