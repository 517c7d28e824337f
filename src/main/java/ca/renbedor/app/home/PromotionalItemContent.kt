/*
 * Draws one entry of a horizontal promotional list as an image with rounded corners. The view
 * model at the given index fills the item's full height at the given width, and the image is
 * cropped to cover that box. An index outside items throws.
 */
package ca.renbedor.app.home

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

@Composable
internal fun LazyItemScope.PromotionalItemContent(
    items: List<VMDImageViewModel>,
    itemWidth: Dp,
    index: Int,
) {
    // The clip comes after the sizing, so the 8dp corners apply to the final itemWidth bounds.
    VMDImage(
        viewModel = items[index],
        modifier = Modifier
            .fillMaxHeight()
            .width(itemWidth)
            .clip(RoundedCornerShape(8.dp)),
        contentScale = ContentScale.Crop,
    )
}
