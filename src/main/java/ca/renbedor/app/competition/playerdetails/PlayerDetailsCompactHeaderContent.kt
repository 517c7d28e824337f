/*
 * Builds the compact top bar content of the player details screen from the header section's name.
 * Callers pass the bar height and side padding, so the same layout fits whichever corner buttons
 * they place. The box starts below the status bar and centres a single white line.
 */
package ca.renbedor.app.competition.playerdetails

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import ca.renbedor.app.common.compose.GolfTheme
import com.dralanor.compose.utils.statusBarPadding
import ca.renbedor.app.vmd.competition.playerdetails.subviewmodels.CompetitionPlayerDetailsHeaderSectionViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * The compact bar shown once the header scrolled away: the player's name, centred below the status
 * bar, kept clear of the corner buttons by the horizontal padding.
 */
@Composable
fun PlayerDetailsCompactHeaderContent(
    horizontalPadding: Dp,
    topBarHeight: Dp,
    headerViewModel: CompetitionPlayerDetailsHeaderSectionViewModel
) {
    // Padding comes before height, so the box is the status bar inset plus topBarHeight tall, and
    // the name centres in the part below the inset.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = statusBarPadding(), start = horizontalPadding, end = horizontalPadding)
            .height(topBarHeight),
        contentAlignment = Alignment.Center
    ) {
        // One centred line in white, so a long name is cut off rather than growing the bar.
        VMDText(
            headerViewModel.name,
            color = Color.White,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = GolfTheme.typography.header5
        )
    }
}
