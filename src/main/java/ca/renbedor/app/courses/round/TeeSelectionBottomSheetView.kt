/*
 * Draws the tee picker bottom sheet from the view model's content state and redraws it whenever
 * that state changes. TeeSelectionBottomSheetView collects the content and passes the view model
 * and back action to BottomSheetView. It fills the sheet with a column holding the title, the tee
 * rows and the button. TeeRow draws each tee and ties its click handling to that tee's action
 * block.
 */
package ca.renbedor.app.courses.round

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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.common.compose.clickableWithAction
import ca.renbedor.app.common.compose.components.BottomSheetView
import ca.renbedor.app.common.compose.components.ButtonGolf
import ca.renbedor.app.common.compose.components.GolfHorizontalDivider
import ca.renbedor.app.common.compose.components.PilotImage
import ca.renbedor.app.round.TeeInitialsView
import ca.renbedor.app.viewmodels.score.startround.selecttee.TeeSelectionBottomSheetContent
import ca.renbedor.app.viewmodels.score.startround.selecttee.TeeSelectionBottomSheetViewModel
import ca.renbedor.app.vmd.common.NavigateBackContent
import com.dralanor.compose.utils.SpacerHorizontal
import com.dralanor.compose.utils.SpacerVertical

/**
 * The tee picker sheet: the title, one row per tee (initials, name, yardage) and the button below.
 */
@Composable
fun TeeSelectionBottomSheetView(
    viewModel: TeeSelectionBottomSheetViewModel,
    navigateBackAction: (NavigateBackContent) -> Unit
) {
    // Collected with lifecycle awareness, so the flow is gathered only while the lifecycle is at
    // least started; each new value recomposes the sheet.
    val content by viewModel.content.collectAsStateWithLifecycle()

    BottomSheetView(viewModel, navigateBackAction) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(text = content.title, color = Color.AlmostBlack, style = GolfTheme.typography.header4)
            SpacerVertical(16.dp)
            // A divider goes above every row, so three tees give three dividers and none below the
            // last. An empty list leaves only the two 16dp spacers between the title and the
            // button.
            content.tees.forEach { tee ->
                GolfHorizontalDivider()
                TeeRow(tee)
            }
            SpacerVertical(16.dp)
            ButtonGolf(content.button, modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun TeeRow(tee: TeeSelectionBottomSheetContent.TeeItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickableWithAction(tee.actionBlock),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TeeInitialsView(content = tee.teeInitials)
        SpacerHorizontal(16.dp)
        // Weight 1f gives the labels all the width left after the initials, the spacer and the
        // optional icon, so the icon stays at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(tee.label, color = Color.AlmostBlack, style = GolfTheme.typography.bodyMediumBold)
            Text(tee.subLabel, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallRegular)
        }
        // The icon is drawn only when trailingIcon is non-null; otherwise the labels reach the end
        // of the row.
        tee.trailingIcon?.let { PilotImage(it, modifier = Modifier.size(24.dp)) }
    }
}
