/*
 * Renders a button subtitle as one line of medium-weight, Thunderbird-coloured helveticaneue text,
 * with 6dp of padding above and below.
 */
package ca.renbedor.app.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.Thunderbird
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

@Composable
fun BoxScope.VMDButtonSubtitle(content: VMDTextContent) {
    // maxLines = 1 stops longer text at the end of the first line. No overflow is set, so Text's
    // default clipping applies rather than an ellipsis.
    Text(content.text,
        modifier = Modifier.padding(vertical = 6.dp),
        maxLines = 1,
        style = TextStyle(
            color = Color.Thunderbird,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = helveticaneue,
            letterSpacing = 0.65.sp
        )
    )
}
