/*
 * Lays out every element of a list view model inside a Compose Column, observing the view model's
 * state so that changes to its elements or its hidden flag cause recomposition. VMDColumn only
 * forwards to VMDIndexedColumn, so both share the same observing and layout code.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

/**
 * reverseLayout never reorders the elements; it only picks the default arrangement, so true packs
 * the items against the bottom edge instead of the top.
 */
@Composable
fun <C : VMDIdentifiableContent> VMDIndexedColumn(
    modifier: Modifier = Modifier,
    viewModel: VMDListViewModel<C>,
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    itemContent: @Composable (i: Int, content: C) -> Unit,
) {
    // Delegated read of the observed state; each new state from the view model recomposes this
    // column.
    val state by viewModel.observeAsState()

    Column(
        modifier = modifier.hidden(state.isHidden),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start,
    ) {
        // The index is the position in state.elements, starting at 0; an empty list gives an empty
        // column.
        state.elements.forEachIndexed { index, content ->
            itemContent(index, content)
        }
    }
}

@Composable
fun <C : VMDIdentifiableContent> VMDColumn(
    modifier: Modifier = Modifier,
    viewModel: VMDListViewModel<C>,
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    itemContent: @Composable (content: C) -> Unit,
) {
    // Arguments are passed by position, so their order must match VMDIndexedColumn's parameters;
    // the lambda drops the index.
    VMDIndexedColumn(modifier, viewModel, reverseLayout, verticalArrangement) { _, content -> itemContent(content) }
}
