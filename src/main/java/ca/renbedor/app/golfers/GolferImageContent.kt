/*
 * Builds the content lambda for a golfer list item's image slot. It ignores the image resource and
 * placeholder state it receives and always draws the golfer's initial. The golfer is captured when
 * the lambda is created, so each item needs its own call.
 */
package ca.renbedor.app.golfers

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.vmd.golferlist.GolferListTabItem
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.PlaceholderState
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

// Shows the golfer's initial in a circle in place of the image
internal fun golferImageContent(golfer: GolferListTabItem.Golfer): @Composable (VMDImageResource, PlaceholderState) -> Unit =
    { _, _ ->
        Box(modifier = Modifier
            .fillMaxSize()
            .clip(CircleShape)
            .border(1.dp, Color.White, RoundedCornerShape(16.dp))) {
            // Clip comes before border in the modifier chain, so the border is drawn inside the
            // circular clip. The initial is centered in a box that fills whatever size the caller
            // gives it.
            Text(
                text = golfer.initial,
                Modifier.align(Alignment.Center),
                color = Color.LightGrey,
                fontSize = 18.sp,
                fontFamily = helveticaneue,
                fontWeight = FontWeight.Bold
            )
        }
    }
