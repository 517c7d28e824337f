/*
 * Bridges a VMDListViewModel to Compose lists. Each function observes the list view model, applies
 * hidden from its isHidden and emits one slot per element. Lazy variants key items by identifier,
 * so inserts and reorders keep each row's remembered state with its element; identifiers must be
 * unique, because lazy lists reject duplicate keys. The three VMDLazyColumn overloads differ only
 * in parameter names and in how element and index reach the caller's lambda. VMDRow composes every
 * element at once with no recycling, so its cost grows with the list.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

/**
 * The elements of the list view model in a LazyColumn, keyed by their identifiers, so only the
 * visible rows compose; hidden while the list view model is.
 */
@Composable
fun <C : VMDIdentifiableContent> VMDLazyColumn(
    modifier: Modifier = Modifier,
    viewModel: VMDListViewModel<C>,
    lazyListState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangementContent: Arrangement.Vertical = Arrangement.Top,
    itemContent: @Composable LazyItemScope.(C) -> Unit,
) {
    // Read through the delegate, so the list body subscribes to element and visibility changes.
    val state by viewModel.observeAsState()
    // The caller's lazyListState lets them scroll or read the position from outside. The default
    // is remembered here.
    LazyColumn(
        modifier = modifier.hidden(state.isHidden),
        state = lazyListState,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangementContent,
    ) {
        // The index is dropped and only the element reaches itemContent.
        itemsIndexed(state.elements, key = { _, item -> item.identifier }) { _, item -> itemContent(item) }
    }
}

/**
 * Same as [VMDLazyColumn] for callers that draw each element with its index ([toView]) or without
 * it ([itemContent]).
 */
@Composable
fun <C : VMDIdentifiableContent> VMDLazyColumn(
    modifier: Modifier = Modifier,
    data: VMDListViewModel<C>,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    itemContent: @Composable LazyItemScope.(C) -> Unit = {},
    toView: @Composable LazyItemScope.(Int, C) -> Unit = { _, _ -> },
) {
    // There is no LazyListState parameter, so the LazyColumn remembers its own and callers cannot
    // scroll it from outside.
    val state by data.observeAsState()
    LazyColumn(
        modifier = modifier.hidden(state.isHidden),
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
    ) {
        // Both lambdas run for every element, itemContent first. The empty defaults let a caller
        // pass just one, while passing both draws two views per element.
        itemsIndexed(state.elements, key = { _, item -> item.identifier }) { index, item ->
            itemContent(item)
            toView(index, item)
        }
    }
}

/**
 * Same as [VMDLazyColumn], the element passed first and its index second.
 */
@Composable
fun <C : VMDIdentifiableContent> VMDLazyColumn(
    viewModels: VMDListViewModel<C>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    itemContent: @Composable LazyItemScope.(C, Int) -> Unit,
) {
    // Same observing and hiding as the other overloads, with no external scroll state.
    val state by viewModels.observeAsState()
    LazyColumn(
        modifier = modifier.hidden(state.isHidden),
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
    ) {
        // Element first and index second, the reverse of toView in the previous overload.
        itemsIndexed(state.elements, key = { _, item -> item.identifier }) { index, item -> itemContent(item, index) }
    }
}

/**
 * The elements of the list view model in a LazyRow, keyed by their identifiers.
 */
@Composable
fun <C : VMDIdentifiableContent> VMDLazyRow(
    modifier: Modifier = Modifier,
    viewModel: VMDListViewModel<C>,
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    itemContent: @Composable LazyItemScope.(C) -> Unit,
) {
    // The caller-supplied list state and fling behavior allow scrolling from outside and custom
    // settling after a swipe.
    val state by viewModel.observeAsState()
    LazyRow(
        modifier = modifier.hidden(state.isHidden),
        state = listState,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        flingBehavior = flingBehavior,
    ) {
        // Keyed by identifier like the columns, so a horizontal reorder keeps each item's state
        // with its element.
        itemsIndexed(state.elements, key = { _, item -> item.identifier }) { _, item -> itemContent(item) }
    }
}

/**
 * Every element of the list view model in a plain Row.
 */
@Composable
fun <C : VMDIdentifiableContent> VMDRow(
    modifier: Modifier = Modifier,
    viewModel: VMDListViewModel<C>,
    arrangement: Arrangement.Horizontal = Arrangement.Start,
    itemContent: @Composable (C) -> Unit,
) {
    // Observed so that hiding and element changes recompose the row.
    val state by viewModel.observeAsState()
    Row(
        modifier = modifier.hidden(state.isHidden),
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.Top,
    ) {
        // No keys, so a child's remembered state follows its position in the row, not its element.
        state.elements.forEach { itemContent(it) }
    }
}
