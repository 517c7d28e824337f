/*
 * Sizes the score cell of a score tile. Without photos it uses the screen width minus 48dp, and
 * with photos it uses rowHeight.
 */
package ca.renbedor.app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ca.renbedor.app.vmd.home.HomeFeedTile

import com.dralanor.compose.utils.screenWidth

@Composable
internal fun LazyItemScope.ScoreTileScoreSectionItem(
    hasPhotos: Boolean,
    rowHeight: Dp,
    tile: HomeFeedTile.ScoreTile,
) {
    // On a 360dp screen with no photos the result is 312dp; with photos and a rowHeight of 200dp
    // it is 200dp.
    val width: Dp = if (!hasPhotos) (screenWidth() - 48.dp) else rowHeight

    ScoreTileScoreCell(
        cellViewModel = tile.scoreCell,
        courseImage = tile.courseImage,
        height = width,
    )
}
