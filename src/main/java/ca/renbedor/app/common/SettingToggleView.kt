/*
 * Draws one settings row as a white card with rounded corners and a faint shadow, with the
 * toggle's label on the left and a switch on the right. The label and the switch both come from
 * the same Setting.Toggle.
 */
package ca.renbedor.app.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfPreview
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.components.SwitchGolf
import ca.renbedor.app.model.Setting

@Composable
fun SettingToggleView(content: Setting.Toggle<String>, modifier: Modifier = Modifier) {
    // Modifiers apply in the order written, so both paddings fall inside the white rounded
    // background and the content stays clear of its edges.
    Row(
        modifier = modifier
            .shadow(
                elevation = 16.dp,
                ambientColor = Color(0x14000000),
                spotColor = Color(0x14000000)
            )
            .background(color = Color.White, shape = RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Labels longer than two lines are cut off, which keeps the row's height bounded.
        Text(
            text = content.label,
            maxLines = 2,
            style = GolfTheme.typography.bodyMediumBold
        )
        // The weighted spacer takes up all leftover width, so the switch stays at the end even
        // when the label is short.
        Spacer(modifier = Modifier.weight(1f))
        // The switch gets the whole Setting.Toggle rather than a plain boolean.
        SwitchGolf(
            modifier = Modifier.padding(start = 16.dp),
            model = content
        )
    }
}

@GolfPreview
@Composable
private fun SettingToggleViewPreview() = GolfPreview {

}
