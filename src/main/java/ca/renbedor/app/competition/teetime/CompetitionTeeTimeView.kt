/*
 * Renders the tee times tab from nested observed state. The screen state, its content and the
 * content's round buttons are each observed, so a change at any level recomposes. Round buttons
 * stay above the list in every state, and each one observes its own button for its selected
 * colours. Below them, loading wins over error. Otherwise a lazy list shows the not-started view,
 * the no-result text and the time slots keyed by identifier, with ads mixed in. Each slot row
 * lists its players as tappable lines.
 */
package ca.renbedor.app.competition.teetime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.common.compose.clickableWithAction
import ca.renbedor.app.common.compose.competitionTabBarHeight
import ca.renbedor.app.common.compose.components.GenericErrorView
import ca.renbedor.app.common.compose.components.PlayerFlagView
import ca.renbedor.app.common.compose.components.VMDBaseView
import ca.renbedor.app.competition.ads.AdView
import ca.renbedor.app.competition.common.CompetitionTextFieldHeaderView
import ca.renbedor.app.competition.leaderboard.CompetitionRoundNotStartedView
import ca.renbedor.app.vmd.competition.teetime.CompetitionTeeTimeViewModel
import ca.renbedor.app.vmd.competition.teetime.subviewmodels.CompetitionTeeTimeRowContent
import com.dralanor.compose.utils.SpacerHorizontal
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * The tee times tab: the search header, the round buttons, then one row per time slot (hour,
 * starting tee, thru and its players); the not-started view before the round, a spinner while
 * loading and the error view on failure.
 */
@Composable
fun CompetitionTeeTimeView(viewModel: CompetitionTeeTimeViewModel) {
    val state by viewModel.observeAsState()
    val content by state.content.observeAsState()
    // content is read from state and roundButtons from content, so each observation follows
    // whichever parent object is current.
    val roundButtons by content.roundButtons.observeAsState()

    VMDBaseView(viewModel) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(GolfTheme.colors.background)
        ) {
            CompetitionTextFieldHeaderView(state.header)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each wrapper's button is observed on its own, so selecting a round recolours
                // just the buttons that changed.
                roundButtons.elements.forEach { wrapper ->
                    val button by wrapper.content.observeAsState()
                    // A selected button fills with the accent colour and white text; the others
                    // are white with dark text.
                    VMDButton(
                        wrapper.content,
                        modifier = Modifier
                            .clip(RoundedCornerShape(16.dp))
                            .background(if (button.isSelected) GolfTheme.colors.accent else Color.White)
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                    ) {
                        Text(it.text, color = if (button.isSelected) Color.White else Color.Tuatara, style = GolfTheme.typography.header9)
                    }
                }
            }
            // Copied to a local for the null smart cast below.
            val error = state.error
            Box(modifier = Modifier.fillMaxSize()) {
                when {
                    // The spinner shows even when an error is set, while the round buttons stay
                    // visible above it.
                    state.isLoading -> CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = GolfTheme.colors.accent
                    )
                    // An error view model that is hidden falls through to the list, the same as
                    // having no error.
                    error != null && !error.isHidden -> GenericErrorView(
                        modifier = Modifier.align(Alignment.Center),
                        errorViewModel = error
                    )
                    else -> LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(bottom = competitionTabBarHeight),
                    ) {
                        // The not-started view and the no-result text are separate optional items
                        // placed before the slots, so both can show at once.
                        content.notStarted?.let { notStarted -> item { CompetitionRoundNotStartedView(notStarted) } }
                        content.noResult?.let { noResult ->
                            item {
                                VMDText(noResult, modifier = Modifier.padding(16.dp), color = Color.Tuatara, style = GolfTheme.typography.body2)
                            }
                        }
                        // Keyed by identifier so each row keeps its state when slots move;
                        // LazyColumn throws on duplicate keys. A null teeTimes gives no rows, and
                        // rows of any other type draw nothing.
                        items(content.teeTimes?.timeSlots.orEmpty(), key = { it.identifier }) { row ->
                            when (row) {
                                is CompetitionTeeTimeRowContent.TimeSlotContent -> TimeSlotRow(row)
                                is CompetitionTeeTimeRowContent.AdRowContent -> AdView(Modifier.padding(16.dp), row.adContent)
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A fixed 72dp left column holds the hour, the starting tee and, when set, thru in the accent
 * colour; the players take the remaining width.
 */
@Composable
internal fun TimeSlotRow(row: CompetitionTeeTimeRowContent.TimeSlotContent) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Column(modifier = Modifier.width(72.dp)) {
            Text(row.hour, color = Color.Tuatara, style = GolfTheme.typography.header8)
            Text(row.startingTee, color = Color.Tuatara, style = GolfTheme.typography.bodySmallRegular)
            row.thru?.let { Text(it, color = GolfTheme.colors.accent, style = GolfTheme.typography.bodySmallBold) }
        }
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each player line is tappable through its own action. The flag, an 8dp gap, the name
            // and an optional favourite icon follow the leaderboard row layout.
            row.players.forEach { player ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableWithAction(player.tapAction),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    PlayerFlagView(modifier = Modifier.size(20.dp), flag = player.flag)
                    SpacerHorizontal(8.dp)
                    Text(player.name, modifier = Modifier.weight(1f), color = Color.Tuatara, style = GolfTheme.typography.bodyMediumBold)
                    // When present, the 16dp icon takes its room from the name.
                    player.favoriteIcon?.let { LocalImage(it, modifier = Modifier.size(16.dp)) }
                }
            }
        }
    }
}
