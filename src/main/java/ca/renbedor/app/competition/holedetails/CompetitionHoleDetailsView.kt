/*
 * Builds a competition hole detail page in Jetpack Compose from a CompetitionHoleDetailsViewModel.
 * CompetitionHoleDetailsView observes the view model and passes it to
 * CompetitionHoleDetailsBoxContent. That function stacks four layers in one Box: a header image, a
 * scrolling information column, a fading title bar and a close button. A single ScrollState drives
 * both the header scale (computeHeaderScale) and the title bar visibility
 * (computeTopBarVisibility). The information column shows the title, the description, two stat
 * boxes and an optional HLS video, whose ExoPlayer is released when it leaves composition.
 */
package ca.renbedor.app.competition.holedetails

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.zIndex
import ca.renbedor.app.common.compose.detailPageHeaderHeight
import com.dralanor.compose.utils.statusBarPadding
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.PlayerView
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.components.VMDBaseView
import ca.renbedor.app.vmd.competition.holedetails.CompetitionHoleDetailsViewModel
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun CompetitionHoleDetailsView(competitionHoleDetailsViewModel: CompetitionHoleDetailsViewModel) {
    // Reading through the delegate means this composable recomposes whenever the observed view
    // model publishes a change.
    val viewModel by competitionHoleDetailsViewModel.observeAsState()
    VMDBaseView(viewModel = viewModel) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
        ) {
            // The constraints come from the BoxWithConstraints scope, measured after the
            // navigation bar inset is removed.
            CompetitionHoleDetailsBoxContent(viewModel, constraints)
        }
    }


}

@Composable
fun CompetitionHoleDetailsInformationView(viewModel: CompetitionHoleDetailsViewModel) {

    // Order matters here. The first white background fills the column's own slot, then the offset
    // shifts everything after it up 16dp. The rounded card therefore overlaps the bottom of the
    // header image, and the 16dp gap it leaves at the bottom is still painted white.
    val contentColor = Modifier
        .background(Color.White)
        .offset(y = -16.dp)
        .background(Color.White, RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
        .padding(16.dp)

    Column(contentColor, Arrangement.Top, Alignment.Start) {
        VMDText(
            viewModel = viewModel.title,
            color = Color.AlmostBlack,
            style = GolfTheme.typography.header3,
        )
        VMDText(
            viewModel = viewModel.descriptionDetails,
            modifier = Modifier.padding(top = 8.dp),
            color = Color.LightGrey,
            style = GolfTheme.typography.body1
        )
        // Each stat box is a fixed 165dp wide, so the row needs 165 + 14 + 165 = 344dp, plus the
        // card's 16dp padding on each side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            CompetitionHoleStatView(viewModel.leftStatsBox.value, viewModel.leftStatsBox.label)
            Spacer(modifier = Modifier.width(14.dp))
            CompetitionHoleStatView(viewModel.rightStatsBox.value, viewModel.rightStatsBox.label)
        }
        VideoPlayer(viewModel)


    }
}

