/*
 * Draws the course-setup card of the score-creation screen: three bold headings, each followed by
 * its control, all read from one CourseSetup item. The controls are a course picker, a tee picker
 * and a row of round-type buttons. RoundTypeButtonsView splits the row evenly among its buttons.
 * RoundTypeButton marks the selected button with a red border and red text, and greys the text of
 * a disabled one.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfRed
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.WhiteSmoke
import ca.renbedor.app.common.compose.components.GolfCard
import ca.renbedor.app.common.compose.components.GolfPilotButton
import ca.renbedor.app.viewmodels.common.PilotSelectableTextContent
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreItem
import ca.renbedor.app.viewmodels.score.createscore.RoundTypeButtonsContent

import com.dralanor.pilot.components.PilotButton

@Composable
fun CreateScoreCourseSetupView(content: CreateScoreItem.CourseSetup) {
    GolfCard(modifier = Modifier.fillMaxWidth()) {
        // The 16dp spacing puts the same gap between each heading and its control and between
        // sections.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = content.selectCourseTitle,
                color = Color.Black,
                style = GolfTheme.typography.bodyMediumBold
            )

            SelectCourseView(
                modifier = Modifier.fillMaxWidth(),
                button = content.selectCourseButton
            )

            Text(
                text = content.selectTeeTitle,
                color = Color.Black,
                style = GolfTheme.typography.bodyMediumBold
            )

            SelectTeeView(
                modifier = Modifier.fillMaxWidth(),
                selectTeeButton = content.selectTeeButton
            )

            Text(
                text = content.roundTypeTitle,
                color = Color.Black,
                style = GolfTheme.typography.bodyMediumBold
            )

            RoundTypeButtonsView(
                modifier = Modifier.fillMaxWidth(),
                content = content.roundTypeButtons
            )
        }
    }
}

@Composable
fun RoundTypeButtonsView(modifier: Modifier = Modifier, content: RoundTypeButtonsContent) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each button gets weight 1f, so all buttons share the row width equally after the 8dp
        // gaps. For example, three buttons each take a third of the row width minus 16dp.
        content.buttons.forEach { buton ->
            RoundTypeButton(
                modifier = Modifier.weight(1f),
                button = buton
            )
        }
    }
}

@Composable
private fun RoundTypeButton(
    modifier: Modifier,
    button: PilotButton<PilotSelectableTextContent>
) {
    // isEnabled is read as Compose state, so the label colour changes when the button is enabled
    // or disabled.
    val isEnabled by button.isEnabled.collectAsState()

    // The clip comes before the background, so the WhiteSmoke fill follows the rounded corners.
    // The Int form of RoundedCornerShape takes a percentage, so on a 60dp-high button the corners
    // are about 9.6dp. The border below uses the same shape, so its outline matches the clip.
    GolfPilotButton(
        pilotButton = button,
        modifier = modifier
            .height(60.dp)
            .clip(RoundedCornerShape(16))
            .background(Color.WhiteSmoke),
        content = { buttonContent ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .border(
                        width = 1.dp,
                        color = if (buttonContent.isSelected) Color.GolfRed else Color.Transparent,
                        shape = RoundedCornerShape(16)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Selection wins over the disabled state, so a selected but disabled button still
                // shows red text; grey appears only when the button is unselected and disabled.
                Text(
                    text = buttonContent.text,
                    color = if (buttonContent.isSelected) Color.GolfRed else if (!isEnabled) Color.LightGrey else Color.AlmostBlack,
                    style = GolfTheme.typography.bodyMediumBold
                )
            }
        }
    )
}
