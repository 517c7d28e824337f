/*
 * Shows a labelled yes/no row 48 dp tall, with the label taking the free width and a trailing part
 * chosen by the content's style. In read-only style that part is the value as grey text. In
 * editable style it is a two-option toggle that reports the user's choice back through the
 * content's callback.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.viewmodels.common.YesNoButtonContent
import ca.renbedor.app.viewmodels.common.YesNoButtonStyle

@Composable
fun YesNoButtonView(modifier: Modifier = Modifier, content: YesNoButtonContent) {
    Row(modifier = modifier.height(48.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1.0f) gives the label all the width left after the trailing text or toggle, which
        // pushes that control to the row's end.
        Text(text = content.label, modifier = Modifier.weight(1.0f), color = Color.AlmostBlack, style = GolfTheme.typography.header5)
        when (content.style) {
            YesNoButtonStyle.READ_ONLY -> {
                Text(text = content.textualValue, color = Color.LightGrey, style = GolfTheme.typography.subtitle3)
            }
            YesNoButtonStyle.EDITABLE -> {
                DSToggle(
                    rightLabel = content.noChoice,
                    leftLabel = content.yesChoice,
                    selectedIndex = if (content.value) 1 else 0,
                    onSelectedIndexChanged = { index ->
                        content.onValueChanged(index == 1)
                    },
                )
            }
        }
    }
}
