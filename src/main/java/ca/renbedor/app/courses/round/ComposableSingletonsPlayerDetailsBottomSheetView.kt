/*
 * Holds a composable lambda that draws the starting-tee button of the player details bottom sheet,
 * taking every text and image from a StartingTeeContent. It runs with a BoxScope receiver, so the
 * caller supplies the box and this lambda fills it with one horizontal row.
 */
package ca.renbedor.app.courses.round

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.components.PilotImage
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.round.TeeInitialsView
import ca.renbedor.app.viewmodels.score.startround.playerdetails.PlayerDetailsBottomSheetContent
import com.dralanor.compose.utils.SpacerFill
import com.dralanor.pilot.components.PilotImageResource

internal val lambdaPlayerDetailsTeeButton: @Composable() (BoxScope.(PlayerDetailsBottomSheetContent.StartingTeeContent) -> Unit) =
    { buttonContent: PlayerDetailsBottomSheetContent.StartingTeeContent ->
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = buttonContent.label,
                color = Color.GreyBlue,
                style = GolfTheme.typography.bodyMediumBold,
            )
            // The spacer separates the leading label from the tee details that follow it.
            SpacerFill()
            TeeInitialsView(content = buttonContent.teeInitials)
            Text(
                text = buttonContent.teeName,
                color = Color.AlmostBlack,
                style = GolfTheme.typography.bodyMediumBold,
            )
            val trailingIcon = buttonContent.trailingIcon
            // The cast requires trailingIcon to be a PilotImageResource at runtime; any other type
            // throws ClassCastException.
            PilotImage(trailingIcon as PilotImageResource)
        }
    }
