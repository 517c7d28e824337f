/*
 * Shows an error state as a vertically centered column on a white background: a circular badge
 * holding an icon, a title, an optional message and an accent-colored button. The content comes
 * from the observed state of a VMDErrorViewModel, while visibility comes from the view model's
 * isHidden. Each dimension passes through flavorSizeScale before use. The preview builds a view
 * model from literal values so the layout renders without app data.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.DarkGrey
import ca.renbedor.app.common.compose.flavorSizeScale
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.components.VMDErrorViewModel
import ca.renbedor.app.vmd.components.VMDErrorViewModelImpl
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun GolfErrorView(
    modifier: Modifier = Modifier,
    errorViewModel: VMDErrorViewModel
) {
    // Reading .value subscribes this composable to the view model's state, so a new icon, title,
    // message or button recomposes the view.
    val viewState = errorViewModel.observeAsState().value

    // The column aligns children to Start, but each child sets CenterHorizontally itself, so
    // centering is decided per child.
    Column(
        modifier = modifier
            .hidden(errorViewModel.isHidden)
            .background(Color.White)
            .padding(16.dp.flavorSizeScale()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // With a 60 dp icon centered in a 120 dp circle, the badge keeps a 30 dp ring on every
        // side before scaling. The image's own align(Center) overrides the box's TopStart.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(120.dp.flavorSizeScale())
                .background(
                    color = GolfTheme.colors.background, shape = CircleShape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            VMDImage(
                viewModel = viewState.icon,
                modifier = Modifier
                    .size(60.dp.flavorSizeScale())
                    .align(Alignment.Center),
                contentScale = ContentScale.Fit
            )
        }

        // The title is not nullable, so it is always drawn, 24 dp below the badge.
        VMDText(
            viewModel = viewState.title,
            modifier = Modifier
                .padding(
                    top = 24.dp.flavorSizeScale()
                )
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            color = Color.Tuatara,
            style = GolfTheme.typography.header5,
        )
        // The message is nullable. When it is null, the button's 24 dp top padding sits directly
        // under the title. When present, it is capped at 236 dp wide so that long text wraps into
        // a centered block.
        viewState.message?.let {
            VMDText(
                viewModel = it,
                modifier = Modifier
                    .padding(
                        top = 8.dp.flavorSizeScale()
                    )
                    .align(Alignment.CenterHorizontally)
                    .width(236.dp.flavorSizeScale()),
                textAlign = TextAlign.Center,
                color = Color.DarkGrey,
                style = GolfTheme.typography.body1,
            )
        }
        // Padding comes before clip and background in the chain, so the rounded accent fill covers
        // only the button and not the 24 dp gap above it.
        VMDButton(
            viewModel = viewState.button,
            modifier = Modifier
                .padding(
                    top = 24.dp.flavorSizeScale()
                )
                .align(Alignment.CenterHorizontally)
                .clip(shape = RoundedCornerShape(16.dp.flavorSizeScale()))
                .background(
                    color = GolfTheme.colors.accent
                ),
        ) { content ->
            Text(text = content.text)
        }
    }
}

/**
 * A new CancellableManager is passed so the build call has the manager it requires outside any
 * screen lifecycle.
 */
@Preview
@Composable
fun GolfErrorViewPreview() {
    GolfErrorView(
        errorViewModel = VMDErrorViewModelImpl.build(
            icon = VMDGolfImageResource.COMPETITION_ERROR_VIEW_ICON,
            title = "Error",
            message = "An error occured while fetching the player’s informations. Please try again",
            buttonLabel = "Retry",
            cancellableManager = CancellableManager()
        )
    )
}
