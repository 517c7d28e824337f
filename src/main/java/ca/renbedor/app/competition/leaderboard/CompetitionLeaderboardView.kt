/*
 * Renders the competition leaderboard from observed view-model state, switching between a spinner,
 * the error view and the list. The list gathers up to three section view models, skipping the null
 * ones. Each section observes its own state and its rows list. A section's header hides together
 * with the section and shows an empty label when the section has no rows. Rows are either player
 * rows, laid out in columns that line up with the header's titles, or ads.
 */
package ca.renbedor.app.competition.leaderboard

import androidx.compose.foundation.background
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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import ca.renbedor.app.vmd.competition.leaderboard.CompetitionLeaderboardViewModel
import ca.renbedor.app.vmd.competition.leaderboard.subviewmodels.CompetitionLeaderboardRow
import ca.renbedor.app.vmd.competition.leaderboard.subviewmodels.CompetitionLeaderboardSectionViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * The leaderboard tab: the search header over the favourite, playoff and all-players sections,
 * each with its column titles and player rows; a spinner while loading and the error view on
 * failure.
 */
@Composable
fun CompetitionLeaderboardView(viewModel: CompetitionLeaderboardViewModel) {
    // Observed as state, so any change in loading, error or sections recomposes the screen.
    val state by viewModel.observeAsState()
    // Copied to a local so the non-null smart cast works in the when branch below.
    val error = state.error

    VMDBaseView(viewModel) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(GolfTheme.colors.background)
        ) {
            CompetitionTextFieldHeaderView(state.header)
            Box(modifier = Modifier.fillMaxSize()) {
                when {
                    // Loading is checked first, so when both loading and an error are set, the
                    // spinner shows.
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
                        contentPadding = PaddingValues(bottom = competitionTabBarHeight)
                    ) {
                        // listOfNotNull drops absent sections and keeps the order favourites,
                        // playoff, all players. Each whole section is a single lazy item, so its
                        // rows are composed together with it rather than one by one.
                        listOfNotNull(
                            state.favoritePlayersSection,
                            state.playoffPlayersSection,
                            state.allPlayersSection
                        ).forEach { section -> item { SectionView(section) } }
                    }
                }
            }
        }
    }
}

/**
 * Observes the section's rows list when there is one, so added or removed rows recompose; a null
 * list counts as empty.
 */
@Composable
internal fun SectionView(section: CompetitionLeaderboardSectionViewModel) {
    val state by section.observeAsState()
    val rows = state.rows?.let { list -> list.observeAsState().value.elements }.orEmpty()
    Column(modifier = Modifier.fillMaxWidth()) {
        // The empty flag is handed to the header, which decides whether to show the empty label.
        SectionHeader(section, rows.isEmpty())
        // Each row is either a player row or an ad, and ads get 16dp of padding around them.
        rows.forEach { row ->
            when (row) {
                is CompetitionLeaderboardRow.PlayerRowContent -> PlayerRow(row)
                is CompetitionLeaderboardRow.AdRowContent -> AdView(Modifier.padding(16.dp), row.adContent)
            }
        }
    }
}

/**
 * Observes the section so isHidden takes effect; hidden applies to the title, the column titles
 * and the empty label together.
 */
@Composable
private fun SectionHeader(section: CompetitionLeaderboardSectionViewModel, isEmpty: Boolean) {
    val state by section.observeAsState()
    Column(modifier = Modifier.fillMaxWidth().hidden(state.isHidden)) {
        VMDText(
            section.title,
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
            color = Color.Tuatara,
            style = GolfTheme.typography.header6
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(GolfTheme.colors.backgroundDark)
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // The weighted spacer takes the room of rank, flag and name, which pushes the titles
            // right into the same 56, 48 and 48dp widths that player rows use.
            Box(modifier = Modifier.weight(1f))
            VMDText(section.roundScoreTitle, modifier = Modifier.width(56.dp), color = Color.Tuatara, style = GolfTheme.typography.header9)
            VMDText(section.thruTitle, modifier = Modifier.width(48.dp), color = Color.Tuatara, style = GolfTheme.typography.header9)
            VMDText(section.totalTitle, modifier = Modifier.width(48.dp), color = Color.Tuatara, style = GolfTheme.typography.header9)
        }
        // Copied to a local for the null smart cast. The label shows only when the section has no
        // rows and also defines a label.
        val emptyLabel = section.emptyLabel
        if (isEmpty && emptyLabel != null) {
            VMDText(emptyLabel, modifier = Modifier.padding(16.dp), color = Color.Tuatara, style = GolfTheme.typography.body2)
        }
    }
}

/**
 * One tappable white row: rank, flag and name, an optional favourite icon, then round score, thru
 * and total in fixed widths that match the header.
 */
@Composable
private fun PlayerRow(row: CompetitionLeaderboardRow.PlayerRowContent) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickableWithAction(row.tapAction)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 36dp rank column keeps names aligned whatever the rank's length.
        Text(row.rank, modifier = Modifier.width(36.dp), color = Color.Tuatara, style = GolfTheme.typography.header8)
        PlayerFlagView(modifier = Modifier.size(20.dp), flag = row.flag)
        // The name takes whatever width remains, so the fixed score columns stay aligned under the
        // header titles.
        Text(
            row.name,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            color = Color.Tuatara,
            style = GolfTheme.typography.bodyMediumBold
        )
        // When present, the 16dp icon takes its room from the name, so the score columns do not
        // move.
        row.favoriteIcon?.let { LocalImage(it, modifier = Modifier.size(16.dp)) }
        Text(row.roundScore, modifier = Modifier.width(56.dp), color = Color.Tuatara, style = GolfTheme.typography.bodyMediumRegular)
        Text(row.thru, modifier = Modifier.width(48.dp), color = Color.Tuatara, style = GolfTheme.typography.bodyMediumRegular)
        // The total is the only score drawn bold and in the accent colour.
        Text(row.totalScore, modifier = Modifier.width(48.dp), color = GolfTheme.colors.accent, style = GolfTheme.typography.bodyMediumBold)
    }
}
