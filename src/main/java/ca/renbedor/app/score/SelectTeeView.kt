/*
 * Draws the tee selection button as a 56 dp tall tile with 15 dp rounded corners on a WhiteSmoke
 * fill, and renders its content with ChevronButtonView.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.components.GolfPilotButton
import ca.renbedor.app.common.compose.WhiteSmoke
import ca.renbedor.app.viewmodels.score.createscore.SelectTeeButtonContent

import com.dralanor.pilot.components.PilotButton

@Composable
fun SelectTeeView(
    modifier: Modifier = Modifier,
    selectTeeButton: PilotButton<SelectTeeButtonContent>
) {
    // The modifier order matters here: clipping first keeps the background within the 15 dp
    // rounded outline.
    GolfPilotButton(
        selectTeeButton,
        modifier
            .height(56.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(color = Color.WhiteSmoke)
    ) {
        ChevronButtonView(it)
    }
}
