/*
 * Defines the loading row of the map search results and how it is drawn. The interface adds
 * nothing to the base view model. The composable draws a centred spinner unless the model is
 * hidden.
 */
package ca.renbedor.app.competition.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.GolfTheme
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * A row of the map search results that stands for results still loading.
 */
interface CompetitionMapLoadingViewModel : VMDViewModel

/**
 * A progress indicator centred in the results list; hidden with its view model.
 */
@Composable
fun CompetitionMapLoadingView(model: CompetitionMapLoadingViewModel) {
    // A hidden model composes nothing, so the row takes up no space.
    if (model.isHidden) return
    // Full width so the spinner centres across the row, with 16dp of padding around it.
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = GolfTheme.colors.accent)
    }
}
