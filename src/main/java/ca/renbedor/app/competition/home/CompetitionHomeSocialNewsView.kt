/*
 * Renders a news tile from the competition home as an elevated white card: a full-width image with
 * rounded top corners, then a padded text column with the title, an optional description and a
 * tappable button label. Data flows one way from the NewsTileContent fields into the composables,
 * and no state is held, so the card redraws from whatever tile is passed in. Within this card,
 * only the button label responds to taps, by handing the tile's tapAction to clickableWithAction.
 */
package ca.renbedor.app.competition.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.clickableWithAction
import ca.renbedor.app.common.compose.Tuatara
import ca.renbedor.app.common.compose.components.GolfImageWithPlaceholder
import ca.renbedor.app.vmd.competition.home.subviewmodels.CompetitionHomeTileContent

@Composable
fun CompetitionHomeSocialNewsView(tileItem: CompetitionHomeTileContent.NewsTileContent) {
    // The two padding calls stack, giving 16dp below the card and 16dp on each side, so stacked
    // tiles are spaced by the bottom padding alone; the 16dp corner radius matches the image clip
    // below.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = Color.White,
        elevation = 10.dp
    ) {
        Column(modifier = Modifier.background(Color.White)) {
            // Only the top corners are clipped, to the card's 16dp radius, so the image follows
            // the card's rounded top; FillWidth scales the image to the card width and lets its
            // height follow the aspect ratio.
            GolfImageWithPlaceholder(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
                url = tileItem.imageUrl,
                placeholder = tileItem.placeHolderImage,
                contentScale = ContentScale.FillWidth
            )
            // spacedBy puts 13dp only between the children actually emitted, so a missing
            // description leaves a single gap rather than a doubled one.
            Column(
                modifier = Modifier
                    .padding(horizontal = 13.dp)
                    .padding(top = 13.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(13.dp)
            ) {
                Text(
                    text = tileItem.title,
                    style = GolfTheme.typography.header7,
                    modifier = Modifier,
                    color = Color.Tuatara,
                    overflow = TextOverflow.Ellipsis,
                )
                // Copying the property to a local lets the null check narrow it to a non-null
                // String; when it is null no Text is emitted at all.
                val description = tileItem.description
                if (description != null) Text(
                    text = description,
                    style = GolfTheme.typography.body1,
                    modifier = Modifier,
                    color = Color.Tuatara,
                    overflow = TextOverflow.Ellipsis,
                )
                // The accent colour and bold weight mark this label as the card's action.
                Text(
                    text = tileItem.buttonText,
                    style = GolfTheme.typography.primaryButtonText,
                    modifier = Modifier.clickableWithAction(tileItem.tapAction),
                    color = GolfTheme.colors.accent,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
