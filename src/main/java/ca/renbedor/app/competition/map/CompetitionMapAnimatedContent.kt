/*
 * Shows the map's bottom cards inside an animated-visibility scope, reading the view model through
 * a Compose state that always holds the latest one passed in.
 */
package ca.renbedor.app.competition.map

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import ca.renbedor.app.vmd.competition.map.CompetitionMapViewModel

class CompetitionMapAnimatedContent(private val viewModel: State<CompetitionMapViewModel>) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        // If bottomCards is null, nothing is drawn, so the animated container has no content.
        viewModel.value.bottomCards?.let { cardViewModel ->
            MapBottomCardView(cardViewModel)
        }
    }
}

/**
 * The bottom cards of the map screen, shown while its view model has some.
 */
@Composable
internal fun AnimatedVisibilityScope.BottomCardsContent(viewModel: CompetitionMapViewModel) {
    // rememberUpdatedState keeps one state object across recompositions and updates its value, so
    // Content reads the current view model.
    with(CompetitionMapAnimatedContent(rememberUpdatedState(viewModel))) { Content() }
}
