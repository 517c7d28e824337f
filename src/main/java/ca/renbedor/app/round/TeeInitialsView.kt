/*
 * Draws a fixed-size rounded tile showing the initials from a TeeInitialsContent, centred in
 * grey-blue bold small text.
 */
package ca.renbedor.app.round

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.common.compose.GreyMid
import ca.renbedor.app.viewmodels.score.startround.playerdetails.TeeInitialsContent

@Composable
fun TeeInitialsView(modifier: Modifier = Modifier, content: TeeInitialsContent) {
    // The 26 dp size comes after any caller modifier, so the tile is always this size. Border and
    // background share the 4 dp corner shape so the white fill stays inside the grey outline.
    Box(
        modifier = modifier
            .size(26.dp)
            .border(1.dp, Color.GreyMid, RoundedCornerShape(4.dp))
            .background(Color.White, RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = content.initials,
            color = Color.GreyBlue,
            style = GolfTheme.typography.bodySmallBold
        )
    }
}
