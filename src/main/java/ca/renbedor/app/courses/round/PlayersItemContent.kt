/*
 * Renders one entry of a horizontal players row inside a lazy list. The list calls invoke with a
 * LazyItemScope and an index, and the item at that index in items picks the layout: an "add" tile
 * or a player card. Both layouts are a column that is exactly itemWidth wide, with children
 * centred and spaced 8dp apart, so tiles of both kinds line up evenly. The add tile always
 * attaches its click action, while the player card goes through the nullable click helper.
 */
package ca.renbedor.app.courses.round

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.clickableWithAction
import ca.renbedor.app.common.compose.clickableWithActionNullable
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.common.compose.GreyMid
import ca.renbedor.app.common.compose.components.PilotImage
import ca.renbedor.app.round.TeeInitialsView
import ca.renbedor.app.score.AvatarView
import ca.renbedor.app.viewmodels.score.startround.StartRoundItem

/**
 * The index is used directly as items[index] with no bounds check, so the item count handed to the
 * lazy list must come from this same list or an out-of-range index throws.
 */
internal class PlayersItemContent(
    private val items: List<StartRoundItem.Players.Item>,
    private val itemWidth: Dp,
) : LazyListItemFn {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        when (val item = items[index]) {
            is StartRoundItem.Players.Item.Add -> {
                Column(
                    modifier = Modifier
                        .width(itemWidth)
                        .clickableWithAction(item.actionBlock),
                    verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The icon is drawn inside a 48dp grey square with 16dp rounded corners, and
                    // ContentScale.Inside shrinks a larger image to fit but never enlarges a
                    // smaller one.
                    PilotImage(
                        item.icon,
                        modifier = Modifier
                            .size(48.dp)
                            .background(Color.GreyMid, RoundedCornerShape(16.dp)),
                        scale = ContentScale.Inside,
                        color = Color.GreyBlue,
                    )
                    Text(
                        text = item.label,
                        color = Color.GreyBlue,
                        style = GolfTheme.typography.bodyMediumBold,
                    )
                }
            }
            is StartRoundItem.Players.Item.Player -> {
                // The player card uses the nullable variant of the click helper for its action,
                // unlike the add tile above.
                Column(
                    modifier = Modifier
                        .width(itemWidth)
                        .clickableWithActionNullable(item.actionBlock),
                    verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Filling the column width with an aspect ratio of 1 makes the avatar a square
                    // as wide as itemWidth, so an itemWidth of 72dp gives a 72dp by 72dp avatar.
                    AvatarView(
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f),
                        item.avatar,
                    )
                    Text(
                        text = item.name,
                        color = Color.AlmostBlack,
                        style = GolfTheme.typography.bodyMediumBold,
                    )
                    // The handicap is shown in smaller grey text under the name, followed by the
                    // tee initials in a fixed 26dp badge.
                    Text(
                        text = item.handicap,
                        color = Color.GreyBlue,
                        style = GolfTheme.typography.bodyExtraSmallBold,
                    )
                    TeeInitialsView(
                        Modifier.size(26.dp),
                        item.teeInitials,
                    )
                }
            }
        }

    }
}
