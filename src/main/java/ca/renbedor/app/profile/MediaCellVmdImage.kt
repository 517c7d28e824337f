/*
 * Draws one media cell's picture inside a box the caller already provides: first a rounded light
 * grey background that shimmers while the cell is loading, then the image laid over it at full
 * size.
 */
package ca.renbedor.app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.shimmerPlaceholder
import ca.renbedor.app.common.compose.WhiteSmoke
import ca.renbedor.app.vmd.profile.ProfileTabContent
import coil.compose.AsyncImagePainter
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

class MediaCellVmdImage(val cell: ProfileTabContent.MediaCell) {
    @Composable
    fun BoxScope.invoke(image: VMDImageResource, painterState: AsyncImagePainter.State) {
        // This is emitted before the image, so the image paints over it as the later child of the
        // same box. The 13dp rounded clip shapes only this background, not the image.
        Box(modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(13.dp)).background(Color.WhiteSmoke).shimmerPlaceholder(cell.isLoading))
        // ContentScale.Inside shrinks an oversized image to fit but never enlarges a small one,
        // which leaves grey background visible around small images.
        Image(
            image.painterResource(), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Inside
        )
    }
}
