/*
 * Draws a competition home section title as full-width text on a header with rounded top corners.
 */
package ca.renbedor.app.competition.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.vmd.competition.home.subviewmodels.CompetitionHomeTileContent

@Composable
fun CompetitionHomeTitleView(tileItem: CompetitionHomeTileContent.TitleTileContent) {
    // Modifier order matters: white is painted across the whole rectangle first, then the clip
    // rounds the top corners and the theme background is painted inside it, so white shows behind
    // the rounded corners; padding comes last so the coloured area includes it.
    Text(
        text = tileItem.title,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(GolfTheme.colors.background)
            .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
        color = Color.Tuatara,
        style = GolfTheme.typography.header2
    )
}
