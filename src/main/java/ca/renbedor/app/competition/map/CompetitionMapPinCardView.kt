/*
 * Draws one map pin card from its view model, where most parts are optional: flag, photo,
 * description, distance and chevron appear only when non-null. The card style decides how the icon
 * circle looks. Player cards fill the circle with the pin colour and show the icon at full size.
 * Other cards use a faint tint of that colour behind a 24dp icon tinted the same colour. The whole
 * card is tappable through the nullable tap action.
 */
package ca.renbedor.app.competition.map

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.common.compose.clickableWithActionNullable
import ca.renbedor.app.common.compose.components.PlayerFlagView
import ca.renbedor.app.vmd.competition.map.subviewmodels.CompetitionMapCardStyle
import ca.renbedor.app.vmd.competition.map.subviewmodels.CompetitionMapCardViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * A white rounded card of a map pin (hole, point of interest or player): the icon in a circle of
 * the pin colour (the player's photo over it when there is one), the title with the player's flag,
 * the description, the distance and a chevron when the card opens something.
 */
@Composable
fun CompetitionMapPinCardView(viewModel: CompetitionMapCardViewModel, modifier: Modifier = Modifier) {
    // The hex string is parsed by Android's Color.parseColor and wrapped as a Compose colour; a
    // null hex falls back to light grey.
    val iconColor = viewModel.iconHexColor?.let { Color(AndroidColor.parseColor(it)) } ?: Color.LightGrey
    // Clip comes before background and click, so both follow the 16dp rounded corners. Padding
    // comes last, so the touch area covers the whole card.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .clickableWithActionNullable(viewModel.tapAction)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Player cards show the photo in a full circle; other cards show a tinted glyph inside it.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(if (viewModel.style == CompetitionMapCardStyle.PLAYER) iconColor else iconColor.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center,
        ) {
            // ContentScale.Inside never enlarges the image. For non-player cards the tint
            // recolours the glyph, so a red pin gives a red glyph on a red circle at 15% alpha.
            VMDImage(
                viewModel.icon,
                modifier = Modifier.size(if (viewModel.style == CompetitionMapCardStyle.PLAYER) 48.dp else 24.dp),
                contentScale = ContentScale.Inside,
                colorFilter = if (viewModel.style == CompetitionMapCardStyle.PLAYER) null else ColorFilter.tint(iconColor),
            )
            // Drawn after the icon in the same Box, so the cropped photo covers the icon inside
            // the 48dp circle.
            viewModel.image?.let {
                VMDImage(it, modifier = Modifier.size(48.dp).clip(CircleShape), contentScale = ContentScale.Crop)
            }
        }
        // The text column takes the width left over after the icon, the distance and the chevron.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                // The 20 by 14dp flag appears to the left of the title, and only when the view
                // model has one.
                viewModel.flag?.let { PlayerFlagView(modifier = Modifier.size(20.dp, 14.dp), flag = it) }
                // Kept to one line with an ellipsis, so a long title does not make the card
                // taller.
                VMDText(
                    viewModel.title,
                    color = Color.Tuatara,
                    style = GolfTheme.typography.header7,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // The optional description is limited to two lines in light grey.
            viewModel.description?.let {
                VMDText(it, color = Color.LightGrey, style = GolfTheme.typography.bodySmallRegular, maxLines = 2)
            }
        }
        // Distance and chevron sit at the end of the row, each only when present.
        viewModel.distanceLabel?.let {
            VMDText(it, color = Color.Tuatara, style = GolfTheme.typography.bodySmallBold)
        }
        viewModel.chevron?.let { LocalImage(it) }
    }
}
