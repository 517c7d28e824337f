/*
 * Shows a one-time onboarding overlay that dims the screen, leaves a round hole over a spot near
 * the top-left corner, and points a speech-bubble card at it. The card holds a logo, a message and
 * a button, all taken from the observed onboarding view model. Once that model reports itself
 * hidden, nothing is drawn. The separate logo image model is drawn beside the hole rather than
 * inside the card.
 */
package ca.renbedor.app.competition.home

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.OnboardingBubbleIndicatorShape
import ca.renbedor.app.vmd.competition.root.subviewmodels.CompetitionCloseOnboardingViewModel
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun CompetitionCloseOnboardingView(
    closeOnboardingViewModel: CompetitionCloseOnboardingViewModel,
    logoImageViewModel: VMDImageViewModel
) {
    // Recomposes whenever the onboarding view model publishes new state, so the hidden flag and
    // the card contents stay current.
    val viewModel by closeOnboardingViewModel.observeAsState()

    // Returning early drops the whole overlay, dimming included, so the screen below becomes
    // visible and touchable again.
    if (viewModel.isHidden) return

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The status bar area gets the same 50% black as the canvas below it, so the dimming looks
        // continuous up to the top edge.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsTopHeight(WindowInsets.statusBars)
                .background(Color.Black.copy(0.5f))
        )
        // Children of this Box are stacked at its top-start corner in declaration order, so the
        // dim canvas is drawn first and the pointer, logo and card are painted over it.
        Box(
            contentAlignment = Alignment.TopStart
        ) {

            // Dimmed overlay with a circular hole left around the highlighted element
            Canvas(modifier = Modifier.fillMaxSize()) {
                val rectPath = Path()
                // The oval's bounds start at 16dp and span 24dp, giving a circle centred at 28dp
                // by 28dp with a 12dp radius. The values are converted with dpToPx because the
                // draw scope works in pixels.
                rectPath.addOval(Rect(Offset(16f.dpToPx, 16f.dpToPx), Size(24f.dpToPx, 24f.dpToPx)))
                // With ClipOp.Difference, drawing is kept everywhere except inside the path, which
                // is what leaves the hole.
                clipPath(rectPath, ClipOp.Difference) {
                    drawRect(SolidColor(Color.Black.copy(0.5f)))
                }
            }

            // The pointer spans 42dp to 70dp vertically. The card starts at 66dp, so the two
            // overlap by 4dp and the pointer joins the bubble without a gap.
            Spacer(
                modifier = Modifier
                    .padding(start = 32.dp, top = 44.dp - 2.dp)
                    .height(28.dp)
                    .width(26.dp)
                    .background(Color.White, shape = OnboardingBubbleIndicatorShape())
            )
            // The logo spans 8dp to 48dp vertically and starts at 56dp, just right of the hole,
            // which ends at 40dp.
            VMDImage(
                viewModel = logoImageViewModel,
                modifier = Modifier
                    .padding(start = 56.dp, top = 8.dp)
                    .height(40.dp),
                contentScale = ContentScale.Inside

            )
            // Padding comes before background, so the white rounded shape is drawn inside the 16dp
            // side margins and starts 66dp down.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 16.dp, top = 66.dp, end = 16.dp)
                    .background(Color.White, shape = RoundedCornerShape(16.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The 2dp border is drawn around the full 56dp circle, and the inner 9dp padding
                // leaves 38dp for the logo itself.
                VMDImage(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                        .size(56.dp)
                        .border(2.dp, Color.Black.copy(0.16f), CircleShape)
                        .padding(9.dp),
                    viewModel = viewModel.logo,
                    contentScale = ContentScale.Inside
                )
                // After the image takes 104dp (24 + 56 + 24), the weighted column gets all the
                // remaining card width.
                Column(
                    modifier = Modifier.weight(1f, true),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    VMDText(
                        viewModel = viewModel.message,
                        modifier = Modifier.padding(top = 24.dp, end = 24.dp),
                        style = GolfTheme.typography.primaryButtonText
                    )
                    // The button's content lambda draws only its text, so any other part of the
                    // button content is not shown.
                    VMDButton(
                        viewModel = viewModel.button,
                        modifier = Modifier.padding(top = 12.dp, bottom = 18.dp)
                    ) { content ->
                        Text(text = content.text)
                    }
                }
            }
        }
    }
}
