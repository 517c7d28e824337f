package ca.renbedor.app.scorecard

import androidx.compose.runtime.Composable
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.PlaceholderState
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

// Renders no placeholder content for the player image.
val scorecardPlayerImagePlaceholder: @Composable (VMDImageResource, PlaceholderState) -> Unit = { _, _ ->
}
