/*
 * Draws the result card for a skins game: a red banner image with a centered title over it, and
 * then one nested card for each player. RoundSummarySkinsResultView builds the outer card and
 * passes each entry of content.players to the private Player composable. Player draws an optional
 * icon, an avatar, the name and tee info, and then the score. No state is held, so the output
 * depends only on the SkinsResult passed in.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ca.renbedor.app.R
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.DarkerRed
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.common.compose.components.GolfCard
import ca.renbedor.app.common.compose.components.PilotLocalImage
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryItem

import com.dralanor.compose.utils.SpacerFill
import com.dralanor.compose.utils.SpacerVertical

@Composable
fun RoundSummarySkinsResultView(
    modifier: Modifier = Modifier,
    content: RoundSummaryItem.SkinsResult
) {
    GolfCard(modifier = modifier) {
        // Box stacks its children at the top-left, so the Column is drawn over the 90dp image
        // instead of below it, and the white title sits on the red banner.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // A null contentDescription marks the image as decorative. ContentScale.Fit keeps the
            // drawable's aspect ratio within the 90dp height, and the DarkerRed background fills
            // whatever width it leaves.
            Image(
                painter = painterResource(R.drawable.skins_game_setup_background_image),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp)
                    .background(Color.DarkerRed),
                contentScale = ContentScale.Fit,
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = content.title,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = GolfTheme.typography.header2,
                )
                // spacedBy also puts its gap around this spacer, so the title ends up 24dp (8 + 8
                // + 8) above the first player, while players are 8dp apart.
                SpacerVertical(8.dp)
                // Players are drawn in list order, and an empty list leaves only the banner and
                // title.
                content.players.forEach {
                    Player(it)
                }
            }
        }
    }
}

@Composable
private fun Player(
    player: RoundSummaryItem.SkinsResult.Player,
) {
    GolfCard(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null icon emits nothing, so the avatar moves to the start of the row and spacedBy
            // adds no gap for it.
            player.icon?.let {
                PilotLocalImage(content = it)
            }
            AvatarView(
                modifier = Modifier.size(36.dp),
                content = player.avatar,
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = player.name,
                    color = Color.AlmostBlack,
                    style = GolfTheme.typography.bodyMediumBold,
                )
                Text(
                    text = player.teeInfo,
                    color = Color.GreyBlue,
                    style = GolfTheme.typography.bodySmallRegular,
                )
            }
            SpacerFill()
            // The score string is shown exactly as given, in the header style, so any sign or
            // formatting must already be part of the value.
            Text(
                text = player.score,
                color = Color.AlmostBlack,
                style = GolfTheme.typography.header2,
            )
        }
    }
}
