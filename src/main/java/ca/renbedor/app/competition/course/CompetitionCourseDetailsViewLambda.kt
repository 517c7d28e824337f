/*
 * Draws a course detail screen as four layers stacked in one Box: a header image, a scrolling
 * column of course information and holes, a top bar that fades in, and a close button pinned to
 * the top-end corner. Later children draw above earlier ones, so the content scrolls over the
 * image and the bar and button stay on top. One ScrollState drives the column, the image's
 * parallax offset and the top bar's visibility. Each use of viewModelState.value reads the current
 * view model, so the screen follows view model changes on recomposition.
 */
package ca.renbedor.app.competition.course

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.components.GolfImageWithPlaceholder
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.detailPageHeaderHeight
import ca.renbedor.app.vmd.competition.coursedetails.CompetitionCourseDetailsViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * The same scrollState instance must be passed here that the caller expects to observe, because
 * this class both scrolls with it and reads it for the parallax and the top bar check.
 */
internal class CompetitionCourseDetailsViewLambda(
    private val scrollState: ScrollState,
    private val topBarHeight: Dp,
    private val viewModelState: State<CompetitionCourseDetailsViewModel>,
) {
    @Composable
    operator fun invoke() {
        Box(
            Modifier
                .fillMaxSize()
                .navigationBarsPadding()
        ) {
            // With no image no header is drawn, but the column below still keeps its header-height
            // top padding. Only a Remote descriptor yields a url, and only a Local placeholder
            // yields an image; otherwise null and None are passed.
            viewModelState.value.image?.let { image ->
                GolfImageWithPlaceholder(
                    modifier = Modifier
                        .height(detailPageHeaderHeight)
                        // Parallax: the header image scrolls slower than the content
                        .graphicsLayer {
                            // For example, 200 px of scroll moves the image up 60 px while the
                            // content moves 200 px. Reading the scroll value inside the layer
                            // block lets scrolling update the layer without recomposing the image.
                            translationY = -scrollState.value * 0.3f
                        },
                    url = (image.image as? VMDImageDescriptor.Remote)?.url,
                    placeholder = (viewModelState.value.imagePlaceholder.image as? VMDImageDescriptor.Local)?.image ?: VMDImageResource.None
                )
            }

            // The top padding sits inside the scrolled area, so content starts just below the
            // image and then slides over it.
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(top = detailPageHeaderHeight)
            ) {
                CompetitionCourseDetailsInformationView(viewModelState.value)
                CompetitionCourseDetailsHolesView(viewModelState.value)
            }
            // The bar's visibility is recomputed from the scroll position, the header height and
            // the top bar height.
            AnimatedVisibility(
                visible = computeTopBarVisibility(
                    state = scrollState,
                    headerHeight = detailPageHeaderHeight,
                    topBarHeight = topBarHeight
                ),
                enter = fadeIn(),
                exit = fadeOut()
            ) { topBarContent(viewModelState) }
            // Status bar padding comes after the fixed offset and before the clip, so the circular
            // clip covers only the button itself.
            VMDButton(
                viewModel = viewModelState.value.closeButton,
                modifier = Modifier
                    .padding(top = 10.dp, end = 16.dp)
                    .statusBarsPadding()
                    .clip(CircleShape)
                    .align(Alignment.TopEnd),
                content = closeButtonContent(viewModelState)
            )
        }
    }
}

/**
 * The white top bar shown once the header scrolled away, with the course title at its bottom,
 * clear of the close button.
 */
@Composable
private fun topBarContent(viewModelState: State<CompetitionCourseDetailsViewModel>) {
    // The background is set before the status bar padding, so the white fills the area under the
    // status bar while the title sits below it.
    Box(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
            .statusBarsPadding()
            .padding(start = 58.dp, end = 58.dp, top = 16.dp, bottom = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // A single line keeps the bar's height fixed for long titles.
        VMDText(
            viewModel = viewModelState.value.title,
            color = Color.AlmostBlack,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = GolfTheme.typography.header5
        )
    }
}

/**
 * The close button shows the image its content names.
 */
private fun closeButtonContent(viewModelState: State<CompetitionCourseDetailsViewModel>): @Composable BoxScope.(VMDImageContent) -> Unit =
    { content -> LocalImage(content.image) }
