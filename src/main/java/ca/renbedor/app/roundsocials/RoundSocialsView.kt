/*
 * Renders a round's social screen from three observed sources: the screen state (buttons, comment
 * field), a header flow (course picture, golfer, date, place) and the list of content items. The
 * header is a fixed 180dp box with overlay buttons, the items fill a lazy list between header and
 * comment bar, and each item is drawn by a dispatch over the RoundSocialsContent subtypes. Photos
 * and videos share MediaView, which chooses the more button and builds a fullscreen video intent
 * from the item itself. The comment bar stays pinned at the bottom because the list takes the
 * leftover height.
 */
package ca.renbedor.app.roundsocials

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.common.compose.WhiteSmoke
import ca.renbedor.app.common.compose.clickableWithActionNullable
import ca.renbedor.app.common.compose.components.AchievementsView
import ca.renbedor.app.common.compose.components.GenericErrorView
import ca.renbedor.app.common.compose.components.GolferProfileImageView
import ca.renbedor.app.common.compose.components.VMDBaseView
import ca.renbedor.app.scorecard.StatsRowView
import ca.renbedor.app.vmd.common.LocalRemoteImage
import ca.renbedor.app.vmd.roundSocials.RoundSocialsContent
import ca.renbedor.app.vmd.roundSocials.RoundSocialsViewModel
import com.dralanor.compose.utils.SpacerHorizontal
import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.RemoteImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDTextField

/**
 * A score or a post with its socials: the header (course picture, golfer, date), then the score,
 * the media, the likes and the comments, with the comment field at the bottom.
 */
@Composable
fun RoundSocialsView(viewModel: RoundSocialsViewModel) {
    val state by viewModel.observeAsState()
    // The header comes from a flow collected with collectAsStateWithLifecycle, so it is only
    // collected while the screen's lifecycle is at least started.
    val header by viewModel.header.collectAsStateWithLifecycle()
    // The items are observed apart from the screen state, so list changes recompose the list.
    val items by viewModel.items.observeAsState()

    VMDBaseView(viewModel) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.WhiteSmoke)
        ) {
            // Box children are drawn in order: the course picture first, then the button row and
            // the golfer row on top of it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
            ) {
                // Crop fills the whole 180dp box and cuts off the overflow rather than leaving
                // bars.
                VMDImage(header.courseImage, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    VMDButton(state.closeButtonLight, modifier = Modifier.size(32.dp)) { LocalImage(it.image) }
                    SpacerHorizontal(8.dp)
                    // This empty weighted box takes the free width, pushing the share and action
                    // buttons to the right edge.
                    Box(modifier = Modifier.weight(1f))
                    // Share and action buttons are optional; a null one is skipped, but the 8dp
                    // spacer between them is always added.
                    state.shareButton?.let { button -> VMDButton(button, modifier = Modifier.size(32.dp)) { LocalImage(it.image) } }
                    SpacerHorizontal(8.dp)
                    state.actionNavigationButton?.let { button -> VMDButton(button, modifier = Modifier.size(32.dp)) { LocalImage(it.image) } }
                }
                // The golfer row is pinned to the bottom-left corner of the header.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    GolferProfileImageView(header.golferImage, size = 48.dp, fontSize = 16.sp)
                    SpacerHorizontal(12.dp)
                    Column {
                        // Name and location are optional lines; the date is always shown.
                        header.golferName?.let { Text(it, color = Color.White, style = GolfTheme.typography.header6) }
                        Text(header.date, color = Color.White, style = GolfTheme.typography.body1)
                        header.location?.let { Text(it, color = Color.White, style = GolfTheme.typography.body1) }
                    }
                }
            }
            // weight(1f) gives the list all height between header and comment bar, so the bar
            // stays on screen however long the list is.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Items are keyed by identifier, which keeps each row's state when the list
                // changes; identifiers must be unique, since a lazy list rejects duplicate keys.
                items(items.elements, key = { it.identifier }) { item -> RoundSocialsItemView(item) }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The comment field takes all width not used by the send button.
                VMDTextField(state.commentTextField, modifier = Modifier.weight(1f))
                // The send button is left out entirely when sendCommentButtonVisible is false, and
                // the field then fills the whole row.
                if (state.sendCommentButtonVisible) {
                    VMDButton(state.sendCommentButton, modifier = Modifier.size(40.dp)) {
                        // While sending, the icon is replaced by a 24dp spinner in the accent
                        // colour.
                        if (state.sendCommentButton.isLoading) {
                            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.Thunderbird)
                        } else {
                            LocalImage(it.image)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun RoundSocialsItemView(item: RoundSocialsContent) {
    // Picks a layout per content subtype; any subtype not matched here renders nothing.
    when (item) {
        is RoundSocialsContent.Score -> Column(modifier = Modifier.fillMaxWidth()) {
            Text(item.holesInformation, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallBold)
            Text(item.courseName, color = Color.AlmostBlack, style = GolfTheme.typography.header5)
            Row(verticalAlignment = Alignment.Bottom) {
                Text(item.scoreValue, color = Color.Thunderbird, style = GolfTheme.typography.statsTitle)
                // The spacer sits inside the let, so a missing differential leaves no gap after
                // the score.
                item.scoreDifferential?.let {
                    SpacerHorizontal(8.dp)
                    Text(it, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallBold)
                }
            }
        }
        is RoundSocialsContent.Scorecard -> Column(modifier = Modifier.fillMaxWidth()) {
            // One stats row per entry, all shimmering while the scorecard is loading.
            item.statsRow.forEach { row ->
                StatsRowView(isSpaced = false, biggestTitleWidth = 0, statsRow = row, isShimmering = item.isLoading)
            }
        }
        is RoundSocialsContent.PostBody -> Text(item.content, color = Color.AlmostBlack, style = GolfTheme.typography.body2)
        is RoundSocialsContent.Achievement -> AchievementsView(item.content)
        is RoundSocialsContent.Photo -> MediaView(item.image, null, item)
        is RoundSocialsContent.Video -> MediaView(item.thumbnails, item.playIcon, item)
        is RoundSocialsContent.AddMedia -> VMDButton(
            item.button,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                LocalImage(it.image, modifier = Modifier.size(20.dp))
                SpacerHorizontal(8.dp)
                Text(it.text, color = Color.Thunderbird, style = GolfTheme.typography.bodyMediumBold)
            }
        }
        is RoundSocialsContent.SocialsSummary -> Column(modifier = Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The like button shows its image and text side by side.
                VMDButton(item.likeButton) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        LocalImage(it.image, modifier = Modifier.size(20.dp))
                        SpacerHorizontal(4.dp)
                        Text(it.text, color = Color.AlmostBlack, style = GolfTheme.typography.bodySmallBold)
                    }
                }
                SpacerHorizontal(16.dp)
                Text(item.commentsCount, color = Color.AlmostBlack, style = GolfTheme.typography.bodySmallBold)
            }
            // The likes button is optional and shows at most three avatars: with five likers, only
            // the first three images are drawn, followed by the label.
            item.likesButton?.let { likes ->
                VMDButton(likes, modifier = Modifier.padding(top = 8.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        it.images.take(3).forEach { image ->
                            GolferProfileImageView(image, size = 24.dp, fontSize = 10.sp, radius = 12.dp)
                        }
                        SpacerHorizontal(8.dp)
                        Text(it.label, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallRegular)
                    }
                }
            }
            // Shown only when the view model supplies the first-to-like text.
            item.firstToLikeLabel?.let { Text(it, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallRegular) }
        }
        is RoundSocialsContent.Comment -> Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithActionNullable(item.tapAction),
            verticalAlignment = Alignment.Top,
        ) {
            // The commenter's avatar is top-aligned with the name line because the row uses
            // Alignment.Top.
            GolferProfileImageView(item.image, size = 36.dp, fontSize = 12.sp, radius = 12.dp)
            SpacerHorizontal(8.dp)
            // The name, date and message column takes the free width, keeping the more button at
            // the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Row {
                    Text(item.name, color = Color.AlmostBlack, style = GolfTheme.typography.bodySmallBold)
                    SpacerHorizontal(8.dp)
                    Text(item.date, color = Color.LightGrey, style = GolfTheme.typography.bodySmallRegular)
                }
                Text(item.message, color = Color.AlmostBlack, style = GolfTheme.typography.body2)
            }
            // Every comment has a more button at its end.
            VMDButton(item.moreButton, modifier = Modifier.size(24.dp)) { LocalImage(it.image) }
        }
        is RoundSocialsContent.NoComments -> Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The empty state is a centred 40dp icon over its text.
            LocalImage(item.icon, modifier = Modifier.size(40.dp))
            SpacerVertical(8.dp)
            Text(item.text, color = Color.GreyBlue, style = GolfTheme.typography.body2)
        }
        is RoundSocialsContent.Error -> GenericErrorView(errorViewModel = item.errorViewModel)
        else -> Unit
    }
}

