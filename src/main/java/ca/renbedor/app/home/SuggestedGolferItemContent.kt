/*
 * Picks the card for one suggested-golfer list item: a golfer becomes a SuggestedGolferCard, and
 * the view-all entry becomes a ViewAllGolfersCard.
 */
package ca.renbedor.app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ca.renbedor.app.vmd.home.HomeFeedTile

@Composable
fun LazyItemScope.SuggestedGolferItemContent(friend: HomeFeedTile.SuggestedGolfersTile.SuggestedGolferItem) {
    when (friend) {
        is HomeFeedTile.SuggestedGolfersTile.SuggestedGolfer -> SuggestedGolferCard(friend)
        is HomeFeedTile.SuggestedGolfersTile.ViewAllGolfers -> ViewAllGolfersCard(friend)
    }
}
