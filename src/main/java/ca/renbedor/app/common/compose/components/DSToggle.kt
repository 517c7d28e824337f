/*
 * Draws a two-option switch: a grey rounded track with a red highlight that slides under the
 * chosen label, and a label colour that fades between white and black. DSToggle keeps no selection
 * of its own. It reads selectedIndex, asks the caller to change it on tap, and redraws when the
 * caller passes the new index back. The preview shows that loop with a remembered state value.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import ca.renbedor.app.common.compose.GolfPreview
import ca.renbedor.app.common.compose.GolfRed
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.GreyMid

/** Two-option toggle component */
@Composable
fun DSToggle(
    leftLabel: String,
    rightLabel: String,
    selectedIndex: Int,
    onSelectedIndexChanged: (newPosition: Int) -> Unit,
    modifier: Modifier = Modifier,
) {

    // The distance in dp between each position of the toggle
    val widthPositionOffset = 2.dp

    // Radius of items
    val itemRadius = 8.dp

    // The whole 48dp box is one click target. A tap reports the other index, not the side that was
    // tapped, so 0 becomes 1 and any other value becomes 0.
    Box(
        modifier = modifier
            .height(48.dp)
            .clickable {
                onSelectedIndexChanged(
                    when (selectedIndex) {
                        0 -> 1
                        else -> 0
                    }
                )
            },
        contentAlignment = Alignment.Center
    ) {
        // Padding comes after width in the chain, so maxWidth inside is 112 − 2×2 = 108dp and
        // itemWidth is 54dp. The highlight offset is then 0dp for index 0 and 54dp for index 1.
        // Its corner radius of 8 − 2 = 6dp keeps it inside the track's 8dp corners after the 2dp
        // inset.
        BoxWithConstraints(
            modifier = Modifier
                .height(29.dp)
                .width(112.dp)
                .background(Color.GreyMid, RoundedCornerShape(8.dp))
                .padding(widthPositionOffset),
        ) {

            // Calculate the size of the toggle item, based on its container size and its position offest
            val itemWidth = (maxWidth - widthPositionOffset.times(0))/2

            // Animate the offset position
            val offset by animateDpAsState(targetValue = selectedIndex.times(itemWidth))

            // Draw active toggle item
            Box(modifier = Modifier
                .padding(start = offset)
                .fillMaxHeight()
                .width(itemWidth)
                .background(Color.GolfRed, RoundedCornerShape(itemRadius.minus(2.dp))))

            // The labels are declared after the highlight so they draw on top of it. Their equal
            // weights split the same bounded width into two 54dp cells that line up with the
            // highlight. An index other than 0 or 1 highlights neither label.
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Item(leftLabel, selectedIndex == 0)
                Item(rightLabel, selectedIndex == 1)
            }
        }
    }

}

@Composable
private fun RowScope.Item(text: String, selected: Boolean) {
    // Selected text turns white for contrast on the red highlight and the other turns black. The
    // colour animates alongside the sliding offset.
    val color by animateColorAsState(targetValue = if (selected) Color.White else Color.Black)
    Text(
        text = text,
        modifier = Modifier.weight(1f),
        color = color,
        textAlign = TextAlign.Center,
        style = GolfTheme.typography.bodyMediumMedium
    )
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    GolfPreview {
        Column(
            modifier = Modifier.background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The state starts on the right option, and the callback writes the reported index
            // back into it. Without that write the toggle would never move.
            var selected by remember { mutableStateOf(1) }

            DSToggle(
                leftLabel = "Option A",
                rightLabel = "Option B",
                selectedIndex = selected,
                onSelectedIndexChanged = { selected = it },
            )
        }

    }
}
