/*
 * Renders the competition home screen from a declarative view model by observing it as Compose
 * state and stacking four layers in one full-size box: an error view, a centered loading spinner,
 * a lazy list of tiles and the header. Each layer is offset at the top by the same header height
 * and at the bottom by the tab bar height, and also by the status bar inset, so the layers line up
 * below the header. The header is placed last, so it is drawn over the list. A preview initializes
 * the view model library and builds a view model through a preview factory.
 */
package ca.renbedor.app.competition.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.viewModelFactoryPreview
import ca.renbedor.app.common.compose.competitionTabBarHeight
import ca.renbedor.app.common.compose.components.GolfCircularLoadingView
import ca.renbedor.app.common.compose.components.GolfErrorView
import ca.renbedor.app.common.compose.components.VMDBaseView
import ca.renbedor.app.common.compose.components.VMDLazyColumn
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.resource.VMDGolfImageResourceProvider
import ca.renbedor.app.vmd.competition.home.CompetitionHomeViewModel
import ca.renbedor.app.vmd.competition.root.CompetitionNavigationData

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun CompetitionHomeView(competitionHomeViewModel: CompetitionHomeViewModel) {
    // Reading the delegated state below makes this function recompose whenever the view model
    // publishes a new value.
    val viewModel by competitionHomeViewModel.observeAsState()

    val systemUiController = rememberSystemUiController()
    // This call sits directly in the composable, not in an effect, so it runs again on every
    // recomposition.
    systemUiController.setStatusBarColor(
        Color.Transparent,
        darkIcons = false
    )

    VMDBaseView(viewModel = viewModel) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(GolfTheme.colors.background),
            contentAlignment = Alignment.TopStart
        ) {
            // Space reserved above the content for the header
            val competitionHeaderHeight = 152.dp

            // The padding keeps the error view in the band between the header and the tab bar.
            GolfErrorView(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = competitionHeaderHeight, bottom = competitionTabBarHeight)
                    .statusBarsPadding(),
                errorViewModel = viewModel.content.error,
            )

            // The padding is added before the spinner is centered in the box, so it is centered in
            // the space left between the header, the tab bar and the status bar.
            GolfCircularLoadingView(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = competitionHeaderHeight, bottom = competitionTabBarHeight)
                    .statusBarsPadding(),
                loadingViewModel = viewModel.content.loading
            )

            // Content padding, unlike modifier padding, lets tiles scroll under the header while
            // the first and last tiles rest clear of the header and the tab bar.
            VMDLazyColumn(
                Modifier
                    .fillMaxSize()
                    .statusBarsPadding(),
                data = viewModel.content.tiles,
                contentPadding = PaddingValues(
                    top = competitionHeaderHeight,
                    bottom = competitionTabBarHeight
                ),
                itemContent = homeTileContent
            )

            // Later children of a Box draw on top, so this header covers tiles as they scroll
            // beneath it.
            CompetitionHomeHeaderView(headerViewModel = viewModel.header)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CompetitionHomeViewPreview() {
    // The library must be initialized before any view model is created, and a preview has no app
    // startup to do it.
    TrikotViewModelDeclarative.initialize(VMDGolfImageResourceProvider())

    // The cast throws if the factory returns a different implementation.
    val competitionHomeViewModel = viewModelFactoryPreview.createCompetitionHome(
        CompetitionNavigationData(
            competitionId = 1,
            competitionType = CompetitionType.LPGA,
            openAction = null
        ),
        cancellableManager = CancellableManager()
    ) as CompetitionHomeViewModel

    CompetitionHomeView(competitionHomeViewModel)
}
