/*
 * Picks the page a snapping fling lands on so that a list behaves like a pager, moving at most one
 * page from where the fling started.
 */
@file:OptIn(dev.chrisbanes.snapper.ExperimentalSnapperApi::class)

package ca.renbedor.app.common.compose

import dev.chrisbanes.snapper.SnapperLayoutInfo
import kotlin.math.absoluteValue

private const val minimumDistanceToScroll = 50

fun actLikeViewPager(layoutInfo: SnapperLayoutInfo, startIndex: Int, targetIndex: Int): Int {
    val shouldSnap = startIndex == targetIndex

    // A fling that stays on the same page still moves one page if dragged far enough
    val finalIndex = if (shouldSnap) {
        val distanceToIndexSnap = layoutInfo.distanceToIndexSnap(startIndex)
        if (distanceToIndexSnap.absoluteValue > minimumDistanceToScroll) {
            if (distanceToIndexSnap < 0) startIndex + 1 else startIndex - 1
        } else {
            startIndex
        }
    } else {
        targetIndex
    }

    // Clamping keeps any fling, however fast, within one page of the start: a target of 5 from
    // page 2 becomes 3.
    return finalIndex.coerceIn((startIndex - 1..startIndex + 1))
}
