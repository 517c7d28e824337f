/*
 * Renders a post-creation screen from a CreatePostViewModel. The screen has a fixed header with a
 * close button and a title, a scrollable list with a message text field followed by media entries,
 * and a post button pinned over the bottom of that list. CreatePostView observes the view model's
 * state and, separately, its mediaItems list. It sends each media element to AddMediaButton or
 * MediaView according to its subtype. Stacking order comes from zIndex: the header at 3 sits above
 * everything, and the post button at 2 floats over the list.
 */
package ca.renbedor.app.createpost

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.BorderGrey
import ca.renbedor.app.common.compose.components.GolfTextField
import ca.renbedor.app.common.compose.components.LoadingButtonPrimaryTrailingIconFillMaxWidth
import ca.renbedor.app.common.compose.dashedBorder
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.WhiteSmoke
import ca.renbedor.app.viewmodels.score.roundsummary.subviewmodel.RoundSummaryMediaItem
import ca.renbedor.app.vmd.createpost.CreatePostViewModel
import coil.compose.rememberAsyncImagePainter
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun CreatePostView(createPostViewModel: CreatePostViewModel) {
    // Every child below reads state.value, so they all render from the same observed snapshot and
    // recompose when it changes.
    val state = createPostViewModel.observeAsState()
    val systemUiController = rememberSystemUiController()
    // Status bar takes the header's background colour
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(Color.WhiteSmoke, darkIcons = true)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(state.value)
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The media list has its own observable, so it is observed here on its own; its
            // elements drive the items block below.
            val mediaItems = state.value.mediaItems.observeAsState()
            LazyColumn(
                contentPadding = PaddingValues(top = 16.dp, bottom = 100.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The message field is always the first list entry, ahead of any media.
                item {
                    GolfTextField(
                        state = state.value.messageTextField,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 110.dp),
                        minHeight = 110.dp
                    )
                }
                // Each element is rendered according to its subtype; an empty elements list leaves
                // only the text field in the list.
                items(mediaItems.value.elements) {
                    when (it) {
                        is RoundSummaryMediaItem.AddMedia -> {
                            AddMediaButton(it)
                        }
                        is RoundSummaryMediaItem.Media -> MediaView(it)
                    }

                }
            }
            // Because the button follows the LazyColumn in the Box, aligns to BottomCenter and has
            // zIndex 2, it stays drawn above the list at a fixed position while the list scrolls.
            LoadingButtonPrimaryTrailingIconFillMaxWidth(
                viewModel = state.value.postButton,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
                    .zIndex(2f)
            )
        }
    }
}

@Composable
private fun AddMediaButton(media: RoundSummaryMediaItem.AddMedia) {
    // Clipping and the dashed border share the 7.dp radius, so the content's corners and the
    // dashed outline line up.
    val buttonModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .height(142.dp)
        .clip(RoundedCornerShape(7.dp))
        .dashedBorder(
            width = 2.dp,
            color = Color.BorderGrey,
            radius = 7.dp
        )
    // The slot receives the button's current content, and its image is centred in the full
    // 142.dp-tall area.
    VMDButton(media.button, buttonModifier) { content ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Image(painter = painterResource(content.image), contentDescription = null)
        }
    }
}

@Composable
private fun MediaView(media: RoundSummaryMediaItem.Media) {
    // The Box draws its children in order: remote image, local preview, delete button, then play
    // icon, each later one on top.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(7.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The remote and local sources are each optional; if both are set, the local preview is
        // drawn over the remote image, and if neither is set only the overlays remain.
        media.imageRemote?.let {
            VMDImage(
                it,
                Modifier
                    .fillMaxWidth()
                    .background(Color.WhiteSmoke),
                contentScale = ContentScale.FillWidth

            )
        }

        // Adding VideoFrameDecoder.Factory to the Coil request lets a local video path produce a
        // still frame as its preview.
        media.localPath?.let {
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .decoderFactory(VideoFrameDecoder.Factory())
                        .data(it)
                        .build()
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 160.dp),
                contentScale = ContentScale.FillWidth
            )
        }

        // The delete control appears only when the media item provides one, as a 32.dp circle in
        // the top-end corner inset by 16.dp.
        media.deleteButton?.let {
            VMDButton(
                it,
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
                    .size(32.dp)
                    .clip(CircleShape)
            ) { content ->
                Image(painter = painterResource(content.image), contentDescription = null)
            }
        }
        // The play icon is drawn last, so it sits above the preview in the bottom-end corner at
        // 40.dp.
        media.playIcon?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                    .size(40.dp)
            )
        }
    }
}

@Composable
private fun Header(viewModel: CreatePostViewModel) {
    // The 6.dp elevation casts a shadow onto the list below, and zIndex 3 keeps the header above
    // the post button's 2.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(3f),
        elevation = 6.dp
    ) {
        // Background comes before padding, so the WhiteSmoke fill spans the full width while the
        // children are inset by 16.dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(66.dp)
                .background(Color.WhiteSmoke)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The close button is aligned CenterStart and the title Center within the same Box, so
            // the title is centred on the whole header width whatever the button's size.
            VMDButton(
                viewModel = viewModel.closeButton,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(38.dp)
                    .clip(CircleShape)
            ) { content ->
                Image(painter = painterResource(content.image), contentDescription = null)
            }

            VMDText(
                viewModel = viewModel.title,
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    color = Color.AlmostBlack,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue
                )
            )
        }
    }
}
