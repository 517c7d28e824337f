/*
 * An item decoration that applies one fixed set of offsets to every item except the first.
 */
package ca.renbedor.app.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item but the first the offsets of [overlap]; negative offsets pull an item over the
 * one before it (e.g. left -20 overlaps each avatar 20 px onto the previous one).
 */
class OverlapDecorator(private val overlap: Rect) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 keeps zero offsets, as does a view with no adapter position (-1). For
        // example, Rect(-20, 0, 0, 0) shifts items 1 onward 20 px left.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(overlap)
        }
    }
}
