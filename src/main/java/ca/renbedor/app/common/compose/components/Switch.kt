/*
 * Renders a Material 3 switch that is driven by a Setting.Toggle. The checked state is read from
 * the model's isOn() flow, and each user toggle is sent back through the model's onCheckedChange,
 * so the switch keeps no state of its own.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ca.renbedor.app.common.compose.GolfRed
import ca.renbedor.app.common.compose.GreyMid
import ca.renbedor.app.model.Setting

/**
 * Custom Switch that uses the [onCheckedChange] to notify the [Setting.Toggle.onCheckedChange] handler to handle the
 * clicks. Non disabled
 */
@Composable
fun SwitchGolf(
    modifier: Modifier = Modifier,
    model: Setting.Toggle<String>,
) {
    // The thumb moves only after the flow emits a new value. Collection pauses while the lifecycle
    // is below STARTED.
    val checked = model.isOn().collectAsStateWithLifecycle().value
    Switch(
        checked = checked,
        onCheckedChange = { model.onCheckedChange(it) },
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.GolfRed,
            checkedTrackColor = Color.GolfRed.copy(alpha = 0.54f),
            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = Color.GreyMid,
            uncheckedBorderColor = Color.GreyMid,
        ),
    )
}
