/*
 * Renders the round summary's health card: a padded column inside GolfCard with the title first,
 * then one row for each stat.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.components.GolfCard
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryItem

/**
 * The health card of the round summary: its title over one row per health stat.
 */
@Composable
fun HealthStatsSummaryView(
    modifier: Modifier = Modifier,
    content: RoundSummaryItem.HealthStatsSummary
) {
    // The caller's modifier goes to the card; the inner padding and 8dp spacing are fixed.
    GolfCard(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(text = content.title, color = Color.AlmostBlack, style = GolfTheme.typography.header5)
            // One row per health stat in list order; an empty list leaves only the title.
            content.stats.forEach { HealthStatResultRowView(it) }
        }
    }
}
