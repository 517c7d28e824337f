/*
 * Renders one entry of a media list as a lazy-list item, giving every entry the same row height.
 */
package ca.renbedor.app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import ca.renbedor.app.vmd.home.ScoreTileMediaContent

internal class ScoreTileScoreSectionItemContent(
    private val items: List<ScoreTileMediaContent>,
    private val rowHeight: Dp,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, or the lookup throws.
        ScoreTileMediaContentView(items[index], rowHeight)
    }
}
