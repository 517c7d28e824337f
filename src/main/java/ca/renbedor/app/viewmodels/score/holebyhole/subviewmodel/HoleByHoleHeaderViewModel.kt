/*
 * Contract for the hole header: a close button, labels for hole number, par, handicap and yardage,
 * and a stream that picks its style.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

interface HoleByHoleHeaderViewModel : ViewModel {
    val closeButton: ButtonViewModel
    val handicap: LabelViewModel
    val holeNumber: LabelViewModel
    val par: LabelViewModel
    val style: Publisher<HoleByHoleHeaderStyle>
    val yardage: LabelViewModel
}
