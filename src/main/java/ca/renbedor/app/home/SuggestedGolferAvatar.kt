/*
 * Draws a suggested golfer's avatar as a 72 dp rounded square with a faint grey border and the
 * golfer's initials centred inside. The class is itself a composable function of an image resource
 * and a placeholder state, so it can be passed wherever such a lambda is expected. It captures the
 * golfer when built and reads its initials when invoked.
 */
package ca.renbedor.app.home

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.vmd.home.HomeFeedTile
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.PlaceholderState
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

internal class SuggestedGolferAvatar(
    private val golfer: HomeFeedTile.SuggestedGolfersTile.SuggestedGolfer
) : @Composable (VMDImageResource, PlaceholderState) -> Unit {

    @Composable
    override fun invoke(image: VMDImageResource, placeholderState: PlaceholderState) {
        // Clip and border use the same 16 dp shape, so the outline follows the clipped corners;
        // the grey is drawn at a quarter of its opacity.
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(RoundedCornerShape(16.dp))
                .border(1.dp, Color.LightGrey.copy(alpha = 0.25f), RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            // The text's own align modifier centres it, overriding the box's top-start alignment.
            Text(modifier = Modifier.align(Alignment.Center),
                text = golfer.initials,
                color = Color.Thunderbird,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = helveticaneue,
                textAlign = TextAlign.Center,
                )
        }
    }
}
