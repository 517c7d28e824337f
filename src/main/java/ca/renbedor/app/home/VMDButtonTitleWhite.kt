/*
 * Renders a button title in white, bold 16sp helveticaneue with 14dp of side padding. It matches
 * VMDButtonTitleThunderbird except for the colour.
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
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

@Composable
fun BoxScope.VMDButtonTitleWhite(content: VMDTextContent) {
    // No line limit is set, so a long title wraps instead of being cut off.
    Text(
        content.text,
        modifier = Modifier.padding(horizontal = 14.dp),
        style = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = helveticaneue)
    )
}
