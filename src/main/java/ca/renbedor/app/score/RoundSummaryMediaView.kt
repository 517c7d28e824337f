/*
 * Renders a card of round media: an optional grey description above a fixed-height horizontal
 * strip whose entries are either an add-media button or a media tile. RoundSummaryMediaView walks
 * the item list and picks AddMediaButton or MediaButton by each entry's type; both are private, so
 * that is the only way to reach them. A media tile stacks a remote image, a locally loaded image
 * or video frame, a delete button at the top end and a play icon at the bottom end, and draws each
 * one only when its field is non-null.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.renbedor.app.common.compose.BorderGrey
import ca.renbedor.app.common.compose.dashedBorder
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.WhiteSmoke
import ca.renbedor.app.common.compose.components.GolfCard
import ca.renbedor.app.createpost.CreatePostViewComposableSingletons
import ca.renbedor.app.viewmodels.score.roundsummary.subviewmodel.RoundSummaryMediaItem
import coil.compose.rememberAsyncImagePainter
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.compose.utils.screenWidth
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

@Composable
fun RoundSummaryMediaView(
    modifier: Modifier,
    description: String?,
    items: List<RoundSummaryMediaItem>,
) {
    GolfCard(
        modifier,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When the description is null, neither its spacer nor its text is emitted, so the
            // strip sits 16dp below the card's top padding.
            description?.let {
                SpacerVertical(8.dp)
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color.LightGrey,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = helveticaneue,
                )
            }
            SpacerVertical(16.dp)
            // The fixed 142dp height is what fillMaxHeight fills in both button kinds, so every
            // tile is 142dp tall.
            LazyRow(
                modifier = Modifier.height(142.dp),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Keying by identifier lets Compose keep each entry's state when the list shifts,
                // and Compose requires these keys to be unique within the row; a null contentType
                // puts all entries in one reuse pool.
                items(
                    items.size,
                    key = { items[it].identifier },
                    contentType = { null },
                ) {
                    val item = items[it]
                    when (item) {
                        is RoundSummaryMediaItem.AddMedia -> AddMediaButton(item)
                        is RoundSummaryMediaItem.Media -> MediaButton(item)
                    }
                }
            }
        }
    }
}

@Composable
private fun AddMediaButton(
    media: RoundSummaryMediaItem.AddMedia,
) {
    // Without a label the button is a small square, otherwise it spans almost the whole screen
    val width = if (media.button.content.text == null) 72.dp else screenWidth() - 64.dp
    // With a label on a 400dp-wide screen, the width is 400 - 64 = 336dp; the clip and the dashed
    // border share the 7dp radius so the corners match.
    val modifier = Modifier.width(width).fillMaxHeight().clip(RoundedCornerShape(7.dp))
        .dashedBorder(2.dp, Color.BorderGrey, 7.dp)
    VMDButton(
        media.button,
        modifier,
        content = CreatePostViewComposableSingletons.lambda1,
    )
}

@Composable
private fun MediaButton(
    media: RoundSummaryMediaItem.Media,
) {
    // No width is set here, so the tile's width comes from its content, for example the 80dp
    // minimum of a local image.
    val modifier = Modifier.fillMaxHeight().clip(RoundedCornerShape(7.dp))
    // The click handler is always attached, but only a non-null tapAction gets a ripple; with a
    // null action a tap does nothing, and the remembered lambda is rebuilt only when media
    // changes.
    Box(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = if (media.tapAction != null) ripple() else null,
            onClick = remember(media) { { media.tapAction?.invoke() } },
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Box draws later children on top, so if both the remote image and the local path are set,
        // the local image covers the remote one.
        media.imageRemote?.let {
            VMDImage(
                it,
                modifier = Modifier.fillMaxHeight().background(Color.WhiteSmoke),
                contentScale = ContentScale.Fit,
            )
        }
        media.localPath?.let {
            val localImageModifier = Modifier.fillMaxHeight().defaultMinSize(minWidth = 80.dp)

            val ctx = LocalContext.current
            // The video frame decoder lets a video file path produce a frame as its preview.
            val im = ImageRequest.Builder(ctx)
                .decoderFactory(VideoFrameDecoder.Factory())
                .data(it)
                .build()

            Image(
                painter = rememberAsyncImagePainter(im),
                contentDescription = null,
                modifier = localImageModifier,
                contentScale = ContentScale.FillHeight,
            )
        }
        // The delete button is drawn after the images so it stays above them in the top-end
        // corner.
        media.deleteButton?.let {
            VMDButton(
                it,
                Modifier.align(Alignment.TopEnd).padding(8.dp).clip(CircleShape),
                content = CreatePostViewComposableSingletons.lambda2,
            )
        }
        // Padding is applied after size, so the 6dp insets come out of the 32dp box and leave the
        // icon a 26dp drawing area.
        media.playIcon?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd).size(32.dp).padding(end = 6.dp, bottom = 6.dp),
            )
        }
    }
}
