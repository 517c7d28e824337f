/*
 * Draws a full-width banner row inside a Box: white text on the left and a small white rounded
 * tile on the right. The tile holds the content's image tinted with the theme accent colour. Text
 * and image both come from one VMDTextImagePairContent.
 */
package ca.renbedor.app.competition.playerdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme

import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

@Composable
fun BoxScope.CompetitionPlayerDetailsTextImage(content: VMDTextImagePairContent) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text all the width the tile does not use, so long text wraps and
        // the tile stays at the end of the row.
        Text(
            text = content.text,
            modifier = Modifier
                .padding(start = 16.dp)
                .align(Alignment.CenterVertically)
                .weight(1f),
            color = Color.White,
            style = GolfTheme.typography.header7
        )

        // The padding is applied before size, so the tile takes 44 + 16 = 60dp of row width but is
        // drawn 44dp square. Clipping before the background rounds the white fill.
        Box(
            modifier = Modifier
                .padding(end = 16.dp)
                .size(44.dp)
                .align(Alignment.CenterVertically)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
        ) {
            // The tint recolours the image to GolfTheme.colors.accent so that it stands out on the
            // white tile.
            LocalImage(
                image = content.image,
                modifier = Modifier.align(Alignment.Center),
                colorFilter = ColorFilter.tint(GolfTheme.colors.accent)
            )
        }
    }
}
