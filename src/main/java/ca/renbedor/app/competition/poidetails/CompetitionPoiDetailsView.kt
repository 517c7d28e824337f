/*
 * Renders a point-of-interest detail screen as three layers stacked in one box and driven by one
 * shared scroll state. The layers are a colored header with an icon, an optional photo and a
 * title; a scrolling white sheet with HTML details; and a top bar that fades in late in the
 * scroll. The content column is padded down by the header height, so it starts below the header
 * and slides over it. As it scrolls, the photo zooms, the header title fades and the top bar
 * appears. Each of these effects is computed by the private helpers at the end from the scroll
 * offset in pixels measured against the header height.
 */
package ca.renbedor.app.competition.poidetails

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ca.renbedor.app.R
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.components.HtmlText
import ca.renbedor.app.common.compose.components.VMDBaseView
import ca.renbedor.app.common.compose.detailPageHeaderHeight
import ca.renbedor.app.vmd.competition.poidetails.CompetitionPOIDetailsViewModel
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.compose.utils.statusBarPadding
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun CompetitionPoiDetailsView(competitionPoiDetailsViewModel: CompetitionPOIDetailsViewModel) {
    val viewModelState = competitionPoiDetailsViewModel.observeAsState()
    // Remembered here and passed to all three layers so they react to the same offset.
    val scrollState = rememberScrollState()

    VMDBaseView(viewModelState.value) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
        ) {
            val viewModel = viewModelState.value
            val statusBarHeight = statusBarPadding()
            // Used only for the top bar's visibility threshold; the bar's Surface sets its own
            // 72dp height, so both values must change together.
            val topBarHeight = 72.dp

            // Children of the box draw in call order, so the content sheet paints over the header
            // and the top bar paints over both.
            CompetitionPoiDetailsHeaderView(viewModel, scrollState, detailPageHeaderHeight)
            CompetitionPoiDetailsContentView(viewModel, scrollState, detailPageHeaderHeight)
            CompetitionPoiDetailsAnimatedTopBarView(viewModel, scrollState, topBarHeight, statusBarHeight)
        }
    }
}

@Composable
fun CompetitionPoiDetailsHeaderView(viewModel: CompetitionPOIDetailsViewModel, scrollState: ScrollState, topPadding: Dp) {
    // parseColor throws IllegalArgumentException if hexColor is not a color string it accepts.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(detailPageHeaderHeight)
            .background(Color(android.graphics.Color.parseColor(viewModel.hexColor)))
    ) {
        Image(
            painter = painterResource(id = R.drawable.bg_poi_details_background),
            contentDescription = "",
            modifier = Modifier.align(Alignment.CenterEnd),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(
                Color.White
            )
        )

        // The icon tile sits 66dp below the status bar, centered; when a photo exists it is drawn
        // afterwards and covers the tile.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 66.dp)
                .size(88.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
                .align(Alignment.TopCenter)
        ) {
            VMDImage(
                viewModel.icon,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(52.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )
        }

        // Only when an image exists. The photo covers the color background and icon, and two
        // gradients are laid over it: a dark one at the bottom and a shadow under the status bar.
        viewModel.image?.let {
            VMDImage(
                it,
                Modifier
                    .fillMaxWidth()
                    .height(detailPageHeaderHeight)
                    .scale(computeHeaderScale(scrollState, detailPageHeaderHeight)),
                contentScale = ContentScale.Crop
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((detailPageHeaderHeight.value * 0.4).dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color.Black
                            )
                        )
                    )
                    .align(Alignment.BottomCenter)
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(statusBarPadding() + 16.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Black.copy(alpha = .8f),
                                Color.Transparent,
                            )
                        )
                    )
                    .align(Alignment.TopCenter)
            )
        }

        // Drawn last, so it stays above the photo and gradients.
        VMDText(
            viewModel.title,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 16.dp, bottom = 96.dp)
                .alpha(computeTitleAlpha(scrollState, topPadding)),
            color = Color.White,
            style = GolfTheme.typography.header2
        )
    }
}

@Composable
fun CompetitionPoiDetailsContentView(viewModel: CompetitionPOIDetailsViewModel, scrollState: ScrollState, topPadding: Dp) {
    // verticalScroll comes before padding, so the top padding is part of the scrolled content. The
    // sheet therefore starts one header height down and moves up over the header.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(top = topPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The HTML text is observed as its own state, apart from the screen state read by the
        // caller.
        val detailsHtmlState = viewModel.detailsHtml.observeAsState()
        HtmlText(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    Color.White,
                    RoundedCornerShape(
                        topStart = 30.dp,
                        topEnd = 30.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .padding(16.dp),
            htmlBodyText = detailsHtmlState.value.text,
            color = "#747D8B",
            fontSize = 14
        )
    }

}


@Composable
fun CompetitionPoiDetailsAnimatedTopBarView(viewModel: CompetitionPOIDetailsViewModel, scrollState: ScrollState, topBarHeight: Dp, statusBarHeight: Dp) {
    // Fades in once the sheet has risen to within the bar's height plus 16dp of the header top,
    // and fades out again when scrolled back.
    AnimatedVisibility(
        computeTopBarVisibility(scrollState, detailPageHeaderHeight, topBarHeight),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Adding the status bar height keeps a full 72dp of bar below it; statusBarsPadding on the
        // inner box centers the title in that lower part.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp + statusBarHeight),
            color = Color.White,
            elevation = 8.dp
        ) {
            Box(
                modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxSize()
            ) {
                VMDText(
                    viewModel.title,
                    modifier = Modifier.align(Alignment.Center),
                    style = GolfTheme.typography.header2
                )
            }
        }
    }
}

/**
 * Compares pixels with pixels. For example, a 300dp header gives a threshold of 300 − 16 − 72 =
 * 212dp, converted to px, so the bar shows past that scroll.
 */
private fun computeTopBarVisibility(scrollState: ScrollState, headerHeight: Dp, topBarHeight: Dp) =
    scrollState.value > (headerHeight - 16.dp - topBarHeight).value.dpToPx

/**
 * Falls linearly from 1 and is clamped to 0..1. For example, with the header at 600px, a scroll of
 * 150px gives 1 − 0.25 = 0.75, and any scroll of 600px or more gives 0.
 */
private fun computeTitleAlpha(scrollState: ScrollState, topPadding: Dp) =
    (1 - scrollState.value / topPadding.value.dpToPx).coerceIn(0f, 1f)

/**
 * Unclamped growth. For example, with the header at 600px, a scroll of 300px gives a scale of 1.5,
 * and a full header-height scroll doubles it.
 */
private fun computeHeaderScale(scrollState: ScrollState, topPadding: Dp): Float {
    return 1 + scrollState.value / topPadding.value.dpToPx
}
