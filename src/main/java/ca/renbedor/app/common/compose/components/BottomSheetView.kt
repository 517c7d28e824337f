/*
 * Lays out a bottom sheet over the full screen: a transparent tap area fills the space above a
 * white surface with rounded top corners that holds the caller's content. Tapping that area asks
 * the model to close. When the model's navigateBack state becomes non-null, the value is passed to
 * onClose.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ca.renbedor.app.vmd.common.BaseBottomSheetViewModel
import ca.renbedor.app.vmd.common.NavigateBackContent
import com.dralanor.compose.utils.RoundedCornerShapeTop

@Composable
public fun BottomSheetView(
    model: BaseBottomSheetViewModel,
    onClose: (NavigateBackContent) -> Unit,
    content: @Composable () -> Unit,
) {
    // Collected with lifecycle awareness, so updates pause while the screen is below the started
    // state.
    val navigateBack by model.navigateBack.collectAsStateWithLifecycle()
    // Keyed on the value, so the effect reruns only when navigateBack changes. Re-emitting an
    // equal value does not call onClose again.
    LaunchedEffect(navigateBack) {
        // Copied to a local because a delegated property cannot be smart-cast to non-null.
        val thisNavigateBack = navigateBack
        if (thisNavigateBack != null) {
            onClose(thisNavigateBack)
        }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered so the same interaction source survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        // weight(1f) takes all the height the Surface leaves, which pushes the sheet to the
        // bottom. A null indication removes the ripple on tap.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { model.close() }
                ),
        )
        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShapeTop(32.dp),
            color = Color.White,
            elevation = 15.dp,
        ) {
            content()
        }

    }
}
