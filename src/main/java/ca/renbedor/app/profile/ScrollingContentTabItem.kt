/*
 * Wraps one profile tab content element as a full-width white grid item. The last element gets
 * extra bottom space so it can scroll clear of anything overlaying the bottom.
 */
package ca.renbedor.app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ca.renbedor.app.vmd.common.StyleableListViewModel
import ca.renbedor.app.vmd.profile.ProfileTabContent

class ScrollingContentTabItem(val itemsList: State<StyleableListViewModel<ProfileTabContent>>) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .then(if (index == itemsList.value.elements.size - 1) Modifier.padding(bottom = 108.dp) else Modifier),
            contentAlignment = Alignment.TopStart
        ) {
            // Reads the element at the same index through the State, so the index must be below
            // the current size.
            ProfileTabContentItemView(itemsList.value.elements[index], index)
        }
    }
}
