/*
 * Describes one player in a skins result: image, name, initials, tee and score labels, an icon,
 * and a stream saying whether this player is selected.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

import org.reactivestreams.Publisher

interface HoleByHoleSkinsPlayerViewModel : ListItemViewModel {

    val image: ImageViewModel
    val name: LabelViewModel
    val initials: LabelViewModel
    val teeInfo: LabelViewModel
    val score: LabelViewModel
    val icon: ImageViewModel
    val selected: Publisher<Boolean>
}
