/*
 * Shows one player's details in a bottom sheet and redraws whenever the view model's content state
 * changes. PlayerDetailsBottomSheetView collects viewModel.content and lays it out from top to
 * bottom: avatar, name, handicap, tee initials, a starting-tee row, any extra label/value rows,
 * then two full-width buttons. The view model and onClose go unchanged to BottomSheetView, with
 * the column as its body. StartingTeeButton hands the starting-tee button to GolfPilotButton and
 * draws that button's payload as the same label/value row that the extra info rows use.
 */
package ca.renbedor.app.courses.round

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.components.BottomSheetView
import ca.renbedor.app.common.compose.components.ButtonGolf
import ca.renbedor.app.common.compose.components.GolfHorizontalDivider
import ca.renbedor.app.common.compose.components.GolfPilotButton
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.round.TeeInitialsView
import ca.renbedor.app.score.AvatarView
import ca.renbedor.app.viewmodels.score.startround.playerdetails.PlayerDetailsBottomSheetContent
import ca.renbedor.app.viewmodels.score.startround.playerdetails.PlayerDetailsBottomSheetViewModel
import ca.renbedor.app.vmd.common.NavigateBackContent

import com.dralanor.compose.utils.SpacerFill
import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.pilot.components.PilotButton

@Composable
fun PlayerDetailsBottomSheetView(
    viewModel: PlayerDetailsBottomSheetViewModel,
    onClose: (NavigateBackContent) -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new emission recomposes the sheet with the latest content.
    val content by viewModel.content.collectAsStateWithLifecycle()

    // The view model and onClose are forwarded as they are, so any close handling belongs to
    // BottomSheetView rather than to this composable.
    BottomSheetView(model = viewModel, onClose = onClose) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AvatarView(modifier = Modifier.size(70.dp), content.avatar)
            SpacerVertical(8.dp)
            Text(
                text = content.name,
                color = Color.AlmostBlack,
                style = GolfTheme.typography.bodyMediumBold
            )
            SpacerVertical(8.dp)
            Text(
                text = content.handicap,
                color = Color.GreyBlue,
                style = GolfTheme.typography.bodyExtraSmallBold
            )
            SpacerVertical(8.dp)
            TeeInitialsView(content = content.teeInitials)
            SpacerVertical(16.dp)

            // This divider sits above the starting-tee row, and each extra info row draws its own
            // divider before itself, so every row has a line above it; two extra entries give
            // three dividers in total.
            GolfHorizontalDivider()
            StartingTeeButton(button = content.startingTeeButton)
            // An empty extraInfo adds no rows and no dividers, so the buttons follow the
            // starting-tee row directly.
            for (info in content.extraInfo) {
                GolfHorizontalDivider()
                // The 48dp height matches StartingTeeButton's height, so the tappable row and the
                // plain rows line up evenly.
                Row(
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = info.label,
                        color = Color.GreyBlue,
                        style = GolfTheme.typography.bodyMediumBold
                    )
                    // SpacerFill sits between label and value here, the same way it does in
                    // StartingTeeButton.
                    SpacerFill()
                    Text(
                        text = info.value,
                        color = Color.AlmostBlack,
                        style = GolfTheme.typography.bodyMediumBold
                    )
                }
            }

            SpacerVertical(8.dp)
            // Both buttons stretch to the full width of the padded column and are stacked with 8dp
            // gaps.
            ButtonGolf(pilotButton = content.topButton, modifier = Modifier.fillMaxWidth())
            SpacerVertical(8.dp)
            ButtonGolf(pilotButton = content.bottomButton, modifier = Modifier.fillMaxWidth())
        }
    }
}

/**
 * Draws the starting-tee button at full width and 48dp tall; the lambda receives the button's
 * StartingTeeContent and shows its label and teeName.
 */
@Composable
private fun StartingTeeButton(button: PilotButton<PlayerDetailsBottomSheetContent.StartingTeeContent>) {
    GolfPilotButton(
        pilotButton = button,
        modifier = Modifier.fillMaxWidth().height(48.dp)
    ) { startingTee ->
        // Same label/value layout as the extra info rows
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = startingTee.label,
                color = Color.GreyBlue,
                style = GolfTheme.typography.bodyMediumBold
            )
            SpacerFill()
            Text(
                text = startingTee.teeName,
                color = Color.AlmostBlack,
                style = GolfTheme.typography.bodyMediumBold
            )
        }
    }
}
