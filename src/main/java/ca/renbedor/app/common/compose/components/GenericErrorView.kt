/*
 * Renders an error screen from a VMDErrorViewModel. The observed state supplies an icon, a title,
 * an optional message and a button, stacked in a centered column with fixed spacing. Every element
 * reads from the same observed state, so a new state from the view model recomposes the whole
 * view.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.GolfPreview
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfPink
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.vmd.components.VMDErrorViewModel

import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun GenericErrorView(modifier: Modifier = Modifier, errorViewModel: VMDErrorViewModel) {
    // Each element below reads from this single observed state rather than from the view model
    // directly.
    val state = errorViewModel.observeAsState()
    Column(
        modifier = modifier.padding(horizontal = 32.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 36dp padding comes after clip and background, so the pink circle stays 120dp while
        // the image itself gets a 48dp area (120 minus 2×36).
        VMDImage(
            state.value.icon,
            Modifier
                .size(120.dp)
                .clip(CircleShape)
                .background(Color.GolfPink)
                .padding(36.dp)
        )
        SpacerVertical(16.dp)
        VMDText(
            state.value.title,
            color = Color.AlmostBlack,
            fontFamily = helveticaneue,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        SpacerVertical(4.dp)
        // When the message is null nothing is drawn here, but the 4dp spacer above and the 24dp
        // spacer below both remain, so the title and the button end up 28dp apart.
        state.value.message?.let { message ->
            VMDText(
                message,
                color = Color.AlmostBlack,
                fontFamily = helveticaneue,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        }
        SpacerVertical(24.dp)
        // Only the height is set here; everything else about the button comes from the state's
        // button field.
        ButtonPrimaryLeadingIcon(state.value.button, height = 52.dp)
    }
}

@Preview
@Composable
private fun PreviewGenericErrorView() {
    GolfPreview {
    }
}
