/*
 * Gives each news list position a column span from the adapter's view type and the activity's
 * orientation.
 */
package app.news

import androidx.recyclerview.widget.GridLayoutManager
import app.extensions.isPortrait
import com.garmelia.android.rulesofgolf.common.presentation.news.list.NewsFragment
import newsfilter.NewsListAdapter

class NewsSpanSizeLookup(
    val fragment: NewsFragment
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.binding.recyclerView.adapter as NewsListAdapter
        // Portrait: view type 3 spans 2 and all others span 1. Landscape: type 1 spans 2, type 3
        // spans 3, and others span 1.
        return if (fragment.requireActivity().isPortrait) {
            when (adapter.getItemViewType(position)) {
                3 -> 2
                else -> 1
            }
        } else {
            when (adapter.getItemViewType(position)) {
                1 -> 2
                3 -> 3
                else -> 1
            }
        }
    }
}
