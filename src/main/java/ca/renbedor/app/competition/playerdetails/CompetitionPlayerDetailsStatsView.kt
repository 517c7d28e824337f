/*
 * Shows a player's statistics as a horizontally scrolling row of stat items taken from a list view
 * model. Its observed state drives a VMDLazyRow, which builds one
 * CompetitionPlayerDetailsStatsItem per entry. The row sits on a dark Tuatara strip with rounded
 * top corners.
 */
package ca.renbedor.app.competition.playerdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.common.compose.components.VMDLazyRow
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsStatsContent

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

@Composable
fun CompetitionPlayerDetailsStatsView(statsViewModel: VMDListViewModel<CompetitionPlayerDetailsStatsContent>) {
    // The row recomposes whenever the list view model's state changes.
    val state = statsViewModel.observeAsState()

    // The clip comes before the background, so the Tuatara color fills only the shape with rounded
    // top corners. The contentPadding keeps the first and last items 16dp from the edges. spacedBy
    // puts 16dp between neighbouring items but none at the ends.
    VMDLazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(Color.Tuatara),
        viewModel = state.value,
        contentPadding = PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) { statsContent ->
        CompetitionPlayerDetailsStatsItem(statsContent)
    }
}
