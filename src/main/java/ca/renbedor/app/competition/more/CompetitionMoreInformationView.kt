/*
 * Shows the competition more-information list held by the shared view model, drawing each row with
 * CompetitionMoreRowContentView.
 */
package ca.renbedor.app.competition.more

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Global Competitions more information
 */
@Composable
fun CompetitionMoreInformationView(
    sharedViewModel: MoreSharedViewModel,
    customViewModel: CompetitionMoreInformationCustomMadeViewModel? = null,
) {
    DesignListView(
        viewModel = sharedViewModel.competitionMoreInformationDynamicListViewModel,
        rowView = { CompetitionMoreRowContentView(it, 1.dp) },
        modifier = Modifier.theIfNotNull(customViewModel as? MoreCustomMadeViewModel) {
            moreCustomMadeListModifier(it)
        },
    )
}
