/*
 * Builds the competition "More" screen: a fixed accent header above a scrolling column with the
 * main information section and a titled list of other links. One ScrollState is created in
 * CompetitionMoreView and shared by the header and the content column. The header's elevation, the
 * title's size and the title's horizontal and vertical offset are each computed from that scroll
 * position. A preview builds the screen from a factory view model.
 */
package ca.renbedor.app.competition.more

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.competitionTabBarHeight
import ca.renbedor.app.common.compose.interpolateAnimationValueWithScrolling
import ca.renbedor.app.common.compose.components.StatusBar
import ca.renbedor.app.common.compose.components.VMDBaseView
import ca.renbedor.app.common.compose.viewModelFactoryPreview
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.resource.VMDGolfImageResourceProvider
import ca.renbedor.app.vmd.competition.more.CompetitionMoreViewModel
import ca.renbedor.app.vmd.competition.root.CompetitionNavigationData
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dralanor.coffeeshop.extensions.pxToDp
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative

/**
 * Scroll distance passed as endScrollValueDp to each of the four header interpolations, so
 * elevation, font size and both offsets are tied to the same scroll range.
 */
val endAnimationScrollValueDp = 16.dp
@Composable
fun CompetitionMoreView(competitionMoreViewModel: CompetitionMoreViewModel) {
    // The same state drives the content column's verticalScroll and every header interpolation, so
    // the header only reacts to scrolling of that column.
    val scrollState = rememberScrollState()
    // The view model is read through observeAsState, and the title and sections below are taken
    // from this delegate rather than from the parameter.
    val viewModel: CompetitionMoreViewModel by competitionMoreViewModel.observeAsState()

    // Called on each composition: it sets the system status bar to transparent with light icons,
    // and the StatusBar composable below supplies the accent color behind it.
    rememberSystemUiController().setStatusBarColor(color = Color.Transparent, darkIcons = false)

    VMDBaseView(
        viewModel = viewModel
    ) {
        Column(
            modifier = Modifier
                .background(GolfTheme.colors.background)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StatusBar(color = GolfTheme.colors.accent)

            CompetitionMoreHeaderView(viewModel.title, scrollState)

            // zIndex 0 here against 1 on the header Surface puts the header above this column when
            // the two overlap. The bottom padding adds competitionTabBarHeight after the last
            // link, so scrolling can bring that content past that height.
            Column(
                modifier = Modifier
                    .zIndex(0f)
                    .fillMaxHeight()
                    .verticalScroll(scrollState)
                    .padding(bottom = competitionTabBarHeight),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CompetitionMoreInformationView(viewModel.mainSection)
                CompetitionMoreOtherLinksView(viewModel.secondaryTitle, viewModel.secondarySection)
            }
        }
    }
}

@Composable
fun CompetitionMoreHeaderView(title: VMDTextViewModel, scrollState: ScrollState) {
    val screenWidth = DimenUtils.getRealScreenWidth(LocalContext.current)
    // Starts at 0 and is updated from onSizeChanged. On the first frame the centering offset is
    // therefore half the screen width, and it is recomputed once the text has been measured.
    var textWidth by remember { mutableStateOf(0) }
    // Horizontal offset that centers the title once the header is collapsed
    val textPositionAfterAnimation = ((screenWidth / 2f) - (textWidth.toFloat() / 2f)).pxToDp

    // The elevation is interpolated from the scroll state between an initial value of 3 and a
    // final value of 0 (both in dp).
    Surface(
        color = GolfTheme.colors.accent,
        shape = RectangleShape,
        elevation = interpolateAnimationValueWithScrolling(
            scrollState = scrollState,
            endScrollValueDp = endAnimationScrollValueDp.value,
            finalValue = 0f,
            initialValue = 3f
        ).dp,
        modifier = Modifier
            .zIndex(1f)
            .fillMaxWidth()
            .background(GolfTheme.colors.accent)
    ) {
        VMDText(
            title,
            modifier = Modifier
                .wrapContentWidth(Alignment.Start)
                .onSizeChanged { size ->
                    textWidth = size.width
                }
                .padding(bottom = 16.dp)
                .offset(
                    x = interpolateAnimationValueWithScrolling(
                        scrollState = scrollState,
                        endScrollValueDp = endAnimationScrollValueDp.value,
                        finalValue = 16f,
                        initialValue = textPositionAfterAnimation
                    ).dp,
                    y = interpolateAnimationValueWithScrolling(
                        scrollState = scrollState,
                        endScrollValueDp = endAnimationScrollValueDp.value,
                        finalValue = 15f,
                        initialValue = 0f
                    ).dp
                ),
            color = Color.White,
            fontSize = interpolateAnimationValueWithScrolling(
                scrollState = scrollState,
                endScrollValueDp = endAnimationScrollValueDp.value,
                finalValue = 24f,
                initialValue = 17f
            ).sp,
            style = GolfTheme.typography.header1
        )
    }
}

@Preview
@Composable
fun CompetitionMoreViewPreview() {
    // This initialization runs before the factory builds the view model. It supplies the image
    // resource provider used by the declarative view models.
    TrikotViewModelDeclarative.initialize(VMDGolfImageResourceProvider())

    // The preview uses fixed navigation data (id 1, LPGA, no open action) and a new
    // CancellableManager that nothing cancels.
    CompetitionMoreView(
        viewModelFactoryPreview.createCompetitionMore(
            CompetitionNavigationData(
                competitionId = 1,
                competitionType = CompetitionType.LPGA,
                openAction = null
            ),
            cancellableManager = CancellableManager()
        )
    )
}
