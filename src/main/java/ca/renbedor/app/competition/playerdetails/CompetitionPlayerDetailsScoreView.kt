/*
 * Draws the score section of a competition player details screen in Jetpack Compose from a
 * CompetitionPlayerDetailsScoreSectionViewModel. The top-level composable observes the view model
 * as state, so each change recomposes the column. It hands that snapshot to a fixed header and to
 * the round buttons, then to whichever of the missed-cut, not-started and scoring contents are
 * non-null. The header splits its row between a title and three label/value cells, and each cell
 * draws a thin separator on its leading side. The missed-cut view stacks a filled circle, a title
 * and a message, all centered horizontally.
 */
package ca.renbedor.app.competition.playerdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.DarkGrey
import ca.renbedor.app.common.compose.GreyBlueLight
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.LilyGrey
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.competition.leaderboard.CompetitionRoundButtons
import ca.renbedor.app.competition.leaderboard.CompetitionRoundNotStartedView
import ca.renbedor.app.vmd.competition.playerdetails.subviewmodels.CompetitionPlayerDetailsScoreMissedCutContent
import ca.renbedor.app.vmd.competition.playerdetails.subviewmodels.CompetitionPlayerDetailsScoreSectionViewModel

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun CompetitionPlayerDetailsScoreView(scoreViewModel: CompetitionPlayerDetailsScoreSectionViewModel) {
    // The observed state has the view model's own type, since it is passed straight to
    // ScoreHeaderView; reading it through `by` makes this body recompose whenever the view model
    // reports a change.
    val state by scoreViewModel.observeAsState()
    // Clip comes before background so the white fill follows the 16dp rounded corners; in the
    // reverse order the square corners would still be painted.
    Column(
        Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
    ) {
        ScoreHeaderView(state)
        CompetitionRoundButtons(roundButtons = state.roundButtons)
        // The three optional contents are checked independently and in this order, so if more than
        // one is non-null they all render, stacked below the round buttons.
        state.missCut?.let { missCut ->
            ScoreRoundMissCutView(missCut)
        }
        state.roundNotStarted?.let { roundNotStarted ->
            CompetitionRoundNotStartedView(roundNotStarted)
        }
        state.scoring?.let { scoring ->
            CompetitionPlayerDetailsScoringView(scoring)
        }
    }
}

@Composable
private fun ScoreRoundMissCutView(content: CompetitionPlayerDetailsScoreMissedCutContent) {
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 32.dp, bottom = 40.dp)
    ) {
        // Clipping before the background makes the 124dp fill draw as a circle rather than a
        // square, and the centered text sits in its middle.
        Box(
            Modifier
                .align(Alignment.CenterHorizontally)
                .clip(CircleShape)
                .size(124.dp)
                .background(GolfTheme.colors.background)
        ) {
            VMDText(
                content.circleText,
                modifier = Modifier.align(Alignment.Center),
                color = GolfTheme.colors.accent,
                style = GolfTheme.typography.statsTitle,
                textAlign = TextAlign.Center
            )
        }
        VMDText(
            content.title,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 24.dp),
            color = Color.Tuatara,
            style = GolfTheme.typography.header5
        )
        VMDText(
            content.message,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp),
            color = Color.DarkGrey,
            style = GolfTheme.typography.body1
        )
    }
}

@Composable
private fun ScoreHeaderView(model: CompetitionPlayerDetailsScoreSectionViewModel) {
    // The title and the three cells all carry weight 1f, so each gets a quarter of the row width.
    // On a 360dp row that is 90dp each, and the title keeps 66dp for text after its 24dp start
    // padding.
    Row(
        Modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(Color.GreyBlueLight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        VMDText(
            viewModel = model.scoreTitle,
            modifier = Modifier
                .padding(start = 24.dp)
                .weight(1f),
            color = Color.Tuatara,
            style = GolfTheme.typography.header3,
        )
        ScoreHeaderCell(label = model.roundScoreLabel, value = model.roundScoreValue)
        ScoreHeaderCell(label = model.roundThruLabel, value = model.roundThruValue)
        ScoreHeaderCell(label = model.totalScoreLabel, value = model.totalScoreValue)
    }
}

/**
 * The RowScope receiver is what allows weight(1f) here, so this cell can only be placed inside a
 * Row, as ScoreHeaderView does.
 */
@Composable
private fun RowScope.ScoreHeaderCell(
    label: VMDTextViewModel,
    value: VMDTextViewModel
) {
    // The parent row is 70dp high, so the separator's fillMaxHeight reaches 70dp. Its 26dp top and
    // bottom padding then leave an 18dp line centered on the cell's leading edge.
    Box(Modifier.weight(1f)) {
        // wrapContentSize with Center alignment keeps the label and value together in the middle
        // of the cell, and Top alignment lines up the tops of the two differently styled texts.
        Row(
            modifier = Modifier.wrapContentSize().align(Alignment.Center),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            VMDText(
                viewModel = label,
                modifier = Modifier.padding(end = 4.dp),
                color = Color.LightGrey,
                style = GolfTheme.typography.subtitle,
            )
            VMDText(
                viewModel = value,
                modifier = Modifier,
                color = GolfTheme.colors.accent,
                style = GolfTheme.typography.primaryButtonText,
            )
        }
        // Vertical separator on the leading edge of the cell
        Divider(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxHeight()
                .width(1.dp)
                .padding(top = 26.dp, bottom = 26.dp),
            color = Color.LilyGrey
        )
    }
}
