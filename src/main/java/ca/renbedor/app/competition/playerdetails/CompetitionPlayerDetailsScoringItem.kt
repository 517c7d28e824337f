/*
 * Draws one scoring entry as a small image followed by its text in a single row. The image and the
 * text come from the same VMDTextImagePairContentIdentifiable.
 */
package ca.renbedor.app.competition.playerdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.vmd.components.VMDTextImagePairContentIdentifiable

import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage

import androidx.compose.ui.graphics.Color

@Composable
fun CompetitionPlayerDetailsScoringItem(
    item: VMDTextImagePairContentIdentifiable
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Declared first, so the image sits at the start and the text follows it, 4dp further
        // along.
        LocalImage(
            image = item.image,
            modifier = Modifier.padding(end = 4.dp)
        )

        // The 4dp end padding leaves a gap after the text when several of these rows sit side by
        // side.
        Text(
            text = item.text,
            modifier = Modifier.padding(end = 4.dp),
            color = Color.LightGrey,
            style = GolfTheme.typography.body2
        )
    }
}
