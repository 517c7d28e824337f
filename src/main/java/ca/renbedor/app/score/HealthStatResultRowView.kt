/*
 * Two composable overloads draw the same statistic row: an icon cropped into a 36dp circle, a name
 * label, a flexible gap, and the value at the far end. One overload takes a ResultsStatsRow and
 * loads its icon with painterResource. The other takes a
 * RoundSummaryItem.HealthStatsSummary.StatRow and draws its icon with PilotLocalImage. Padding,
 * colors and typography are the same in both, so both kinds of data give rows that look alike.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.components.PilotLocalImage
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryItem
import ca.renbedor.app.vmd.healthstats.ResultsStatsRow

import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource

@Composable
fun HealthStatResultRowView(content: ResultsStatsRow) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ContentScale.Crop fills the whole 36dp square, and the clip then cuts that square to a
        // circle, so non-square icons are trimmed rather than letterboxed. A null
        // contentDescription means accessibility services skip the icon and rely on the name text.
        Image(
            painter = painterResource(content.icon),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            alignment = Alignment.Center,
            modifier = Modifier.size(36.dp).clip(CircleShape)
        )
        Text(
            text = content.name,
            color = Color.AlmostBlack,
            modifier = Modifier.padding(start = 8.dp),
            style = GolfTheme.typography.body2
        )
        // A weight of 1 gives this spacer all the width left in the Row, which pushes the value
        // text against the end edge whatever the name length.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = content.value,
            color = Color.AlmostBlack,
            style = GolfTheme.typography.header7
        )
    }
}

@Composable
fun HealthStatResultRowView(content: RoundSummaryItem.HealthStatsSummary.StatRow) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This uses the same crop-then-circle-clip sizing as the other overload, so icons match
        // even though they load through a different component.
        PilotLocalImage(
            content.icon,
            scale = ContentScale.Crop,
            alignment = Alignment.Center,
            modifier = Modifier.size(36.dp).clip(CircleShape)
        )
        Text(
            text = content.name,
            color = Color.AlmostBlack,
            modifier = Modifier.padding(start = 8.dp),
            style = GolfTheme.typography.body2
        )
        // This spacer has the same role as in the other overload: it takes the leftover width so
        // the value stays right-aligned.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = content.value,
            color = Color.AlmostBlack,
            style = GolfTheme.typography.header7
        )
    }
}
