/*
 * Shows a sponsor's label and image, laid out as a row or a column according to the content's
 * style. SponsorView picks the container and its spacing. The private Content then places the
 * label text first and the image second inside that container.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.viewmodels.common.SponsorContent

@Composable
fun SponsorView(
    modifier: Modifier = Modifier,
    content: SponsorContent
) {
    // Both branches pass on the caller's modifier and delegate to Content. Only arrangement and
    // spacing differ: 4dp between the items side by side, 8dp when stacked.
    when (content.style) {
        SponsorContent.Style.HORIZONTAL -> Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Content(content)
        }
        SponsorContent.Style.VERTICAL -> Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Content(content)
        }
    }
}

@Composable
private fun Content(content: SponsorContent) {
    Text(
        text = content.label,
        style = GolfTheme.typography.bodyExtraSmallRegular,
        color = Color.AlmostBlack
    )
    PilotImage(content.image)
}
