/*
 * Draws each row of the start-round lazy list. invoke reads items[index] and hands the item to the
 * renderer for its subtype, which is a LazyItemScope extension in every branch except Divider.
 * Divider draws a plain horizontal divider without using the scope.
 */
package ca.renbedor.app.courses.round

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ca.renbedor.app.common.compose.components.GolfHorizontalDivider
import ca.renbedor.app.viewmodels.score.startround.StartRoundItem

internal class StartRoundViewItemContent(
    private val items: List<StartRoundItem>,
) : LazyListItemFn {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {

        // The index must fall within items, because an index from a different or stale list would
        // throw or draw the wrong row.
        when (val item = items[index]) {
            is StartRoundItem.Title -> scope.Title(
                item = item,
            )
            is StartRoundItem.ButtonTee -> scope.ButtonTee(
                item = item
            )
            is StartRoundItem.ButtonCourse -> scope.ButtonCourse(
                item = item
            )
            is StartRoundItem.Divider -> GolfHorizontalDivider()
            is StartRoundItem.GameType -> scope.GameType(
                item = item
            )
            is StartRoundItem.Button -> scope.Button(
                item = item
            )
            is StartRoundItem.RoundType -> scope.RoundType(
                item = item
            )
            is StartRoundItem.Setting -> scope.Setting(
                item = item,
            )
            is StartRoundItem.Sponsor -> scope.Sponsor(
                item = item
            )
            is StartRoundItem.Players -> scope.Players(
                item = item,
            )
        }
    }
}
