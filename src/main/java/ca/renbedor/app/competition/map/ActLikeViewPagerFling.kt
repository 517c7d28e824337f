/*
 * Lets a Snapper fling pick its snap index by forwarding the layout info and both integers
 * unchanged to actLikeViewPager and returning its result.
 */
@file:OptIn(dev.chrisbanes.snapper.ExperimentalSnapperApi::class)

package ca.renbedor.app.competition.map

import ca.renbedor.app.common.compose.actLikeViewPager
import dev.chrisbanes.snapper.SnapperLayoutInfo

internal class ActLikeViewPagerFling : (SnapperLayoutInfo, Int, Int) -> Int {
    override fun invoke(
        layoutInfo: SnapperLayoutInfo,
        velocity: Int,
        step: Int
    ): Int = actLikeViewPager(layoutInfo, velocity, step)
}
