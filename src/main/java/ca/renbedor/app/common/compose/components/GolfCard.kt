/*
 * Wraps the Material Card with the app's defaults: white background, no border, 16dp rounded
 * corners and 2dp elevation. Callers can override the shape and the elevation, and the content is
 * passed straight through to the card.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun GolfCard(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(16.dp),
    elevation: Dp = 2.dp,
    content: @Composable () -> Unit
) {
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = Color.White,
        border = null,
        elevation = elevation,
        content = content
    )
}
