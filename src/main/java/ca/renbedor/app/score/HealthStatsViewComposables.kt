/*
 * Defines composable lambdas for the health-stats screen: two button labels and a row of start and
 * end time pickers. Each is a value typed as an extension on a layout or animation scope, so the
 * caller supplies both the scope and the content when invoking it.
 */
package ca.renbedor.app.score

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.vmd.healthstats.StatsContent

import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

/**
 * Pads the label 12dp on every side and fills the box width, so the centered text stays centered
 * across the whole button; the text is white regardless of theme.
 */
internal val healthStatsFirstButtonContent: @Composable BoxScope.(VMDTextContent) -> Unit =
    { buttonContent -> Text(buttonContent.text, Modifier.padding(12.dp).fillMaxWidth(), Color.White, textAlign = TextAlign.Center, style = GolfTheme.typography.subtitle) }

/**
 * Renders exactly like the first button's label, but it is a separate value, so editing one leaves
 * the other unchanged.
 */
internal val healthStatsSecondButtonContent: @Composable BoxScope.(VMDTextContent) -> Unit =
    { buttonContent -> Text(buttonContent.text, Modifier.padding(12.dp).fillMaxWidth(), Color.White, textAlign = TextAlign.Center, style = GolfTheme.typography.subtitle) }

/**
 * The picker's time row: start and end time tiles side by side, as HealthStatsView animates it in.
 */
private val animatedStatsContent: @Composable AnimatedVisibilityScope.(StatsContent) -> Unit = { content ->
    androidx.compose.foundation.layout.Row(modifier = Modifier.padding(vertical = 16.dp)) {
        // The start tile comes first, so in a left-to-right layout it sits left of the end tile.
        GolfTimePickerView(model = content.startTime)
        GolfTimePickerView(model = content.endTime)
    }
}

/**
 * Exposes the private row lambda internally under this name; both names refer to the same lambda
 * instance.
 */
internal val healthStatsAnimatedStatsContent: @Composable AnimatedVisibilityScope.(StatsContent) -> Unit =
    animatedStatsContent

