/*
 * Shows screen content and calls the view model's appear and disappear hooks from the composition,
 * keyed on the current LifecycleOwner.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner

import ca.renbedor.app.vmd.common.VMDBaseViewModel

import kotlinx.coroutines.CoroutineScope

@Composable
fun VMDBaseView(
    viewModel: VMDBaseViewModel,
    preOnAppear: suspend CoroutineScope.() -> Unit = {},
    content: @Composable () -> Unit,
) {
    content()

    // preOnAppear finishes before onAppear runs in the same coroutine. If the owner changes, this
    // effect is cancelled and relaunched.
    LaunchedEffect(LocalLifecycleOwner.current) {
        preOnAppear()
        viewModel.onAppear()
    }

    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the same owner as the launched effect, so a new owner or leaving the composition
    // triggers onDisappear.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            viewModel.onDisappear()
        }
    }
}
