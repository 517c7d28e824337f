/*
 * Shows the first image of a status tile, with a width that depends on how many images the tile
 * holds.
 */
package ca.renbedor.app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ca.renbedor.app.vmd.home.HomeFeedTile
import com.dralanor.compose.utils.screenWidth

internal class StatusTileImageItem(
    private val content: HomeFeedTile.StatusTile,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // A single image takes the screen width minus 48 dp; otherwise it takes five sevenths,
        // e.g. a 420 dp screen gives 300 dp.
        val containerWidth = if (content.images.size == 1) {
            screenWidth() - 48.dp
        } else {
            screenWidth() / 7 * 5
        }
        ScoreTileMediaContentView(content = content.images[0], overriddenWidth = containerWidth)
    }
}
