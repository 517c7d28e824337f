/*
 * Draws a white card with rounded corners for a nearest-course tile. It shows the tile's location
 * in small grey text, the course name in bold below it, and then a row of two action buttons of
 * equal width. Each button is bound to its own view model from the tile and shows that model's
 * content text in white. The left button sits on Thunderbird and the right one on GolfPink. All
 * content is read straight from the tile on each composition, and no state is kept here.
 */
package ca.renbedor.app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.DarkGrey
import ca.renbedor.app.common.compose.GolfPink
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.vmd.home.HomeFeedTile

import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton

@Composable
internal fun NearestCourseTileContent(tile: HomeFeedTile.NearestCourseTile) {
    // The clip comes before the background, so the white fill follows the 15dp corners. The
    // padding comes after it, so the insets stay inside the white area, with the larger 30dp at
    // the top.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .padding(start = 16.dp, top = 30.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = tile.location,
            style = TextStyle(
                color = Color.DarkGrey,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = helveticaneue,
            ),
            textAlign = TextAlign.Center,
        )
        // The 2dp gap keeps location and name tight as one heading, while the 16dp gap below sets
        // the buttons apart.
        SpacerVertical(2.dp)
        Text(
            text = tile.name,
            style = TextStyle(
                color = Color.AlmostBlack,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = helveticaneue,
            ),
            textAlign = TextAlign.Center,
        )
        SpacerVertical(16.dp)
        // The Row spans the card's inner width, which is the card width minus 32dp of side
        // padding. The buttons share that width by weight after the 16dp gap. On a 360dp card each
        // button is (360 - 32 - 16) / 2 = 156dp wide.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Clipping before the background rounds the coloured fill to 8dp. The fixed 42dp
            // height keeps both buttons level whatever their labels are.
            VMDButton(
                viewModel = tile.leftActionButton,
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.Thunderbird)
                    .height(42.dp),
            ) {
                // The label comes from the same view model that the button is bound to, so the
                // text and the action always belong to one source.
                Text(
                    text = tile.leftActionButton.content.text,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = helveticaneue,
                    ),
                    textAlign = TextAlign.Center,
                )
            }

            // This mirrors the left button in size and shape, and only the view model and the
            // GolfPink fill differ.
            VMDButton(
                viewModel = tile.rightActionButton,
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.GolfPink)
                    .height(42.dp),
            ) {
                Text(
                    text = tile.rightActionButton.content.text,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = helveticaneue,
                    ),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
