/*
 * Renders an avatar from an AvatarContent, where the style picks one shape used either to clip a
 * remote image or to outline an initials box. The image wins when present; with neither image nor
 * initials, nothing is drawn.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.viewmodels.common.AvatarContent

import com.dralanor.pilot.components.ui.coil.PilotRemoteImage

@Composable
fun AvatarView(
    modifier: Modifier = Modifier,
    content: AvatarContent
) {
    // As an expression this when must cover every Style value, so adding a new style requires a
    // branch here.
    val shape = when (content.style) {
        AvatarContent.Style.CIRCLE -> CircleShape
        AvatarContent.Style.ROUNDED_SMALL -> RoundedCornerShape(8.dp)
        AvatarContent.Style.ROUNDED_BIG -> RoundedCornerShape(16.dp)
    }
    val profileImage = content.image
    if (profileImage != null) {
        // The caller's modifier sets the size; Crop fills that area and the clip trims the
        // overflow to the shape.
        PilotRemoteImage(
            content = profileImage,
            modifier = modifier.clip(shape),
            contentScale = ContentScale.Crop
        )
    } else {
        // Without an image, fall back to the initials inside a bordered box
        content.initials?.let { initials ->
            Box(
                modifier = modifier
                    .border(
                        width = 1.dp,
                        color = Color.GreyBlue,
                        shape = shape
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // A fresh Modifier keeps the caller's size and border off the text, and
                // align(Center) overrides the box's TopStart default.
                Text(
                    text = initials,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.GreyBlue,
                    style = GolfTheme.typography.bodyExtraSmallBold,
                )
            }
        }
    }
}
