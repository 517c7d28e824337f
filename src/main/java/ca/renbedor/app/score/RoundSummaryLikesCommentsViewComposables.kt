/*
 * Provides two button-content lambdas for likes and comments counters, each drawing a light-grey
 * label beside an icon in a horizontal row. One takes PilotTextImageContent, where the icon is
 * optional and the gap is added by hand. The other takes VMDTextImagePairContent, always draws its
 * image and spaces items through the row arrangement.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.components.PilotImage
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.LightGrey

import com.dralanor.compose.utils.SpacerHorizontal
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

/**
 * Fills the whole button box and centers the row on both axes, so the icon and text stay in the
 * middle however large the button is.
 */
internal val likesCommentsPilotButtonContent: @Composable BoxScope.(PilotTextImageContent) -> Unit =
    { content ->
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When image is null, neither the icon nor the spacer is drawn, so the text is
            // centered alone with no leading 8dp gap.
            content.image?.let {
                PilotImage(it.imageResource, color = Color.LightGrey)
                SpacerHorizontal(8.dp)
            }
            // Uses the theme's button style, while the other lambda sets size, font family and
            // weight directly.
            Text(
                text = content.text,
                color = Color.LightGrey,
                style = GolfTheme.typography.button
            )
        }
    }
/**
 * Does not fill the box, so the row is only as large as its content; spacedBy puts 8dp between
 * image and text.
 */
internal val likesCommentsButtonContent: @Composable BoxScope.(VMDTextImagePairContent) -> Unit =
    { content ->
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A null content description marks the icon as decorative, so accessibility services
            // read only the text.
            Image(painterResource(content.image), null)
            Text(
                text = content.text,
                color = Color.LightGrey,
                fontSize = 12.sp,
                fontFamily = helveticaneue,
                fontWeight = FontWeight.Bold
            )
        }
    }
