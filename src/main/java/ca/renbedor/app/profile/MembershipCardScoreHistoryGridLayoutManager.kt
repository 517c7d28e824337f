/*
 * Lays out the score history grid with as many columns as fit in the manager's own width. Before
 * each layout pass, it compares the current width with the last one it saw, and resets the span
 * count from the item width dimension when needed.
 */
package ca.renbedor.app.profile

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.renbedor.app.R
import com.dralanor.coffeeshop.extensions.resDimen
import kotlin.math.max

class MembershipCardScoreHistoryGridLayoutManager @JvmOverloads constructor(private val context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    private var previousWidth = 0
    /**
     * Starts as true so that the first layout pass always sets the span count, even before the
     * view has a size.
     */
    private var widthChanged = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (width != previousWidth) {
            widthChanged = true
            previousWidth = width
        }

        // The span count is recomputed whenever the view has a non-zero size, or when the width
        // has changed. A width of 700 with items 96 wide gives 7 spans. A width of 0 still gives
        // 1, because of max.
        if ((width > 0 && height > 0) || widthChanged) {
            // Calculate the number of columns based on the available width
            spanCount = max(1, width / context.resDimen(R.dimen.membership_card_score_history_item_width))

            widthChanged = false
        }
        super.onLayoutChildren(recycler, state)
    }
}
