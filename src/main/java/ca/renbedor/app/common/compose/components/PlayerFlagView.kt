/*
 * Shows a flag image for a flag string, resolving the drawable id through toFlagResourceId with
 * the current context.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import ca.renbedor.app.common.extension.toFlagResourceId

@Composable
fun PlayerFlagView(modifier: Modifier = Modifier, flag: String) {
    // Draws nothing when no resource id resolves; the flag string doubles as the content
    // description.
    LocalContext.current.let { context ->
        flag.toFlagResourceId(context)?.let { resourceId ->
            Image(
                modifier = modifier,
                painter = painterResource(id = resourceId),
                contentDescription = flag
            )
        }
    }
}
