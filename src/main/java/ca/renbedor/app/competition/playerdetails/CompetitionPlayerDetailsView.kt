/*
 * Builds the player details screen in Compose from an observed view model, stacking several layers
 * inside one full-size Box. The favorite and close buttons (zIndex 2) sit above the compact header
 * (zIndex 1), which sits above the full header, the scrolling content and the loading spinner. One
 * ScrollState created at the root is passed to both headers and the scrolling column, so scrolling
 * the content fades the compact top bar in or out through computeTopBarVisibility. The content
 * panel and the error panel both start 90dp above the header's bottom edge, so each overlaps the
 * header with a rounded top-start corner.
 */
package ca.renbedor.app.competition.playerdetails

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.competitionPlayerDetailsHeaderHeight
import ca.renbedor.app.common.compose.components.GolfErrorView
import ca.renbedor.app.common.compose.components.VMDBaseView
import ca.renbedor.app.common.compose.primaryButtonHeight
import ca.renbedor.app.common.compose.Sunrise
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsViewModel
import ca.renbedor.app.vmd.competition.playerdetails.subviewmodels.CompetitionPlayerDetailsHeaderSectionViewModel

import com.dralanor.compose.utils.statusBarPadding
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

@Composable
fun CompetitionPlayerDetailsView(competitionPlayerDetailsViewModel: CompetitionPlayerDetailsViewModel) {
    // The view model is observed as state, so every layer below reads its current properties when
    // the screen recomposes.
    val viewModel by competitionPlayerDetailsViewModel.observeAsState()
    // Remembered here and shared, so the headers and the content column all see the same scroll
    // offset.
    val scrollState = rememberScrollState()
    VMDBaseView(viewModel) {
        // Without a zIndex, later children draw over earlier ones. The error view therefore covers
        // the content when present, and the find-on-course button stays above the content.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            PLayerDetailsFavoriteButton(viewModel)
            PlayerDetailsCloseButton(viewModel)
            PlayerDetailsLoadingView(viewModel)
            CompetitionPlayerDetailsHeaderView(viewModel.headerSection, scrollState)
            PlayerDetailsCompactHeaderView(viewModel.headerSection, scrollState)
            PlayerDetailsScrollableContentView(viewModel, scrollState)
            PlayerDetailsErrorView(viewModel)
            // The button is composed only when the view model provides one.
            viewModel.findOnCourseButton?.let {
                PlayerDetailsFindOnCourseButton(it)
            }
        }
    }
}

@Composable
private fun PlayerDetailsCompactHeaderView(viewModel: CompetitionPlayerDetailsHeaderSectionViewModel, scrollState: ScrollState) {
    val headerViewModel by viewModel.observeAsState()
    val topBarHeight = 78.dp
    // The 42dp button size plus its 16dp edge padding gives 58dp, so the compact header content
    // clears the round buttons on both sides.
    val horizontalPadding = 42.dp + 16.dp
    // The threshold is the status bar inset plus the 78dp bar height, so the bar appears at a
    // larger scroll offset when the inset is larger.
    AnimatedVisibility(
        visible = computeTopBarVisibility(scrollState, statusBarPadding() + topBarHeight),
        modifier = Modifier.zIndex(1f),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = GolfTheme.colors.accent,
            elevation = 8.dp
        ) {
            PlayerDetailsCompactHeaderContent(horizontalPadding, topBarHeight, headerViewModel)
        }
    }
}

