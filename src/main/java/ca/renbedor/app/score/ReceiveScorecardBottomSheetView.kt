/*
 * Collects the view model's content with lifecycle awareness and lays it out top to bottom inside
 * the shared bottom sheet container, which also receives the view model and the close callback.
 * Every button comes from the content as a pilot button. Each new content value recomposes the
 * column.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.common.compose.components.BottomSheetView
import ca.renbedor.app.common.compose.components.ButtonGolf
import ca.renbedor.app.common.compose.components.PilotImage
import ca.renbedor.app.scorecard.CompetitionScorecardPlayerScoringView
import ca.renbedor.app.viewmodels.score.sendscore.ReceiveScorecardViewModel
import ca.renbedor.app.vmd.common.NavigateBackContent
import com.dralanor.compose.utils.SpacerVertical

/**
 * Received scorecard sheet: the title and round (who recorded it, when, where), the golfer's own
 * row of the scorecard, the warning, the visibility the score will have, and accept or decline.
 */
@Composable
fun ReceiveScorecardBottomSheetView(
    viewModel: ReceiveScorecardViewModel,
    onClose: (NavigateBackContent) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so the sheet keeps the last value it
    // received until collection resumes.
    val content by viewModel.content.collectAsStateWithLifecycle()

    BottomSheetView(model = viewModel, onClose = onClose) {
        // The column scrolls because a scorecard row plus four blocks and buttons can be taller
        // than the screen. Padding comes after verticalScroll, so the padding sits inside the
        // scrolling area and scrolls with the content.
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(24.dp)) {
            Text(text = content.title, color = Color.AlmostBlack, style = GolfTheme.typography.bodyMediumBold)
            Text(text = content.subTitle, color = Color.GreyBlue)
            SpacerVertical(16.dp)
            Text(text = content.courseName, color = Color.AlmostBlack, style = GolfTheme.typography.bodyMediumBold)
            Text(text = content.roundInfo, color = Color.GreyBlue)
            // The scorecard and its 8 dp gap appear only when the content carries one; without it,
            // the round info goes straight to the 16 dp gap.
            content.scorecard?.let {
                SpacerVertical(8.dp)
                CompetitionScorecardPlayerScoringView(scoringContent = it, isSpaced = true, isInCard = false)
            }
            SpacerVertical(16.dp)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The 24 dp icon and its text are vertically centred on each other, with 8 dp
                // between them.
                PilotImage(content = content.warningBox.image, modifier = Modifier.size(24.dp))
                Text(text = content.warningBox.text, color = Color.AlmostBlack, modifier = Modifier.padding(start = 8.dp))
            }
            SpacerVertical(16.dp)
            Text(text = content.visibilityTitle, color = Color.GreyBlue)
            // The visibility button sits right under its label; accept and decline follow after a
            // larger 24 dp gap, stacked at full width.
            ButtonGolf(pilotButton = content.visibilityButton, modifier = Modifier.fillMaxWidth())
            SpacerVertical(24.dp)
            ButtonGolf(pilotButton = content.acceptButton, modifier = Modifier.fillMaxWidth())
            SpacerVertical(8.dp)
            ButtonGolf(pilotButton = content.declineButton, modifier = Modifier.fillMaxWidth())
        }
    }
}