@Composable
private fun MediaView(
    image: LocalRemoteImage,
    playIcon: com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource?,
    item: RoundSocialsContent,
) {
    // Only photos and videos carry a more button; any other item gives none.
    val moreButton = when (item) {
        is RoundSocialsContent.Photo -> item.moreButton
        is RoundSocialsContent.Video -> item.moreButton
        else -> null
    }
    val context = LocalContext.current
    // A local video URL wins over a remote one: with both set, the intent uses the local one with
    // isLocalUrl true; with neither, there is no intent.
    val videoIntent = when (item) {
        is RoundSocialsContent.Video -> item.videoUrlLocal?.let { FullscreenVideoActivity.intent(context, it, isLocalUrl = true) }
            ?: item.videoUrlRemote?.let { FullscreenVideoActivity.intent(context, it, isLocalUrl = false) }
        else -> null
    }
    // The media tile is a full-width square with 8dp corners on a light grey fill; a tap starts
    // the fullscreen video only when an intent was built, so photos get no tap action.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.LightGrey)
            .clickableWithActionNullable(videoIntent?.let { { context.startActivity(it) } })
    ) {
        // Remote images go through VMDImage; local ones are loaded as file URLs by prefixing the
        // path with the file scheme, and a null path gives a null URL.
        when (image) {
            is LocalRemoteImage.Remote -> VMDImage(image.viewModel, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            is LocalRemoteImage.Locale -> RemoteImage(
                modifier = Modifier.fillMaxSize(),
                url = image.path?.let { "file://$it" },
                contentScale = ContentScale.Crop
            )
        }
        // The play icon is drawn after the image, so it sits centred on top of the thumbnail.
        playIcon?.let { LocalImage(it, modifier = Modifier.align(Alignment.Center).size(48.dp)) }
        // The more button is overlaid in the tile's top-right corner with 8dp inset.
        moreButton?.let {
            VMDButton(it, modifier = Modifier.align(Alignment.TopEnd).padding(8.dp).size(32.dp)) { content ->
                LocalImage(content.image)
            }
        }
    }
}
