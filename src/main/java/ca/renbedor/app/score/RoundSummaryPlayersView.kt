/*
 * Renders the players card of the round summary as a column over content.players, where each entry
 * is either a full player block drawn by the private PlayerRow or a one-line message. A divider
 * separates entries. A player's achievements come from a flow collected inside PlayerRow, so they
 * can change after the card is first drawn. The rest of the player data is read directly on each
 * composition.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.common.compose.components.AchievementsView
import ca.renbedor.app.common.compose.components.GolfCard
import ca.renbedor.app.common.compose.components.GolfHorizontalDivider
import ca.renbedor.app.common.compose.components.PilotImage
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryItem
import com.dralanor.compose.utils.SpacerFill
import com.dralanor.compose.utils.SpacerHorizontal

/**
 * The players card of the round summary: per player the avatar, name and tee, the score and its
 * difference, the detail stats and achievements; messages get their icon and label.
 */
@Composable
fun RoundSummaryPlayersView(
    modifier: Modifier = Modifier,
    content: RoundSummaryItem.Players
) {
    GolfCard(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The index controls the divider, which goes before every entry except the first, so n
            // entries get n - 1 dividers. For example, three entries get dividers before the
            // second and third.
            content.players.forEachIndexed { index, item ->
                if (index > 0) GolfHorizontalDivider()
                // A message entry is a 20 dp icon followed by a grey label, with 8 dp between
                // them.
                when (item) {
                    is RoundSummaryItem.Players.PlayerItem.Player -> PlayerRow(item)
                    is RoundSummaryItem.Players.PlayerItem.Message -> Row(verticalAlignment = Alignment.CenterVertically) {
                        PilotImage(item.leadingIcon, modifier = Modifier.size(20.dp))
                        SpacerHorizontal(8.dp)
                        Text(item.label, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallRegular)
                    }
                }
            }
        }
    }
}

/**
 * One player's block: a header row, then a label and value line for each detail stat, then the
 * achievements. The achievements flow is collected with the lifecycle, so new values recompose
 * this block.
 */
@Composable
private fun PlayerRow(player: RoundSummaryItem.Players.PlayerItem.Player) {
    val achievements by player.achievements.collectAsStateWithLifecycle()
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AvatarView(modifier = Modifier.size(40.dp), content = player.avatar)
            SpacerHorizontal(12.dp)
            // The weighted name column takes the free width, which keeps the score and difference
            // aligned to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(player.name, color = Color.AlmostBlack, style = GolfTheme.typography.bodyMediumBold)
                Text(player.teeInfo, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallRegular)
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(player.score, color = Color.Thunderbird, style = GolfTheme.typography.header2)
                // When diff is null the line is left out, and the score stands alone on the right.
                player.diff?.let { Text(it, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallBold) }
            }
        }
        player.detailStats.forEach { stat ->
            Row {
                Text(stat.label, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallRegular)
                // SpacerFill pushes the value to the right edge, opposite its label.
                SpacerFill()
                Text(stat.value, color = Color.AlmostBlack, style = GolfTheme.typography.bodySmallBold)
            }
        }
        // An empty achievements list draws nothing after the stats.
        achievements.forEach { AchievementsView(it) }
    }
}
