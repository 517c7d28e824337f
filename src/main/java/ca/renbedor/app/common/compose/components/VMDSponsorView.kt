/*
 * Draws a sponsor credit. When both a text and an image view model are given, it lays them side by
 * side, centred across the full width. If either is missing and the fallback flag is set, it shows
 * a bundled golf logo instead; otherwise nothing is drawn.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.resource.VMDGolfImageResource

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun SponsorView(
    modifier: Modifier = Modifier,
    textModel: VMDTextViewModel? = null,
    imageModel: VMDImageViewModel? = null,
    showLogoFallback: Boolean = false,
) {
    when {
        // Both models must be non-null, so a text without an image (or the reverse) falls through
        // to the fallback branch, and a half-supplied sponsor shows only the logo or nothing.
        textModel != null && imageModel != null -> {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // Each child aligns itself to the vertical centre, which overrides the row's Top
                // alignment set above.
                VMDText(
                    textModel,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color.AlmostBlack,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = helveticaneue,
                )
                // The image is held to 120 dp wide, and ContentScale.Inside shrinks a larger image
                // to fit but never enlarges a smaller one.
                VMDImage(
                    imageModel,
                    modifier = Modifier
                        .width(120.dp)
                        .align(Alignment.CenterVertically),
                    contentScale = ContentScale.Inside,
                )
            }
        }
        // This branch is reached only when a model is missing, and the caller's modifier is not
        // applied to this logo.
        showLogoFallback -> {
            LocalImage(
                VMDGolfImageResource.GOLF_CANADA_TRANSPARENT_LOGO,
                modifier = Modifier
                    .width(72.dp),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
