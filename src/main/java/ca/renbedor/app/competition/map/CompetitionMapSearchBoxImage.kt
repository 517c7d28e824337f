/*
 * Draws the search box's image in a box, always tinted light grey whatever its own colors are,
 * with no content scale given here.
 */
package ca.renbedor.app.competition.map

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import ca.renbedor.app.common.compose.LightGrey
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

@Composable
internal fun BoxScope.CompetitionMapSearchBoxImage(
    content: VMDImageContent
) {

    LocalImage(
        image = content.image,
        colorFilter = ColorFilter.tint(Color.LightGrey)
    )
}
