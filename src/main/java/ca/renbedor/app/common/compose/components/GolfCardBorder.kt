/*
 * Wraps the Material Card with the app's white background, a 16 dp rounded shape and a 2 dp shadow
 * by default, adding a LilyGrey border.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.LilyGrey

/**
 * GolfCard outlined with a [borderWidth] light grey border (the golfer list rows and buttons).
 */
@Composable
fun GolfCard(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(16.dp),
    elevation: Dp = 2.dp,
    borderWidth: Dp,
    content: @Composable () -> Unit
) {
    // borderWidth has no default, so every caller chooses it. Shape, elevation and content pass
    // straight through.
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = Color.White,
        border = BorderStroke(borderWidth, Color.LilyGrey),
        elevation = elevation,
        content = content
    )
}
