/*
 * Builds a competition course detail screen as one scrolling column under a fixed header area,
 * with a solid white top bar that appears once the content has scrolled far enough.
 * CompetitionCourseDetailsView observes the view model and shares a single ScrollState with
 * computeTopBarVisibility, which drives both the status bar icon colour and the white bar. Inside
 * the scrolling column, a spacer comes first, then the information card, then the holes list. Each
 * of those two sections is drawn shifted up by padding with rounded top corners, so it overlaps
 * the block above it.
 */
package ca.renbedor.app.competition.course

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.clickableWithAction
import ca.renbedor.app.common.compose.detailPageHeaderHeight
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.LilyGrey
import ca.renbedor.app.common.compose.viewModelFactoryPreview
import ca.renbedor.app.common.compose.components.VMDBaseView
import ca.renbedor.app.common.compose.components.VMDIndexedColumn
import ca.renbedor.app.competition.CompetitionNavigationView
import ca.renbedor.app.competition.ads.AdView
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.resource.VMDGolfImageResourceProvider
import ca.renbedor.app.vmd.competition.coursedetails.CompetitionCourseDetailsHoleContent
import ca.renbedor.app.vmd.competition.coursedetails.CompetitionCourseDetailsViewModel
import ca.renbedor.app.vmd.competition.root.CompetitionNavigationData

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.compose.utils.statusBarPadding
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative

/**
 * Shared spacing unit, also used as corner radius, negative offset and part of the top bar
 * threshold, so changing it moves all of these together.
 */
private val padding = 16.dp

@Composable
fun CompetitionCourseDetailsView(
    competitionCourseDetailsViewModel: CompetitionCourseDetailsViewModel
) {
    val viewModelState = competitionCourseDetailsViewModel.observeAsState()
    val scrollState = rememberScrollState()
    val systemController = rememberSystemUiController()
    // The bar's height includes the status bar inset, so the white bar also covers the area behind
    // the transparent status bar.
    val topBarHeight = 112.dp + statusBarPadding()

    // Runs on every recomposition. Dark icons are requested under the same condition that shows
    // the white bar, so the icons stay readable against it.
    systemController.setStatusBarColor(
        color = Color.Transparent,
        darkIcons = computeTopBarVisibility(scrollState, detailPageHeaderHeight, topBarHeight)
    )

    VMDBaseView(viewModel = viewModelState.value) {
        CompetitionNavigationView(
            commonViewModel = viewModelState.value,
            content = {
                // Solid top bar shown once the header has scrolled under it
                val isTopBarVisible = computeTopBarVisibility(scrollState, detailPageHeaderHeight, topBarHeight)
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                    ) {
                        // Reserves detailPageHeaderHeight at the top of the scroll content, so
                        // scrollState.value counts how far the sections have moved up over that
                        // area.
                        Spacer(modifier = Modifier.height(detailPageHeaderHeight))
                        CompetitionCourseDetailsInformationView(viewModelState.value)
                        CompetitionCourseDetailsHolesView(viewModelState.value)
                    }
                    // Declared after the Column inside the Box, so the white bar draws on top of
                    // the scrolled content.
                    if (isTopBarVisible) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(topBarHeight)
                                .background(Color.White)
                        )
                    }
                }
            }
        )
    }
}

@Composable
internal fun computeTopBarVisibility(
    state: ScrollState,
    headerHeight: Dp,
    topBarHeight: Dp
): Boolean {
    // ScrollState.value is in pixels, so the Dp threshold is converted first; padding is
    // subtracted because the information card is drawn padding higher than its layout slot.
    // Example: a 300dp header and a 136dp bar give 300 - 16 - 136 = 148dp, and the bar shows once
    // the scroll passes that many dp in pixels. A header shorter than padding plus bar height
    // gives a negative threshold, so the bar shows even at zero scroll.
    return state.value > (headerHeight - padding - topBarHeight).value.dpToPx
}

