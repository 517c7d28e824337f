/*
 * Draws an empty, white, elevated surface that spans the full width at 100 dp tall, clipped to
 * NavigationBarBackgroundShape so that its fill and shadow follow that outline.
 */
package ca.renbedor.app.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun MainNavigationBarBackgroundView() {
    // The content lambda is empty, so only the background, the outline and the elevation shadow
    // are drawn.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp),
        shape = NavigationBarBackgroundShape(),
        color = Color.White,
        elevation = 10.dp
    ) {
    }
}
