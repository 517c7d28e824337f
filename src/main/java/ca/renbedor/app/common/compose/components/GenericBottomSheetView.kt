/*
 * Lays out a bottom sheet from a BottomSheetViewModel. A header row holds the title, or a filler
 * when there is none, and the close button. The observed items follow, each with a divider above
 * it. Everything sits inside BottomSheetView, which receives the view model and onClose. A private
 * composable turns one BottomSheetRowContent into icons, labels and a tap action.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.common.compose.clickableWithAction
import ca.renbedor.app.vmd.bottomsheet.BottomSheetRowContent
import ca.renbedor.app.vmd.bottomsheet.BottomSheetViewModel
import ca.renbedor.app.vmd.common.NavigateBackContent
import com.dralanor.compose.utils.SpacerFill
import com.dralanor.compose.utils.SpacerHorizontal
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * The generic bottom sheet: a close button, the optional title and one tappable row per item.
 * Closing goes through [onClose] with the view model's navigate-back content.
 */
@Composable
fun GenericBottomSheetView(
    viewModel: BottomSheetViewModel,
    onClose: (NavigateBackContent) -> Unit
) {
    // Observed state, so any change to the item list recomposes the sheet and redraws every row.
    val items by viewModel.items.observeAsState()

    BottomSheetView(viewModel, onClose) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Without a title a SpacerFill takes up the width, so the close button stays at
                // the trailing edge either way.
                viewModel.title?.let {
                    VMDText(it, modifier = Modifier.weight(1f), color = Color.AlmostBlack, style = GolfTheme.typography.header4)
                } ?: SpacerFill()
                // The close button's content is just its image, sized to 32 dp.
                VMDButton(viewModel.closeButton, modifier = Modifier.size(32.dp)) { LocalImage(it.image) }
            }
            // The divider comes before each row, so the first row is set apart from the header and
            // the last has no line below. An empty list shows only the header.
            items.elements.forEach { row ->
                GolfHorizontalDivider()
                BottomSheetRowView(row)
            }
        }
    }
}

/**
 * One tappable 56 dp row. The whole row carries the tap action, with a leading icon, the label and
 * optional sub-label stacked in a column, and an optional trailing icon.
 */
@Composable
private fun BottomSheetRowView(row: BottomSheetRowContent) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickableWithAction(row.tapAction),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LocalImage(row.leadingIcon, modifier = Modifier.size(24.dp))
        SpacerHorizontal(16.dp)
        // Weight 1 gives the text column the leftover width, which pushes the trailing icon to the
        // row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(row.label, color = Color.AlmostBlack, style = GolfTheme.typography.bodyMediumBold)
            // Without a sub-label the label stands alone, centred vertically in the row.
            row.subLabel?.let { Text(it, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallRegular) }
        }
        row.trailingIcon?.let { LocalImage(it, modifier = Modifier.size(24.dp)) }
    }
}
