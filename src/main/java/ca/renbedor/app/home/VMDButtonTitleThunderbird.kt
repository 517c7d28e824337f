/*
 * Renders a button title as bold 16sp Thunderbird-coloured helveticaneue text with 14dp of padding
 * on the left and right.
 */
package ca.renbedor.app.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.Thunderbird
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

@Composable
fun BoxScope.VMDButtonTitleThunderbird(content: VMDTextContent) {
    // No maxLines is given, so a long title wraps onto further lines, unlike the single-line
    // VMDButtonSubtitle.
    Text(
        content.text,
        modifier = Modifier.padding(horizontal = 14.dp),
        style = TextStyle(
            color = Color.Thunderbird,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = helveticaneue)
    )
}
