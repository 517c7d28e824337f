/*
 * Declares two placeholder composables that take an image resource and a placeholder state; both
 * bodies are empty, so they draw nothing.
 */
package ca.renbedor.app.competition.home

import androidx.compose.runtime.Composable
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.PlaceholderState
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

internal val poiPlaceholder1 = @Composable { imageSet: VMDImageResource, placeholderState: PlaceholderState -> }

internal val poiPlaceholder2 = @Composable { imageSet: VMDImageResource, placeholderState: PlaceholderState -> }
