/*
 * Builds the competition food-ordering screen in Compose: a full-screen column with a gradient
 * header above rows built from the view model's items. The top composable observes the root view
 * model as state and passes the current value down, so the header and rows redraw whenever the
 * view model emits. The status bar is made transparent so the header gradient shows behind it. A
 * preview sets up the declarative view model library, then builds the view model through a preview
 * factory.
 */
package ca.renbedor.app.competition.orderfood

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.backgroundHeaderGradient
import ca.renbedor.app.common.compose.components.VMDBaseView
import ca.renbedor.app.common.compose.viewModelFactoryPreview
import ca.renbedor.app.resource.VMDGolfImageResourceProvider
import ca.renbedor.app.vmd.competition.orderfood.CompetitionRootOrderFoodViewModel

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dralanor.compose.utils.statusBarPadding
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative

@Composable
fun CompetitionOrderFoodView(competitionRootOrderFoodViewModel: CompetitionRootOrderFoodViewModel) {
    // The delegated value is the latest emitted view model, and any new emission recomposes
    // everything below.
    val viewModel by competitionRootOrderFoodViewModel.observeAsState()
    // This runs on every recomposition; light status bar icons keep them readable over the header
    // gradient.
    rememberSystemUiController().setStatusBarColor(Color.Transparent, darkIcons = false)

    VMDBaseView(
        viewModel = viewModel
    ) {
        Column(
            modifier = Modifier
                .background(GolfTheme.colors.background)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CompetitionOrderFoodHeaderView(viewModel)
            CompetitionOrderFoodRowsView(viewModel.items)
        }
    }
}

@Composable
fun CompetitionOrderFoodHeaderView(viewModel: CompetitionRootOrderFoodViewModel) {
    // The outer height adds the status bar inset so the gradient reaches behind the transparent
    // status bar, while the inner box is pushed below the inset and keeps a 70dp content row.
    Box(
        modifier = Modifier
            .height(height = 70.dp + statusBarPadding())
            .fillMaxWidth()
            .backgroundHeaderGradient()
    ) {
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .height(height = 70.dp)
                .fillMaxWidth()
        ) {
            VMDButton(
                viewModel = viewModel.closeButton,
                modifier = Modifier
                    .align(alignment = Alignment.CenterEnd)
                    .padding(end = 16.dp)
            ) {
                LocalImage(viewModel.closeButton.content.image)
            }
            VMDText(
                modifier = Modifier.align(alignment = Alignment.Center),
                viewModel = viewModel.title,
                color = Color.White,
                style = GolfTheme.typography.header4
            )
        }
    }
}

@Composable
@Preview
fun CompetitionMoreViewPreview() {
    // The library is initialized with the image provider before the view model is created and
    // drawn.
    TrikotViewModelDeclarative.initialize(VMDGolfImageResourceProvider())
    // The factory result is cast down, so the preview fails at runtime if the factory returns
    // another type.
    CompetitionOrderFoodView(
        viewModelFactoryPreview.createRootOrderFood(
            null, {}, CancellableManager()) as CompetitionRootOrderFoodViewModel
    )
}
