/*
 * Describes one page of hole-by-hole stats as a list item: a row per player, with nullable match
 * play, skins and sponsor sections.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.viewmodels.common.SponsorViewModel

import com.dralanor.trikot.viewmodels.ListItemViewModel

interface HoleByHoleStatsPageViewModel : ListItemViewModel {
    val holePlayerList: List<HoleByHolePlayerViewModel>
    val matchPlayResults: HoleByHoleMatchPlayResultViewModel?
    val skinsResults: HoleByHoleSkinsResultViewModel?
    val sponsor: SponsorViewModel?
}
