/*
 * Adds an optional filler grid item after the profile tab content. It emits a plain white square
 * only when the list has an odd number of elements, and emits nothing otherwise.
 */
package ca.renbedor.app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ca.renbedor.app.vmd.common.StyleableListViewModel
import ca.renbedor.app.vmd.profile.ProfileTabContent
import com.dralanor.coffeeshop.extensions.isOdd

/**
 * Holding a Compose State and reading its value during composition makes this item recompose when
 * the list changes.
 */
class ScrollingContentOddSpacer(val itemsList: State<StyleableListViewModel<ProfileTabContent>>) {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        // Fills the last grid cell when the element count is odd
        if (itemsList.value.elements.size.isOdd()) {
            // Padding is applied before aspectRatio, so the square is measured inside the padding.
            // With 4 elements nothing is emitted, and with 5 this box appears.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .aspectRatio(1f)
            )
        }
    }
}
