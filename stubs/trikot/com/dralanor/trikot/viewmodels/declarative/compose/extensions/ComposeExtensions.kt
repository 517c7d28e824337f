// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import org.reactivestreams.Publisher
import kotlin.reflect.KProperty

/**
 * The view model as Compose state: each change of one of its published properties recomposes
 * what reads it.
 */
@Composable
fun <VM : VMDViewModel> VM.observeAsState(): State<VM> {
    val viewModel = this
    val state = remember(viewModel) { mutableStateOf(viewModel, neverEqualPolicy()) }
    DisposableEffect(viewModel) {
        val cancellableManager = CancellableManager()
        viewModel.propertyDidChange.subscribe(cancellableManager, onNext = { state.value = viewModel })
        // A change made between the composition and this subscription is read again now.
        state.value = viewModel
        onDispose { cancellableManager.cancel() }
    }
    return state
}

/**
 * One published property of the view model as Compose state, starting at [initialValue].
 */
@Composable
fun <VM : VMDViewModel, T> VM.observeAsState(property: KProperty<T>, initialValue: T): State<T> =
    publisherForProperty(property).subscribeAsState(initialValue)

/**
 * The last value the publisher emitted as Compose state, [initialValue] before the first one.
 */
@Composable
fun <T> Publisher<T>.subscribeAsState(initialValue: T): State<T> {
    val publisher = this
    val state = remember(publisher) { mutableStateOf(initialValue) }
    DisposableEffect(publisher) {
        val cancellableManager = CancellableManager()
        publisher.subscribe(cancellableManager, onNext = { state.value = it })
        onDispose { cancellableManager.cancel() }
    }
    return state
}

/**
 * The drawable of [resource], through the image provider given to TrikotViewModelDeclarative; an
 * empty painter when it has none.
 */
@Composable
fun painterResource(resource: VMDImageResource): Painter {
    val context = LocalContext.current
    val resourceId = TrikotViewModelDeclarative.imageProvider.resourceIdForResource(resource, context)
    return if (resourceId != null && resourceId != 0) {
        androidx.compose.ui.res.painterResource(resourceId)
    } else {
        remember { ColorPainter(Color.Transparent) }
    }
}

@Composable
@JvmName("painterResourceOf")
fun VMDImageResource.painterResource(): Painter = painterResource(this)

/**
 * Hides the element (not drawn, not read by accessibility) while [isHidden]; it keeps its place.
 */
fun Modifier.hidden(isHidden: Boolean): Modifier =
    if (isHidden) this.alpha(0f).clearAndSetSemantics { } else this
