/*
 * Maps each home tile model to the composable that renders it, as an item renderer for a lazy
 * list. Only ad tiles are styled here; the others pass the tile straight to their own view.
 */
package ca.renbedor.app.competition.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ca.renbedor.app.competition.ads.AdView
import ca.renbedor.app.vmd.competition.home.subviewmodels.CompetitionHomeTileContent

/**
 * For ads, background is applied before padding, so the white fill also covers the 16 dp bands
 * above and below the ad.
 */
internal val homeTileContent: @Composable LazyItemScope.(CompetitionHomeTileContent) -> Unit = { tileContent ->
    when(tileContent) {
        is CompetitionHomeTileContent.ActivitiesTileContent -> CompetitionHomeActivitiesView(tileItem = tileContent)
        is CompetitionHomeTileContent.LeaderboardTileContent -> CompetitionHomeLeaderboardView(tileItem = tileContent)
        is CompetitionHomeTileContent.POITileContent -> CompetitionHomePOIView(tileItem = tileContent)
        is CompetitionHomeTileContent.AdTileContent -> AdView(
            modifier = Modifier
                .background(Color.White)
                .padding(vertical = 16.dp),
            adContent = tileContent.ad
        )
        is CompetitionHomeTileContent.TitleTileContent -> CompetitionHomeTitleView(tileItem = tileContent)
        is CompetitionHomeTileContent.NewsTileContent -> CompetitionHomeSocialNewsView(tileItem = tileContent)
    }
}
