/*
 * Two composable wrappers put theme values into the composition for their content.
 * GolfCompetitionTheme provides competition colors, picked from the competition type unless the
 * caller passes its own, together with a freshly built GolfTypography. GolfTheme wraps content in
 * PilotResources with a golf image provider and provides typography plus text selection colors but
 * no LocalColors, so colors must come from an enclosing provider.
 */
package ca.renbedor.app.common.compose

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import ca.renbedor.app.common.compose.pilot.GolfPilotImageResourceProvider
import ca.renbedor.app.model.competition.CompetitionType
import com.dralanor.pilot.components.ui.PilotResources

@Composable
fun GolfCompetitionTheme(
    competitionType: CompetitionType,
    colors: GolfCompetitionColors = when (competitionType) {
        CompetitionType.LPGA -> lpgaColors()
        CompetitionType.PGA -> pgaColors()
    },
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides GolfTypography(),
    ) {
        content()
    }
}

@Composable
fun GolfTheme(
    content: @Composable () -> Unit
) {
    // Handle and selection highlight share one color, with the highlight at 40% alpha so the
    // selected text stays visible beneath it.
    val customTextSelectionColors = TextSelectionColors(
        handleColor = Color.Thunderbird,
        backgroundColor = Color.Thunderbird.copy(alpha = 0.4f)
    )
    PilotResources(imageProvider = GolfPilotImageResourceProvider()) {
        CompositionLocalProvider(
            LocalTypography provides GolfTypography(),
            LocalTextSelectionColors provides customTextSelectionColors,
        ) {
            content()
        }
    }
}
