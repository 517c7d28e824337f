/*
 * Suspends until the list has animated its scroll to the given item index.
 */
package ca.renbedor.app.competition.map

import androidx.compose.foundation.lazy.LazyListState

suspend fun LazyListState.animateMapFilterItem(
    itemIndex: Int
) {
    animateScrollToItem(itemIndex)
}
