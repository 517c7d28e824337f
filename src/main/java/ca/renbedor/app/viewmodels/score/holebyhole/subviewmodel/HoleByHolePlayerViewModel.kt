/*
 * Describes one player's scoring row for a hole: identity labels, an optional image, sponsor and
 * score details, score-to-par and total labels, a stroke selector and advanced stats.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.viewmodels.common.SponsorViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface HoleByHolePlayerViewModel : ListItemViewModel {

    val title: LabelViewModel
    val name: LabelViewModel
    val initials: LabelViewModel
    /**
     * Members typed nullable from here to scoreType may be null, so callers must handle their
     * absence.
     */
    val image: ImageViewModel?
    val sponsor: SponsorViewModel?
    val teeInfo: LabelViewModel?
    val strokeReceived: LabelViewModel?
    val netScore: LabelViewModel?
    val scoreType: LabelViewModel?
    val scoreToPar: LabelViewModel
    val totalStrokes: LabelViewModel

    val strokeSelector: StrokeSelectorViewModel

    /**
     * The customize button may be null, while stats is a non-null list that can still be empty.
     */
    val customizeStatsButton: ButtonViewModel?
    val stats: List<AdvancedStatViewModel>
}
