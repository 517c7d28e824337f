/*
 * Gives every separator in the app one shared colour and thickness.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.LightGrey

/**
 * The thin light grey line that separates rows.
 */
@Composable
fun GolfHorizontalDivider(modifier: Modifier = Modifier) {
    // LightGrey at half alpha, 1 dp thick. The modifier can set width or padding.
    Divider(modifier = modifier, color = Color.LightGrey.copy(alpha = 0.5f), thickness = 1.dp)
}
