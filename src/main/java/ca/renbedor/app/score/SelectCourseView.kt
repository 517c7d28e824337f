/*
 * Draws the course selection button as a 76 dp tall tile with 16 dp rounded corners on a
 * WhiteSmoke fill, and renders its content with ChevronButtonView.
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
import ca.renbedor.app.viewmodels.score.startround.SelectCourseButtonContent

import com.dralanor.pilot.components.PilotButton

@Composable
fun SelectCourseView(
    modifier: Modifier = Modifier,
    button: PilotButton<SelectCourseButtonContent>
) {
    // Clip is applied before background, so the WhiteSmoke fill is painted inside the rounded
    // shape; in the opposite order the square fill would show past the corners.
    GolfPilotButton(
        button,
        modifier
            .height(76.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(color = Color.WhiteSmoke)
    ) {
        ChevronButtonView(it)
    }
}