@Composable
fun CompetitionHoleStatView(value: VMDTextViewModel, label: VMDTextViewModel) {

    // Clipping before the background makes the rounded 8dp corners apply to the fill, and the
    // padding then insets the text inside the fixed 165x123dp box.
    Column(
        modifier = Modifier
            .height(123.dp)
            .width(165.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(GolfTheme.colors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,

        ) {

        VMDText(
            viewModel = value,
            style = GolfTheme.typography.statsTitle,
            color = Color.AlmostBlack

        )
        VMDText(
            viewModel = label,
            color = Color.AlmostBlack,
            style = GolfTheme.typography.statsSubtitle
        )
    }
}

@Composable
fun VideoPlayer(viewModel: CompetitionHoleDetailsViewModel) {

    // The video heading appears only when the view model provides one, independently of whether a
    // URL exists.
    viewModel.videoTitle?.let {
        VMDText(viewModel = it,
            color = Color.AlmostBlack,
            modifier = Modifier.padding(bottom = 8.dp),
            style = GolfTheme.typography.header3)
    }

    // The whole player, including its ExoPlayer, is only created when a video URL is present.
    viewModel.videoUrl?.let {
        val context = LocalContext.current

        // Keyed on the context only, so the same player survives recompositions. It reads the URI
        // as an HLS stream over HTTP, and prepare() starts loading without playing, since
        // ExoPlayer's playWhenReady defaults to false.
        val player = remember(context) {
            ExoPlayer.Builder(context).build().apply {
                val dataSourceFactory: DataSource.Factory = DefaultHttpDataSource.Factory()
                val mediaSource = HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(
                        MediaItem.fromUri(it))
                setMediaSource(mediaSource)
                prepare()
            }
        }

        Box(
            modifier = Modifier.clip(RoundedCornerShape(15.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The factory runs once to create the PlayerView, whose controls hide after 2000 ms.
            // The 16/9 ratio sets the height from the full width, for example 360dp wide gives
            // 202.5dp tall.
            AndroidView(
                factory = {
                    PlayerView(context).apply {
                        this.player = player
                        this.controllerShowTimeoutMs = 2000
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratio = 16 / 9f)
            )
            // Keyed on Unit, so the release happens once, when this leaves composition, and never
            // on a recomposition. It pairs with the single remembered player above.
            DisposableEffect(Unit) {
                onDispose {
                    player.release() // Release the player when the composable is removed from the composition
                }
            }
        }
    }

}

/**
 * The scale grows linearly from 1 at no scroll, by one full unit for each header height of scroll
 * in pixels. For example, with a 900px header, a 900px scroll gives a scale of 2.
 */
private fun computeHeaderScale(scrollState: ScrollState, topPadding: Dp) =
    1 + scrollState.value / topPadding.value.dpToPx

/**
 * The 16 matches the card's -16dp offset. The card's top reaches the bar's bottom once the scroll
 * equals header − 16 − bar height. For example, a 300dp header with an 80dp bar gives a 204dp
 * threshold, converted to pixels.
 */
fun computeTopBarVisibility(
    scrollState: ScrollState,
    headerHeight: Dp,
    topBarHeight: Dp
) = scrollState.value > (headerHeight.value - 16 - topBarHeight.value).dpToPx

/**
 * The hole image (its placeholder when there is none) growing as the page is pulled, the hole
 * information scrolling over it, the title bar fading in once the image scrolled away, and the
 * close button above all of them.
 */
@Composable
fun CompetitionHoleDetailsBoxContent(viewModel: CompetitionHoleDetailsViewModel, constraints: Constraints) {
    // The column's scrolling, the header scale and the title bar visibility all read this one
    // state.
    val scrollState = rememberScrollState()
    // The bar's 56dp content height is reused for the title Box below, with the status bar inset
    // added above it.
    val topBarHeight = 56.dp + statusBarPadding()
    Box(Modifier.fillMaxSize()) {
        // Falls back to the placeholder image when the view model has none. Reading the scroll
        // inside graphicsLayer updates only the layer's scale as the page scrolls.
        VMDImage(
            viewModel = viewModel.image ?: viewModel.imagePlaceholder,
            modifier = Modifier
                .fillMaxWidth()
                .height(detailPageHeaderHeight)
                .graphicsLayer {
                    val scale = computeHeaderScale(scrollState, detailPageHeaderHeight)
                    scaleX = scale
                    scaleY = scale
                },
            contentScale = ContentScale.Crop
        )
        // The padding comes after verticalScroll, so the top gap is part of the scrolled content.
        // The information starts below the header and slides up over the image, which is drawn
        // earlier and so lies beneath it.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(top = detailPageHeaderHeight)
        ) {
            CompetitionHoleDetailsInformationView(viewModel)
        }
        // The visibility is computed during composition from the scroll value, so this
        // re-evaluates as the page scrolls. zIndex 1 keeps the bar above the column.
        AnimatedVisibility(
            visible = computeTopBarVisibility(scrollState, detailPageHeaderHeight, topBarHeight),
            modifier = Modifier.zIndex(1f),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Surface(modifier = Modifier.fillMaxWidth(), color = Color.White, elevation = 8.dp) {
                // The 58dp side padding equals the close button's 16dp end margin plus its 42dp
                // size, so the centred title never runs under the button.
                Box(
                    Modifier
                        .padding(top = statusBarPadding(), start = 58.dp, end = 58.dp)
                        .height(56.dp),
                    contentAlignment = Alignment.Center
                ) {
                    VMDText(
                        viewModel = viewModel.title,
                        color = Color.AlmostBlack,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = GolfTheme.typography.header5
                    )
                }
            }
        }
        // zIndex 2 keeps the button above both the column and the title bar. It sits 10dp below
        // the status bar inset, and is clipped to a circle after being sized to 42dp.
        VMDButton(
            viewModel = viewModel.closeButton,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(top = 10.dp, end = 16.dp)
                .size(42.dp)
                .clip(CircleShape)
                .zIndex(2f)
        ) { content ->
            LocalImage(content.image)
        }
    }
}
