/*
 * Lays out a button's label as one padded row in which the image and the text share a single
 * colour, so both change together whenever the caller passes a different contentColor.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

/**
 * A button's image then its text, both in the content colour.
 */
@Composable
fun TextImagePairButtonContent(content: VMDTextImagePairContent, contentColor: Color) {
    // The row has 8dp of padding on every side and 8dp between image and text, and vertical
    // centring keeps an image of a different height level with the text line.
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint filter replaces the image's own colours with contentColor, so the icon matches
        // the text.
        LocalImage(content.image, colorFilter = ColorFilter.tint(contentColor))
        Text(content.text, color = contentColor)
    }
}
