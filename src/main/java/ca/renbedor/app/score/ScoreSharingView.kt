/*
 * Shows a loading card while a scorecard or post-score view is laid out off-screen, then captures
 * that content as a bitmap and passes it to a callback. ScoreSharingView chooses both the content
 * and the waiting text from the concrete view model type. A custom measure policy writes the
 * content's measured pixel size into shared state. Once the outer box is shown, a delayed
 * main-thread task reads that size and takes the screenshot, so the capture depends on measurement
 * happening before the delay ends. LoadingView only draws the centered card with a spinner and
 * text.
 */
package ca.renbedor.app.score

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.common.extension.onShown
import ca.renbedor.app.common.extension.takeScreenshot
import ca.renbedor.app.scorecard.CompetitionScorecardView
import ca.renbedor.app.vmd.score.SharePostScoreViewModel
import ca.renbedor.app.vmd.scorecard.ScorecardContent
import ca.renbedor.app.vmd.scorecard.ScorecardViewModel
import com.dralanor.coffeeshop.extensions.pxToDp
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * Delay in milliseconds between the outer box being shown and the capture, so the loading card
 * stays up at least this long and the off-screen content has time to be measured.
 */
private const val MINIMUM_DISPLAYED_TIME_LOADING = 3000L

@Composable
fun ScoreSharingView(
    viewModel: VMDViewModel,
    onCapture: (bitmap: Bitmap?) -> Unit
) {
    val view = LocalView.current
    val context = LocalContext.current
    // Pixel value passed to takeScreenshot and also used as the off-screen horizontal offset; for
    // a 1080 px wide screen it is 3240 px, three screen widths to the right.
    val screenshotWidth = DimenUtils.getScreenWidth(context) * 3
    // Written by the measure policy on each measurement and read by the delayed capture; it stays
    // null until the content has been measured once.
    val realScorecardSize: MutableState<Size?> = remember { mutableStateOf(null) }
    // Each run posts one task to the main looper, which calls onCapture once: with the bitmap, or
    // with null when no size was recorded or takeScreenshot throws.
    val onShown: () -> Unit = {
        Handler(Looper.getMainLooper()).postDelayed({
            realScorecardSize.value?.let {
                try {
                    // The float size is truncated to whole pixels, so a measured 1023.0 by 2400.0
                    // becomes 1023 by 2400.
                    onCapture(view.takeScreenshot(it.width.toInt(), it.height.toInt(), screenshotWidth.toFloat()))
                } catch (e: Exception) {
                    onCapture(null)
                }
            } ?: onCapture(null)
        }, MINIMUM_DISPLAYED_TIME_LOADING)
    }

    // Only ScorecardContent.Data carries a waiting text; other scorecard content states and any
    // other view model type fall back to an empty string, leaving just the spinner with no
    // message.
    val waitingText = when (viewModel) {
        is ScorecardViewModel -> (viewModel.content as? ScorecardContent.Data)?.screenshotImageWaitingText.orEmpty()
        is SharePostScoreViewModel -> viewModel.screenshotImageWaitingText
        else -> ""
    }

    Box(modifier = Modifier
        .onShown(0, onShown)
    ) {
        Box(modifier = Modifier.fillMaxHeight()) {
            LoadingView(this, waitingText)

            // Rendered off-screen so the content can be measured and captured at its full size
            Box(modifier = Modifier
                .offset(x = screenshotWidth.pxToDp.dp)
                .wrapContentSize(Alignment.TopStart, unbounded = true)
            ) {
                // Remembered so one policy object is reused across recompositions while still
                // writing to the same shared size state.
                val measurePolicy = remember {
                    object : MeasurePolicy {
                        override fun MeasureScope.measure(
                            measurables: List<Measurable>,
                            constraints: Constraints
                        ): MeasureResult {
                            // Only the first child is measured; because the wrapper above is
                            // unbounded, the content takes its natural size even when that exceeds
                            // the screen.
                            val placeable = measurables[0].measure(constraints)
                            // This recorded size tells the capture how large a bitmap to take.
                            realScorecardSize.value = Size(placeable.width.toFloat(), placeable.height.toFloat())
                            return layout(placeable.width, placeable.height) {
                                placeable.placeRelative(x = 0, y = 0)
                            }
                        }
                    }
                }
                Layout(
                    content = {
                        when (viewModel) {
                            is ScorecardViewModel -> CompetitionScorecardView(viewModel)
                            is SharePostScoreViewModel -> SharePostScoreView(viewModel)
                        }
                    },
                    measurePolicy = measurePolicy
                )
            }
        }
    }
}

/**
 * Draws a 300 dp white rounded card centered in the enclosing Box; the BoxScope is passed in
 * because align(Alignment.Center) is only available inside that scope.
 */
@Composable
private fun LoadingView(
        scope: BoxScope,
        waitingText: String,
) {
    Column(
            modifier = with(scope) {
                Modifier
                        .background(Color.White, RoundedCornerShape(16.dp))
                        .width(300.dp)
                        .align(Alignment.Center)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        CircularProgressIndicator(
                modifier = Modifier
                        .padding(top = 16.dp)
                        .size(42.dp)
                        .align(Alignment.CenterHorizontally),
                color = Color.Thunderbird
        )
        Text(
                text = waitingText,
                modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.CenterHorizontally),
                color = Color.AlmostBlack,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = helveticaneue,
                textAlign = TextAlign.Center
        )
    }
}
