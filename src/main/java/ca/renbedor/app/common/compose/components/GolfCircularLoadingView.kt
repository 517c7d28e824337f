/*
 * Shows a Material circular progress indicator in the theme's accent color. Its visibility follows
 * the isHidden flag observed from any VMDViewModel, so the view model, not the caller, decides
 * when the spinner appears.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ca.renbedor.app.common.compose.GolfTheme

import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

@Composable
fun GolfCircularLoadingView(
    modifier: Modifier = Modifier,
    loadingViewModel: VMDViewModel
) {
    val state = loadingViewModel.observeAsState()
    CircularProgressIndicator(
        modifier.hidden(state.value.isHidden),
        color = GolfTheme.colors.accent
    )
}
