/*
 * Draws one map filter as a 60 dp rounded square with a centered 36 dp tinted icon. The item's
 * selection flag picks both colors, and tapping the square calls the item's action.
 */
package ca.renbedor.app.competition.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.clickableWithAction
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.vmd.competition.map.content.CompetitionMapFilterContent
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

@Composable
internal fun LazyItemScope.CompetitionMapFilterItem(item: CompetitionMapFilterContent) {

    // A selected filter gets a white background, and an unselected one gets the theme's secondary
    // accent color.
    val contentBackgroundColor = if (item.isSelected) {
        Color.White
    } else {
        GolfTheme.colors.accentSecondary
    }

    // The icon is dark on a selected filter and white at half opacity on an unselected one, so it
    // stays visible on either background.
    val contentIconColor = if (item.isSelected) {
        Color.Tuatara
    } else {
        Color.White.copy(alpha = 0.5f)
    }

    Box(
        modifier = Modifier
            .size(60.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(color = contentBackgroundColor)
            .clickableWithAction(action = remember(item) { { item.action() } }),
        contentAlignment = Alignment.TopStart
    ) {
        // The tint replaces the icon's own colors, so each icon is drawn in a single color.
        VMDImage(
            modifier = Modifier
                .align(Alignment.Center)
                .height(36.dp),
            image = item.icon,
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(contentIconColor)
        )
    }
}
