/*
 * Draws one search result in a lazy list as a map pin card for its card view model.
 */
package ca.renbedor.app.competition.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ca.renbedor.app.vmd.competition.map.subviewmodels.CompetitionMapCardViewModel

@Composable
internal fun LazyItemScope.CompetitionMapSearchItem(item: CompetitionMapCardViewModel) {
    CompetitionMapPinCardView(viewModel = item)
}
