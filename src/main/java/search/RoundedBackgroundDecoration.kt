/*
 * Sets each row's background from the row's place in the adapter, so the list reads as one rounded
 * block. When rounded is false, every row gets the plain list color; the offsets are left as super
 * sets them.
 */
package search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmelia.android.rulesofgolf.common.R

class RoundedBackgroundDecoration(private val rounded: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemCount = parent.adapter?.itemCount
        val position = parent.getChildAdapterPosition(view)

        // With 3 items, position 0 gets top corners, 1 gets the plain color and 2 gets bottom
        // corners. A single item is checked first, so it gets all four corners.
        val drawableResId = if (rounded) {
            when {
                itemCount == 1 -> R.drawable.rounded_corners_background
                position == 0 -> R.drawable.rounded_top_corners_background
                itemCount != null && position == itemCount - 1 -> R.drawable.rounded_bottom_corners_background
                else -> R.color.search_list_background_color
            }
        } else {
            R.color.search_list_background_color
        }

        view.setBackgroundResource(drawableResId)
    }
}
