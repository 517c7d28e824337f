/*
 * Lays out a button's label and icon in one row, with white header5 text at the start and a
 * LocalImage at the end, both centred vertically. The 50dp height, 170dp minimum width and 16dp
 * insets each pass through flavorSizeScale.
 */
package ca.renbedor.app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.flavorSizeScale
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

@Composable
fun BoxScope.VMDButtonTextImageRow(content: VMDTextImagePairContent) {
    // SpaceBetween pushes the text and the image to opposite ends once the row is wider than both.
    // Each child's align(CenterVertically) overrides the row's Top alignment.
    Row(
        Modifier
            .height(flavorSizeScale(50.dp))
            .defaultMinSize(minWidth = flavorSizeScale(170.dp)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            modifier = Modifier
                .padding(start = flavorSizeScale(16.dp))
                .align(Alignment.CenterVertically),
            text = content.text,
            color = Color.White,
            style = GolfTheme.typography.header5
        )
        // Padding is applied after align, so the 16dp end inset keeps the image away from the
        // row's end edge.
        LocalImage(
            content.image,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = flavorSizeScale(16.dp))
        )
    }
}
