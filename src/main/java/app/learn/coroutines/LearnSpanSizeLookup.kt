/*
 * Gives the fragment's additional-content grid its span sizes by asking that adapter for the view
 * type at each position.
 */
package app.learn.coroutines

import androidx.recyclerview.widget.GridLayoutManager

import com.garmelia.android.rulesofgolf.common.presentation.learn.view.LearnFragment

class LearnSpanSizeLookup(
    val fragment: LearnFragment
) : GridLayoutManager.SpanSizeLookup() {

    // View type 0 spans both grid columns
    override fun getSpanSize(position: Int): Int {
        // Every other view type takes one span.
        return if (fragment.additionalContentAdapter.getItemViewType(position) == 0) 2 else 1
    }
}
