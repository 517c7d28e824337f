/*
 * Draws the image from a view-model image content in a box, using ContentScale.Inside so the image
 * is scaled down only if it is too large and is never enlarged.
 */
package ca.renbedor.app.competition.map

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

@Composable
internal fun BoxScope.CompetitionMapBoxImage(content: VMDImageContent) {

    LocalImage(
        image = content.image,
        contentScale = ContentScale.Inside
    )
}
