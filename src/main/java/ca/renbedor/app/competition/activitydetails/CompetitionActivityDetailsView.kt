/*
 * Builds a scroll-driven detail screen for a competition activity. The root view observes the view
 * model and creates one ScrollState, which is passed down so the header image, title, content
 * column and top bar all respond to the same scroll offset. The content column drives that state
 * through verticalScroll. The header and top bar read its pixel value to derive image scale, title
 * alpha and top-bar visibility through three private helpers. Each helper compares the scroll
 * value against dpToPx of a dp height.
 */
package ca.renbedor.app.competition.activitydetails

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.components.GolfImageWithPlaceholder
import ca.renbedor.app.common.compose.components.HtmlText
import ca.renbedor.app.common.compose.components.VMDBaseView
import ca.renbedor.app.common.compose.detailPageHeaderHeight
import ca.renbedor.app.vmd.competition.activitydetails.CompetitionActivityDetailsViewModel
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.compose.utils.statusBarPadding
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import kotlin.ranges.coerceAtLeast

@Composable
fun CompetitionActivityDetailsView(competitionActivityDetailsViewModel: CompetitionActivityDetailsViewModel) {
    val viewModelState = competitionActivityDetailsViewModel.observeAsState()
    // Remembered above VMDBaseView and passed to CompetitionActivityDetailsBoxContent, so the
    // pieces built there share one scroll position that survives recomposition.
    val scrollState = rememberScrollState()
    VMDBaseView(viewModel = viewModelState.value) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
        ) {
            CompetitionActivityDetailsBoxContent(
                scrollState = scrollState,
                viewModel = viewModelState
            )
        }
    }
}

@Composable
fun CompetitionActivityDetailsHeaderView(
    viewModel: CompetitionActivityDetailsViewModel,
    scrollState: ScrollState,
    topPadding: Dp
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        // scale is a drawing transform around the image centre, so the image grows in place as the
        // content scrolls without changing the header's measured height.
        GolfImageWithPlaceholder(
            modifier = Modifier
                .fillMaxWidth()
                .height(detailPageHeaderHeight)
                .scale(
                    computeHeaderScale(
                        scrollState,
                        detailPageHeaderHeight
                    )
                ),
            url = viewModel.imageUrl,
            placeholder = viewModel.placeholder
        )
        // Dark fade over the bottom 40 percent of the header behind the white title, for example
        // 120 dp on a 300 dp header.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height((detailPageHeaderHeight.value * 0.4).dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Black
                        )
                    )
                )
                .align(Alignment.BottomCenter)
        )
        // Fades from 0.8 alpha black to transparent across the status bar height plus 16 dp at the
        // top of the image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(statusBarPadding() + 16.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Black.copy(alpha = 0.8f),
                            Color.Transparent
                        )
                    )
                )
                .align(Alignment.TopCenter)
        )
        // Sits 96 dp above the header's bottom edge and fades out as the content scrolls, through
        // computeTitleAlpha.
        VMDText(viewModel.title, modifier = Modifier
            .align(Alignment.BottomStart)
            .padding(start = 16.dp, bottom = 96.dp)
            .alpha(
                computeTitleAlpha(
                    scrollState = scrollState,
                    topPadding = topPadding
                )
            ), color = Color.White, style = GolfTheme.typography.header2)
    }
}

@Composable
fun CompetitionActivityDetailsContentView(
    viewModel: CompetitionActivityDetailsViewModel,
    scrollState: ScrollState,
    topPadding: Dp,
) {
    // padding(top) comes after verticalScroll, so the offset is inside the scrolled content: the
    // white card starts topPadding down and moves up as the column scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(top = topPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val detailsHtml = viewModel.detailsHtml.observeAsState()
        // Only a non-null actionButton adds space, making the card's bottom padding 72 dp instead
        // of 16 dp.
        val buttonHeight = if (viewModel.actionButton == null) 0.dp else 56.dp
        val cornerRadius = 30.dp
        val horizontalPadding = 16.dp
        // background is applied before padding, so the white rounded card also covers the padded
        // area around the text.
        HtmlText(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
                )
                .padding(
                    start = horizontalPadding,
                    top = horizontalPadding,
                    end = horizontalPadding,
                    bottom = horizontalPadding + buttonHeight
                ),
            htmlBodyText = detailsHtml.value.text,
            color = "#747D8B",
            fontSize = 14
        )
    }
}

@Composable
fun CompetitionActivityDetailsTopBarView(
    viewModel: CompetitionActivityDetailsViewModel,
    scrollState: ScrollState,
    topPadding: Dp,
    statusBarHeight: Dp
) {
    // Fades in once the scroll passes the threshold from computeTopBarVisibility and fades out
    // again when scrolled back above it.
    AnimatedVisibility(
        visible = computeTopBarVisibility(scrollState, detailPageHeaderHeight, topPadding),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp + statusBarHeight),
            color = Color.White,
            elevation = 8.dp
        ) {
            CompetitionActivityDetailsTopBarContent(viewModel = viewModel)
        }
    }
}

/**
 * Header height minus 16 dp minus topBarHeight is converted with dpToPx and compared to the scroll
 * value, which is in pixels. For example, a 300 dp header with a 200 dp topPadding gives a
 * threshold of dpToPx of 84.
 */
private fun computeTopBarVisibility(
    scrollState: ScrollState,
    headerHeight: Dp,
    topBarHeight: Dp
) = scrollState.value > (headerHeight - 16.dp - topBarHeight).value.dpToPx

/**
 * Alpha falls linearly from 1 to 0 as the scroll reaches dpToPx of topPadding and is clamped at 0
 * beyond that. If that value is 400, a scroll of 100 gives 0.75. The zero check returns 1 even
 * when topPadding is zero, where the formula would divide 0 by 0.
 */
private fun computeTitleAlpha(scrollState: ScrollState, topPadding: Dp): Float {
    return if (scrollState.value == 0) {
        1f
    } else (1 - scrollState.value / topPadding.value.dpToPx).coerceAtLeast(0f)
}

/**
 * Scale is 1 plus the scroll divided by dpToPx of the header height, with no upper bound.
 * Scrolling by one full header height gives 2, and the zero check avoids dividing by a zero height
 * at rest.
 */
private fun computeHeaderScale(scrollState: ScrollState, topPadding: Dp): Float {
    return if (scrollState.value == 0) {
        1f
    } else scrollState.value / topPadding.value.dpToPx + 1
}
