/*
 * Holds composable lambdas as object fields, so each one is created once and reused, not rebuilt
 * on each recomposition. All three have a BoxScope receiver, so they must be called inside a Box,
 * and all draw images with no content description. One draws an add-media tile, one a plain image
 * and one a centred image.
 */
package ca.renbedor.app.createpost

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.viewmodels.score.roundsummary.subviewmodel.AddMediaContent
import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

object CreatePostViewComposableSingletons {
    /**
     * Stacks the image and an optional caption in a full-width column, centred both ways.
     */
    internal val lambda1: @Composable BoxScope.(AddMediaContent) -> Unit =
        { addMediaContent: AddMediaContent ->
            Column(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(addMediaContent.image),
                    contentDescription = null,
                )
                // When text is null, both the spacer and the caption are skipped, so only the
                // image shows.
                addMediaContent.text?.let {
                    SpacerVertical(8.dp)
                    Text(
                        text = it,
                        color = Color.Thunderbird,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = helveticaneue,
                    )
                }
            }
        }

    /**
     * With no align modifier, the image sits wherever the calling Box's contentAlignment puts it.
     */
    internal val lambda2: @Composable BoxScope.(VMDImageContent) -> Unit =
        { image: VMDImageContent ->
            Image(
                painter = painterResource(image.image),
                contentDescription = null,
            )
        }

    /**
     * Modifier.align comes from the BoxScope receiver and centres this image in the parent Box,
     * whatever that Box's own alignment.
     */
    internal val lambda3: @Composable BoxScope.(VMDImageContent) -> Unit = { image: VMDImageContent ->
        Image(
            modifier = Modifier.align(alignment = Alignment.Center),
            painter = painterResource(image.image),
            contentDescription = null,
        )
    }
}