@Composable
fun CompetitionCourseDetailsInformationView(
    viewModel: CompetitionCourseDetailsViewModel
) {
    // Order matters: the first white background fills the unshifted bounds, offset moves
    // everything after it up by padding without changing layout size, and the rounded background
    // then sticks out into the header area. The bottom strip left by the shift stays covered by
    // the first fill.
    Column(
        modifier = Modifier
            .background(Color.White)
            .offset(y = -padding)
            .background(Color.White, RoundedCornerShape(topStart = padding, topEnd = padding))
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the texts all width left after the logo, or the full row when there
            // is no logo.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                VMDText(viewModel.name, color = Color.AlmostBlack, style = GolfTheme.typography.header3)
                VMDText(viewModel.location, modifier = Modifier.padding(top = 2.dp), color = Color.LightGrey, style = GolfTheme.typography.body1)
                VMDText(viewModel.courseStats, modifier = Modifier.padding(top = 2.dp), color = Color.LightGrey, style = GolfTheme.typography.body1)
            }
            // The logo is optional; when it is null, nothing is reserved for it.
            viewModel.logo?.let {
                VMDImage(it, modifier = Modifier.size(76.dp), alignment = Alignment.Center)
            }
        }

        Divider(modifier = Modifier.padding(top = padding).height(1.dp).fillMaxWidth(), color = Color.LilyGrey)
        VMDText(viewModel.descriptionTitle, modifier = Modifier.padding(top = padding), color = Color.AlmostBlack, style = GolfTheme.typography.header3)
        VMDText(viewModel.descriptionDetails, modifier = Modifier.padding(top = 8.dp), color = Color.AlmostBlack, style = GolfTheme.typography.body2)
        // The ad appears only when the view model supplies ad content.
        viewModel.adContent?.let {
            AdView(modifier = Modifier.padding(top = padding), adContent = it)
        }
    }
}

@Composable
fun CompetitionCourseDetailsHolesView(
    viewModel: CompetitionCourseDetailsViewModel
) {
    val holesList = viewModel.holesList

    // Uses the same offset and double background layering as the information card, with the accent
    // colour and only the top-start corner rounded, so the list overlaps the card's bottom by
    // padding.
    VMDIndexedColumn(
        viewModel = holesList,
        modifier = Modifier
            .background(GolfTheme.colors.accent)
            .offset(y = -padding)
            .background(GolfTheme.colors.accent, RoundedCornerShape(topStart = padding))) { index, holeViewModel ->
        CompetitionCourseDetailsHoleView(holeViewModel, index)
    }
}

@Composable
fun CompetitionCourseDetailsHoleView(content: CompetitionCourseDetailsHoleContent, index: Int) {
    val textStyle = TextStyle(
        color = Color.White,
        fontSize = 15.sp,
        fontWeight = FontWeight.W500,
        fontFamily = helveticaneue
    )

    // Only the first row is clipped to the rounded top-start corner, so its click ripple follows
    // the list's rounded edge. The literal 16.dp matches padding's current value, and clip comes
    // before clickableWithAction so it bounds the ripple.
    Row(
        modifier = Modifier
            .clip(if (index == 0) RoundedCornerShape(topStart = 16.dp) else RectangleShape)
            .clickableWithAction(content.action)
            .padding(padding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) lets the hole number take the free width, pushing the stats and chevron to
        // the row's end.
        Text(text = content.number, modifier = Modifier.weight(1f), style = textStyle)
        Text(text = content.stats, style = textStyle)
        LocalImage(content.rightChevron, modifier = Modifier.padding(start = padding))
    }
}

@Preview
@Composable
fun CompetitionCourseDetailsViewPreview() {
    // Sets up the image resource provider before the preview view model is built.
    TrikotViewModelDeclarative.initialize(VMDGolfImageResourceProvider())

    // Preview-only arguments: an empty lambda kept across recompositions by remember, and a fresh
    // CancellableManager. The factory result is cast, so any other returned type throws
    // ClassCastException.
    CompetitionCourseDetailsView(
        viewModelFactoryPreview.createCourseDetails(
            CompetitionNavigationData(1, CompetitionType.LPGA, null),
            remember { {} },
            CancellableManager()
        ) as CompetitionCourseDetailsViewModel
    )
}
