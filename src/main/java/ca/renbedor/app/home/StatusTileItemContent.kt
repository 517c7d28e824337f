/*
 * Renders one entry of a media list as a lazy-list item, passing no row height.
 */
package ca.renbedor.app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ca.renbedor.app.vmd.home.ScoreTileMediaContent

internal class StatusTileItemContent(
    private val items: List<ScoreTileMediaContent>
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        ScoreTileMediaContentView(items[index])
    }
}
