package ca.renbedor.app.courses.round

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ca.renbedor.app.common.compose.components.GolfHorizontalDivider
import ca.renbedor.app.viewmodels.score.startround.StartRoundItem

/**
 * Draws one row of the start round screen by sending each item kind to its own composable.
 */
internal class StartRoundViewItemContent(
    private val items: List<StartRoundItem>,
) : LazyListItemFn {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {

        // Each StartRoundItem kind has its own branch; a Divider takes no item data. A new kind of
        // item needs a branch here too.
        when (val item = items[index]) {
            is StartRoundItem.Title -> Title(
                scope = scope,
                item = item,
            )
            is StartRoundItem.ButtonTee -> ButtonTee(
                scope = scope,
                item = item
            )
            is StartRoundItem.ButtonCourse -> ButtonCourse(
                scope = scope,
                item = item
            )
            is StartRoundItem.Divider -> GolfHorizontalDivider()
            is StartRoundItem.GameType -> GameType(
                scope = scope,
                item = item
            )
            is StartRoundItem.Button -> Button(
                scope = scope,
                item = item
            )
            is StartRoundItem.RoundType -> RoundType(
                scope = scope,
                item = item
            )
            is StartRoundItem.Setting -> Setting(
                scope = scope,
                item = item,
            )
            is StartRoundItem.Sponsor -> Sponsor(
                scope = scope,
                item = item
            )
            is StartRoundItem.Players -> Players(
                scope = scope,
                item = item,
            )
        }
    }
}
