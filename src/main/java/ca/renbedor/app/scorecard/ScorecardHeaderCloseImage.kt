/*
 * Builds a box image slot that ignores its own argument and draws the close button's image
 * instead. The cast throws if the button's content is not an image.
 */
package ca.renbedor.app.scorecard

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import ca.renbedor.app.vmd.scorecard.ScorecardViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

fun scorecardHeaderCloseImage(viewModel: ScorecardViewModel): @Composable BoxScope.(VMDImageContent) -> Unit = {
    LocalImage(
        image = (viewModel.closeButton.content as VMDImageContent).image,
    )
}