@Composable
private fun PlayerDetailsScrollableContentView(viewModel: CompetitionPlayerDetailsViewModel, scrollState: ScrollState) {
    // verticalScroll comes before the two paddings, so the top gap scrolls with the content. The
    // white background comes after them, so it starts only below the gap and leaves the header
    // visible above the panel.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .statusBarsPadding()
            .padding(top = competitionPlayerDetailsHeaderHeight - 90.dp)
            .background(Color.White, shape = RoundedCornerShape(topStart = 16.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CompetitionPlayerDetailsScoreView(viewModel.scoreSection)
        viewModel.statsSection?.let {
            CompetitionPlayerDetailsStatsView(it)
        }
        CompetitionPlayerDetailsProfileView(
            viewModel,
            if (viewModel.statsSection == null) {
                Color.White
            } else {
                Color.Tuatara
            }
        )
    }
}

@Composable
private fun BoxScope.PlayerDetailsLoadingView(viewModel: CompetitionPlayerDetailsViewModel) {
    // The spinner is toggled with hidden rather than removed from composition, and it is placed
    // 150dp below the header height.
    CircularProgressIndicator(
        modifier = Modifier
            .hidden(!viewModel.isLoading)
            .align(Alignment.TopCenter)
            .padding(top = competitionPlayerDetailsHeaderHeight + 150.dp),
        color = GolfTheme.colors.accent
    )
}

@Composable
private fun PlayerDetailsErrorView(viewModel: CompetitionPlayerDetailsViewModel) {
    viewModel.error?.let {
        // The error panel uses the same offset and corner as the scrolling panel, so it lines up
        // exactly with the content it covers.
        GolfErrorView(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize()
                .padding(top = competitionPlayerDetailsHeaderHeight - 90.dp)
                .clip(RoundedCornerShape(topStart = 16.dp))
                .background(Color.White),
            errorViewModel = it
        )
    }
}

@Composable
private fun BoxScope.PlayerDetailsCloseButton(viewModel: CompetitionPlayerDetailsViewModel) {
    // zIndex 2 keeps this button above the compact header, which uses zIndex 1.
    VMDButton(
        viewModel = viewModel.closeButton,
        modifier = Modifier
            .align(Alignment.TopEnd)
            .statusBarsPadding()
            .padding(top = 16.dp, end = 16.dp)
            .size(42.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.4f))
            .zIndex(2f)
    ) { content ->
        LocalImage(content.image)
    }
}

@Composable
private fun BoxScope.PLayerDetailsFavoriteButton(viewModel: CompetitionPlayerDetailsViewModel) {
    val favoriteButton by viewModel.favoriteButton.observeAsState()
    // A selected favorite gets a translucent black background with a Sunrise tint. An unselected
    // one gets a white background with a Tuatara tint.
    val backgroundColor = if (favoriteButton.isSelected) Color.Black.copy(alpha = 0.4f) else Color.White
    VMDButton(
        viewModel = viewModel.favoriteButton,
        modifier = Modifier
            .align(Alignment.TopStart)
            .statusBarsPadding()
            .padding(start = 16.dp, top = 16.dp)
            .size(42.dp)
            .clip(CircleShape)
            .background(backgroundColor)
            .zIndex(2f)
    ) { content ->
        val favoriteIconColor = if (favoriteButton.isSelected) Color.Sunrise else Color.Tuatara
        LocalImage(
            content.image,
            colorFilter = ColorFilter.tint(favoriteIconColor)
        )
    }
}

@Composable
private fun BoxScope.PlayerDetailsFindOnCourseButton(findOnCourseButtonViewModel: VMDButtonViewModel<VMDTextImagePairContent>) {
    // The Surface supplies the rounded accent background and elevation, while the inner VMDButton
    // renders only the text.
    Surface(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .navigationBarsPadding()
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            )
            .height(primaryButtonHeight),
        shape = RoundedCornerShape(16.dp),
        color = GolfTheme.colors.accent,
        elevation = 8.dp
    ) {
        VMDButton(
            viewModel = findOnCourseButtonViewModel
        ) { content ->
            Text(content.text)
        }
    }
}

// The compact top bar appears once the scroll offset passes the header area left above it.
private fun computeTopBarVisibility(
    scrollState: ScrollState,
    topBarHeight: Dp
): Boolean {
    // The threshold is computed in dp and then converted to px, because ScrollState.value is in
    // pixels. For example, with a 300dp header and a topBarHeight of 102dp (24dp inset plus 78dp),
    // the result is 300 − 16 − 32 − 102 = 150dp, converted to px.
    val lowestTitleYValue = (competitionPlayerDetailsHeaderHeight.value - 16f - 32f - topBarHeight.value).dpToPx
    // The comparison is strict, so at exactly the threshold the compact bar stays hidden.
    return scrollState.value > lowestTitleYValue
}
