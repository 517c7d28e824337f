/*
 * Draws a round summary screen as a lazily laid out list of cards. RoundSummaryView collects the
 * view model's content flow, sets the system bar colors and maps each RoundSummaryItem subtype to
 * one private renderer below. Header, Button, Options and Sponsor lay out their own cards. The
 * other renderers hand the item, or part of it, to a dedicated view. The preview functions at the
 * end build content for three summary modes and three game types and pass it to RoundSummaryView.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices.PIXEL_4
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dralanor.compose.utils.SpacerHorizontal
import com.dralanor.compose.utils.SpacerVertical
import ca.renbedor.app.common.compose.GolfPreviewPilot
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.clickableWithAction
import ca.renbedor.app.common.compose.GolfRed
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.common.compose.GreyBlueLight
import ca.renbedor.app.common.compose.components.ButtonGolf
import ca.renbedor.app.common.compose.components.GolfCard
import ca.renbedor.app.common.compose.components.GolfHorizontalDivider
import ca.renbedor.app.common.compose.components.PilotImage
import ca.renbedor.app.common.compose.components.SponsorView
import ca.renbedor.app.common.compose.components.YesNoButtonView
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryContentViewModel
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryItem
import ca.renbedor.app.viewmodels.score.scoresummary.AbstractScoreSummaryViewModelController
import ca.renbedor.app.model.HoleByHoleGameType

/**
 * Entry point for the screen. It holds no state of its own; everything shown comes from the
 * current value of contentViewModel.content.
 */
@Composable
fun RoundSummaryView(
    contentViewModel: RoundSummaryContentViewModel
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // updates made while the screen is stopped show on return. The value may be null, which the
    // items call below treats as an empty list.
    val content by contentViewModel.content.collectAsStateWithLifecycle()

    // These calls sit directly in the composition body, so the colors are applied again on every
    // recomposition of this function, not once.
    val systemUiController = rememberSystemUiController()
    systemUiController.setStatusBarColor(Color.White)
    systemUiController.setNavigationBarColor(Color.GreyBlueLight)

    GolfTheme {
        // The bottom padding is 100dp against 16dp on the other sides, so the last card can scroll
        // that far above the list's lower edge. Items sit 16dp apart.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 100.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A null content or null item list renders nothing. LazyColumn needs identifiers to be
            // unique within the list: a repeated identifier makes it throw, and a changed one
            // makes it treat the row as a new item.
            items(content?.items.orEmpty(), key = { it.identifier }) { item ->
                when (item) {
                    is RoundSummaryItem.Button -> Button(item)
                    is RoundSummaryItem.Header -> Header(item)
                    is RoundSummaryItem.Title -> Title(item)
                    is RoundSummaryItem.HealthStats -> HealthStats(item)
                    is RoundSummaryItem.HealthStatsSummary -> HealthStatsSummary(item)
                    is RoundSummaryItem.LikesComments -> LikesComments(item)
                    is RoundSummaryItem.MatchPlayResult -> MatchPlayResult(item)
                    is RoundSummaryItem.Media -> Media(item)
                    is RoundSummaryItem.Options -> Options(item)
                    is RoundSummaryItem.Players -> Players(item)
                    is RoundSummaryItem.SkinsResult -> SkinsResult(item)
                    is RoundSummaryItem.Sponsor -> Sponsor(item)
                }
            }
        }
    }
}

/**
 * Card with a date, dot and hole-count line, a centered course name, and then either a tappable
 * scorecard row or extra space.
 */
@Composable
private fun Header(header: RoundSummaryItem.Header) {
    GolfCard(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = header.date,
                    color = Color.GreyBlue,
                    style = GolfTheme.typography.bodySmallMedium,
                )
                PilotImage(
                    content = header.separatorDot,
                )
                Text(
                    text = header.holesCount,
                    color = Color.GreyBlue,
                    style = GolfTheme.typography.bodySmallMedium,
                )
            }
            Text(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                text = header.courseName,
                color = Color.AlmostBlack,
                style = GolfTheme.typography.header5,
                textAlign = TextAlign.Center
            )
            SpacerVertical(4.dp)
            // With no scorecard button, the run branch adds a second 4dp spacer, so the course
            // name still ends 8dp above the card edge (4 + 4). With a button, a divider and a 48dp
            // row follow instead.
            header.viewScorecardButton?.let { viewScorecardButton ->
                GolfHorizontalDivider(modifier = Modifier.padding(horizontal = 8.dp))
                // The click action covers the whole 48dp full-width row, not only the icon and
                // label.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .clickableWithAction(viewScorecardButton.action),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    viewScorecardButton.content.value.leadingIcon?.let {
                        PilotImage(
                            content = it,
                            color = Color.GolfRed
                        )
                    }
                    // The 8dp gap is added even when there is no leading icon, so the label then
                    // sits 8dp right of center.
                    SpacerHorizontal(8.dp)
                    Text(
                        text = viewScorecardButton.content.value.text,
                        color = Color.GolfRed,
                        style = GolfTheme.typography.button
                    )
                }
            } ?: run {
                SpacerVertical(4.dp)
            }
        }
    }
}

/**
 * Fixed 54dp card. ButtonGolf fills its width, and the Box centers it vertically if it is shorter
 * than the card.
 */
