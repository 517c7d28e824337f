/*
 * Sets grid span widths for the browse list: items of view type 0 take two spans and every other
 * type takes one.
 */
package app.content

import androidx.recyclerview.widget.GridLayoutManager
import com.garmelia.android.rulesofgolf.common.presentation.browse.BrowseFragment

internal class BrowseSpanSizeLookup(
    private val fragment: BrowseFragment
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val isHeader: Boolean = fragment.adapter!!.getItemViewType(position) == 0
        return if (isHeader) 2 else 1
    }
}
