/*
 * Draws the course and tee selection rows on one shared layout. Each public overload fills the
 * leading slot of ChevronRow with its own content, and ChevronRow adds the optional trailing label
 * and icon at the end. The leading slot runs in RowScope, so the weighted text pushes the trailing
 * parts to the right edge.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.common.compose.components.PilotImage
import ca.renbedor.app.round.TeeInitialsView
import ca.renbedor.app.viewmodels.score.createscore.SelectTeeButtonContent
import ca.renbedor.app.viewmodels.score.startround.SelectCourseButtonContent
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.ui.coil.PilotRemoteImage

/**
 * Course selection row: the course image or icon, the label over its sub-label, then the chevron.
 */
@Composable
fun ChevronButtonView(content: SelectCourseButtonContent) {
    // A remote leading image, clipped to a circle, wins over the local icon; with neither, no
    // leading picture is drawn.
    ChevronRow(content.trailingIcon, null) {
        content.leadingImage?.let {
            PilotRemoteImage(it, Modifier.size(36.dp).clip(CircleShape))
        } ?: content.leadingIcon?.let { PilotImage(it, Modifier.size(36.dp)) }
        Column(Modifier.weight(1f)) {
            Text(content.label, color = Color.AlmostBlack, style = GolfTheme.typography.bodyMediumBold)
            content.subLabel?.let { Text(it, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallMedium) }
        }
    }
}

/**
 * Tee selection row: the tee initials, the tee name (or the placeholder), then the trailing label
 * and chevron.
 */
@Composable
fun ChevronButtonView(content: SelectTeeButtonContent) {
    // Tee rows pass a trailing label; course rows pass none.
    ChevronRow(content.trailingIcon, content.trailingLabel) {
        TeeInitialsView(content = content.leadingInitials)
        // With no tee chosen, the placeholder is shown in grey; a null placeholder gives empty
        // text.
        Text(
            content.text ?: content.placeholder.orEmpty(),
            modifier = Modifier.weight(1f),
            color = if (content.text != null) Color.AlmostBlack else Color.GreyBlue,
            style = GolfTheme.typography.bodyMediumBold
        )
    }
}

@Composable
private fun ChevronRow(trailingIcon: PilotImageResource?, trailingLabel: String?, leading: @Composable RowScope.() -> Unit) {
    // The 12dp spacing applies between every child, leading and trailing alike.
    Row(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Runs the caller's content in this RowScope, so its weight modifiers divide this row's
        // width.
        leading()
        trailingLabel?.let { Text(it, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallMedium) }
        trailingIcon?.let { PilotImage(it) }
    }
}
