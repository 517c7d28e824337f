/*
 * Describes one team row inside a match-play result, with up-score and all-square labels, its
 * players and a selection image.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

import org.reactivestreams.Publisher

interface HoleByHoleMatchPlayTeamViewModel : ListItemViewModel {

    val upScore: LabelViewModel
    val allSquare: LabelViewModel
    val players: List<HoleByHoleMatchPlayPlayerViewModel>
    val selectedImage: ImageViewModel

    /**
     * Returns a Publisher rather than a plain value, so views subscribe to follow selection
     * changes.
     */
    fun isSelected(): Publisher<Boolean>
}
