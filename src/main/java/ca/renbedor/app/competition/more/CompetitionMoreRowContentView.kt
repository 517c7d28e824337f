/*
 * Renders one tappable row card from a CompetitionMoreRowContent, with an optional leading icon, a
 * bold title filling the spare width and a trailing chevron, and sends taps to the content's
 * action.
 */
package ca.renbedor.app.competition.more

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.clickableWithAction
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.vmd.competition.more.CompetitionMoreRowContent

import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

/**
 * The caller sets only the elevation; corner radius, colours and padding are fixed here.
 */
@Composable
fun CompetitionMoreRowContentView(content: CompetitionMoreRowContent, elevation: Dp) {
    // The clip uses the card's own 16.dp shape, so the click ripple stays inside the rounded
    // corners.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .clickableWithAction(content.action),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = Color.White,
        elevation = elevation
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no icon nothing is drawn, and the title's 16.dp start padding still keeps it
            // off the card edge.
            content.icon?.let { icon ->
                VMDImage(icon.image, Modifier.padding(start = 16.dp))
            }

            // weight(1f) gives the title all width left after the icon and chevron, which keeps
            // the chevron at the right end.
            Text(
                content.title,
                Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                color = Color.Tuatara,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
            )

            LocalImage(
                content.chevron,
                Modifier.padding(end = 16.dp)
            )
        }
    }
}
