/*
 * Renders a card with a likes button and a comments button side by side, separated by a thin grey
 * divider, using the two buttons of a likes/comments summary item. Both halves go through a
 * private helper that clips the button to rounded corners and shows only its text. A separate
 * public composable draws a view-model button with black text-and-image content.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.components.GolfCard
import ca.renbedor.app.common.compose.components.GolfPilotButton
import ca.renbedor.app.common.compose.LilyGrey
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryItem

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

@Composable
internal fun RoundSummaryLikesCommentsView(modifier: Modifier, content: RoundSummaryItem.LikesComments) = GolfCard(modifier) {
    // The fixed 58dp height gives both buttons and the divider the same vertical extent.
    Row(modifier = Modifier.fillMaxWidth().height(58.dp), verticalAlignment = Alignment.CenterVertically) {
        // Both buttons take weight 1f, so they split equally the width left after the 1dp divider.
        Button(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            button = content.likesButton,
        )
        // The 16dp vertical padding shortens the divider to the middle 26dp of the 58dp row.
        Divider(
            modifier = Modifier.fillMaxHeight().padding(vertical = 16.dp).width(1.dp),
            color = Color.LilyGrey
        )
        Button(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            button = content.commentsButton
        )
    }
}

/**
 * The clip is added after the caller's modifier, so the 15dp rounded corners bound the weighted,
 * full-height area; only the content's text is drawn.
 */
@Composable
private fun Button(modifier: Modifier, button: PilotButton<PilotTextImageContent>) =
    GolfPilotButton(button, modifier.clip(RoundedCornerShape(15.dp))) {
        Text(
            it.text,
            style = MaterialTheme.typography.subtitle2
        )
    }

/**
 * Takes a view-model button and hands its content to TextImagePairButtonContent with black content
 * colour.
 */
@Composable
fun LikesCommentsTextImageButton(
    modifier: Modifier = Modifier,
    button: VMDButtonViewModel<VMDTextImagePairContent>
) = VMDButton(button, modifier) { content ->
    TextImagePairButtonContent(content, contentColor = Color.Black)
}
