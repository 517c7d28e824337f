/*
 * A grid layout manager whose column count follows its width, recomputed at the start of each
 * layout pass before the children are laid out.
 */
package ca.renbedor.app.score

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dralanor.coffeeshop.extensions.dpToPx

/**
 * An implementation of [GridLayoutManager] that dynamically updates the span count as its size changes.
 */
class HoleByHolePanelGridLayoutManager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    private var widthChanged = true
    private var previousWidth: Int = 0

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (width != previousWidth) {
            widthChanged = true
            previousWidth = width
        }
        // Because && binds before ||, spans are recomputed whenever both sizes are positive or the
        // width has changed. For example, if 64.dpToPx is 192 px, a 1080 px width gives 1080 / 192
        // = 5 columns; a width under that still gives 1 column.
        if (width > 0 && height > 0 || widthChanged) {
            spanCount = kotlin.math.max(1, width / 64.dpToPx)
            widthChanged = false
        }
        super.onLayoutChildren(recycler, state)
    }

}