@Composable
private fun Button(button: RoundSummaryItem.Button) {
    GolfCard(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
    ) {
        Box(contentAlignment = Alignment.Center) {
            ButtonGolf(
                modifier = Modifier.fillMaxWidth(),
                pilotButton = button.content
            )
        }
    }
}

/**
 * Plain text with no card, so it lines up with the 16dp list padding rather than a card's inner
 * padding.
 */
@Composable
private fun Title(title: RoundSummaryItem.Title) {
    Text(text = title.title, color = Color.Black, style = GolfTheme.typography.header7)
}

/**
 * Unlike most renderers here, this one passes only the item's content, not the whole item.
 */
@Composable
private fun HealthStats(stats: RoundSummaryItem.HealthStats) {
    HealthStatsView(model = stats.content)
}

/**
 * HealthStatsSummaryView, MatchPlayResult, LikesComments, Players and SkinsResult all receive the
 * whole item and a full-width modifier.
 */
@Composable
private fun HealthStatsSummary(summary: RoundSummaryItem.HealthStatsSummary) {
    HealthStatsSummaryView(
        modifier = Modifier.fillMaxWidth(),
        content = summary
    )
}

@Composable
private fun MatchPlayResult(result: RoundSummaryItem.MatchPlayResult) {
    RoundSummaryMatchPlayResultView(
        modifier = Modifier.fillMaxWidth(),
        content = result
    )
}

@Composable
private fun LikesComments(comments: RoundSummaryItem.LikesComments) {
    RoundSummaryLikesCommentsView(
        modifier = Modifier.fillMaxWidth(),
        content = comments
    )
}

@Composable
private fun Media(media: RoundSummaryItem.Media) {
    // The item's description and items are passed as separate arguments.
    RoundSummaryMediaView(modifier = Modifier.fillMaxWidth(), description = media.description, items = media.items)
}

/**
 * Card listing the yes/no toggles in the order of options.buttons.
 */
@Composable
private fun Options(options: RoundSummaryItem.Options) {
    GolfCard(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty button list still draws the card, holding only its 8dp top and bottom
            // padding.
            options.buttons.forEach {
                YesNoButtonView(content = it)
            }
        }
    }
}

@Composable
private fun Players(players: RoundSummaryItem.Players) {
    RoundSummaryPlayersView(modifier = Modifier.fillMaxWidth(), content = players)
}

@Composable
private fun SkinsResult(skins: RoundSummaryItem.SkinsResult) {
    RoundSummarySkinsResultView(modifier = Modifier.fillMaxWidth(), content = skins)
}

@Composable
private fun Sponsor(sponsor: RoundSummaryItem.Sponsor) {
    // The Box keeps a TopStart default, but SponsorView overrides it with align(Center). Because
    // the Box wraps the sponsor's height, this centers it horizontally.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        SponsorView(
            modifier = Modifier.align(Alignment.Center),
            content = sponsor.content
        )
    }
}

/**
 * Each preview asks the GolfPreviewPilot lambda argument for content in one ScoreSummaryMode and
 * game type. These three use stroke play to compare the new, past and edit-past modes.
 */
@Composable
@Preview(showSystemUi = true, device = PIXEL_4)
private fun PreviewNewRound() {
    GolfPreviewPilot {
        RoundSummaryView(it.createRoundSummaryContent(AbstractScoreSummaryViewModelController.ScoreSummaryMode.NEW_ROUND_SUMMARY, HoleByHoleGameType.STROKE_PLAY))
    }
}

/**
 * Past-round mode with stroke play.
 */
@Composable
@Preview(showSystemUi = true, device = PIXEL_4)
private fun PreviewPastRound() {
    GolfPreviewPilot {
        RoundSummaryView(it.createRoundSummaryContent(AbstractScoreSummaryViewModelController.ScoreSummaryMode.PAST_ROUND_SUMMARY, HoleByHoleGameType.STROKE_PLAY))
    }
}

/**
 * Edit-past-round mode with stroke play.
 */
@Composable
@Preview(showSystemUi = true, device = PIXEL_4)
private fun PreviewEditPastRound() {
    GolfPreviewPilot {
        RoundSummaryView(it.createRoundSummaryContent(AbstractScoreSummaryViewModelController.ScoreSummaryMode.EDIT_PAST_ROUND_SUMMARY, HoleByHoleGameType.STROKE_PLAY))
    }
}

/**
 * Skins game in new-round mode, which should bring in the skins result item.
 */
@Composable
@Preview(showSystemUi = true, device = PIXEL_4)
private fun PreviewSkins() {
    GolfPreviewPilot {
        RoundSummaryView(it.createRoundSummaryContent(AbstractScoreSummaryViewModelController.ScoreSummaryMode.NEW_ROUND_SUMMARY, HoleByHoleGameType.SKINS_GAME))
    }
}

/**
 * Match play in new-round mode, which should bring in the match play result item.
 */
@Composable
@Preview(showSystemUi = true, device = PIXEL_4)
private fun PreviewMatch() {
    GolfPreviewPilot {
        RoundSummaryView(it.createRoundSummaryContent(AbstractScoreSummaryViewModelController.ScoreSummaryMode.NEW_ROUND_SUMMARY, HoleByHoleGameType.MATCH_PLAY))
    }
}
