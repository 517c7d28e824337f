/*
 * Lays out each element of a list view model side by side in a Compose Row, top-aligned and in
 * list order. It observes the view model's state, so the row follows its elements and its hidden
 * flag.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

@Composable
fun <C : VMDIdentifiableContent> VMDIndexedRow(
    modifier: Modifier = Modifier,
    viewModel: VMDListViewModel<C>,
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = if (!reverseLayout) Arrangement.Start else Arrangement.End,
    itemContent: @Composable (i: Int, content: C) -> Unit,
) {
    // Delegated read; a new state from the view model recomposes the row.
    val state by viewModel.observeAsState()

    Row(
        modifier = modifier.hidden(state.isHidden),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top
    ) {
        // Each element gets its zero-based position; reverseLayout changes only the default
        // arrangement (Start or End), never this order.
        state.elements.forEachIndexed { index, content ->
            itemContent(index, content)
        }
    }
}
