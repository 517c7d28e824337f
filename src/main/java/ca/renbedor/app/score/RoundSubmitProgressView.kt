/*
 * Draws a white card centred on the screen that grows from zero to full size when it first
 * appears. The card shows an icon, a title, a subtitle and a progress bar. Each of these is read
 * from the round submit view model through observed state, so a change to any of them redraws the
 * card. ProgressView draws only the bar, from the view model's progress part.
 */
package ca.renbedor.app.score

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfPink
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.LilyGrey
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressViewModel

import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDLinearProgressIndicator
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun RoundSubmitProgressView(roundSubmitProgressViewModel: RoundSubmitProgressViewModel) {
    // observeAsState turns the view model into Compose state, so changes to its icon, text or
    // progress recompose this function.
    val viewModel by roundSubmitProgressViewModel.observeAsState()
    // Starts false so the first frame is drawn at scale 0, which gives the entrance animation a
    // starting point.
    var appeared by remember { mutableStateOf(false) }
    // With the key Unit, this effect runs once each time the view enters composition and does not
    // run again on later recompositions.
    LaunchedEffect(Unit) {
        appeared = true
    }
    // Once appeared flips to true, this animates from 0 to 1 with the library's default animation
    // spec, so the card grows in instead of jumping to full size.
    val animatedScale by animateFloatAsState(targetValue = if (appeared) 1f else 0f)

    Box(modifier = Modifier.fillMaxSize()) {
        // Scale comes before padding in the chain, so the card shrinks toward the centre of the
        // full-width box, together with its 32 dp side margins.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .scale(animatedScale)
                .padding(horizontal = 32.dp)
                .align(Alignment.Center),
            shape = RoundedCornerShape(15.dp),
            elevation = 15.dp,
            color = Color.White
        ) {
            Column(
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Clipping before the background keeps the pink fill inside the 66 dp circle.
                Box(
                    modifier = Modifier
                        .size(66.dp)
                        .clip(CircleShape)
                        .background(Color.GolfPink)
                ) {
                    VMDImage(viewModel.icon, modifier = Modifier.align(Alignment.Center))
                }
                SpacerVertical(16.dp)
                VMDText(
                    viewModel.title,
                    modifier = Modifier.padding(start = 16.dp),
                    style = TextStyle(
                        color = Color.AlmostBlack,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        fontFamily = helveticaneue
                    )
                )
                SpacerVertical(4.dp)
                VMDText(
                    viewModel.subTitle,
                    modifier = Modifier.padding(start = 16.dp),
                    style = TextStyle(
                        color = Color.AlmostBlack,
                        fontWeight = FontWeight.Medium,
                        fontSize = 12.sp,
                        fontFamily = helveticaneue
                    )
                )
                SpacerVertical(16.dp)
                // The bar is the last item in the column, and the column's horizontal centring
                // places it in the middle of the card.
                ProgressView(model = viewModel.progress)
            }
        }
    }
}

/**
 * Wraps the progress indicator in a fixed size and colours so the card's layout code stays short.
 */
@Composable
private fun ProgressView(model: VMDProgressViewModel) {
    // The fixed 170 dp width stops the bar from stretching across the whole card.
    Box(modifier = Modifier.width(170.dp)) {
        // The 40 dp corner radius is larger than half of the 8 dp height, so both ends of the bar
        // are fully rounded.
        VMDLinearProgressIndicator(
            model,
            color = Color.Thunderbird,
            backgroundColor = Color.LilyGrey,
            modifier = Modifier
                .width(170.dp)
                .height(8.dp)
                .clip(RoundedCornerShape(40.dp))
        )
    }
}
