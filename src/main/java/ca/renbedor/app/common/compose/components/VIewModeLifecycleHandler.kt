/*
 * Calls the view model's onAppear once when this composable enters the composition, and its
 * onDisappear when it leaves.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect

import ca.renbedor.app.vmd.common.VMDBaseViewModel

@Composable
fun HandleLifecycle(
    viewModel: VMDBaseViewModel,
) {
    LaunchedEffect(Unit) { viewModel.onAppear() }

    // Because the key is Unit, neither effect restarts on recomposition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.onDisappear()
        }
    }
}
