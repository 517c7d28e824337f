/*
 * Shows a golfer's profile picture clipped to a rounded square, and falls back to a tile of text
 * initials when the picture is not available. The GolferProfileImage supplies both the picture and
 * the initials, while the caller picks the size, the font size of the initials and the corner
 * radius.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.vmd.home.GolferProfileImage

import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

/**
 * With size 40.dp and the default radius 16.dp the corners are rounded but the sides stay flat,
 * while a radius of 20.dp, half the size, turns the image into a circle.
 */
@Composable
fun GolferProfileImageView(
    content: GolferProfileImage,
    size: Dp,
    fontSize: TextUnit,
    modifier: Modifier = Modifier,
    radius: Dp = 16.dp
) {
    // Crop fills the clipped square and cuts off whatever overflows, so pictures of any aspect
    // ratio take up the same space.
    VMDImage(
        modifier
            .size(size)
            .clip(RoundedCornerShape(radius)),
        image = content.image,
        contentScale = ContentScale.Crop,
        placeholder = { _, _ ->
            // Initials shown while the image is unavailable
            Box(
                modifier = modifier
                    .size(size + 1.dp)
                    .clip(RoundedCornerShape(radius))
                    .background(Color.White)
                    .border(1.dp, Color.LightGrey.copy(alpha = 0.25f), RoundedCornerShape(radius))
            ) {
                // maxLines = 1 keeps the initials on a single line inside the tile.
                Text(
                    text = content.initials,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.GreyBlue,
                    fontSize = fontSize,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue,
                    maxLines = 1
                )
            }
        }
    )
}
