/*
 * Holds a composable lambda that draws a PilotLocalImageContent's image at a fixed 28 dp size,
 * centered in the caller's BoxScope.
 */
package ca.renbedor.app.courses.round

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.components.PilotImage
import com.dralanor.pilot.components.content.PilotLocalImageContent

internal val lambdaStartRoundImage: @Composable() (BoxScope.(PilotLocalImageContent) -> Unit) =
        { it: PilotLocalImageContent ->
            PilotImage(it.imageResource, modifier = Modifier.align(Alignment.Center).size(28.dp))
        }
