/*
 * Draws the match play card from one RoundSummaryItem.MatchPlayResult: a centred title, then one
 * row per team with the team's players stacked on the left and a single result text on the right.
 * It only reads the content passed in and holds no state.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.common.compose.components.GolfCard
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryItem
import com.dralanor.compose.utils.SpacerHorizontal

/**
 * The match play card of the round summary: the title, then each team with its players and its
 * result (holes up, or all square).
 */
@Composable
fun RoundSummaryMatchPlayResultView(
    modifier: Modifier = Modifier,
    content: RoundSummaryItem.MatchPlayResult
) {
    GolfCard(modifier = modifier) {
        // spacedBy puts 12 dp between the title and each team row, and between team rows.
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(content.title, modifier = Modifier.fillMaxWidth(), color = Color.AlmostBlack, textAlign = TextAlign.Center, style = GolfTheme.typography.header4)
            content.teams.forEach { team ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the players column all the width the result text does not
                    // use, so the result stays at the row's end.
                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        team.players.forEach { player ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // A 32 dp avatar, smaller than the 40 dp one in the players card.
                                AvatarView(modifier = Modifier.size(32.dp), content = player.avatar)
                                SpacerHorizontal(8.dp)
                                // Name over tee info, stacked to the right of the avatar.
                                Column {
                                    Text(player.name, color = Color.AlmostBlack, style = GolfTheme.typography.bodyMediumBold)
                                    Text(player.teeInfo, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallRegular)
                                }
                            }
                        }
                    }
                    (team.upScore ?: team.allSquare)?.let {
                        Text(it, color = Color.Thunderbird, style = GolfTheme.typography.header3)
                    }
                }
            }
        }
    }
}
