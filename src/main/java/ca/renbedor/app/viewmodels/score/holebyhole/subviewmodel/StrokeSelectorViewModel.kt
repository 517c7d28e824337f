/*
 * Declares what a stroke stepper gives the view: minus and plus buttons, a value label and an
 * isOpen publisher. MutableStrokeSelectorViewModel sets isOpen from whether a count is present.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

interface StrokeSelectorViewModel : ViewModel {
    val minusButton: ButtonViewModel
    val plusButton: ButtonViewModel
    val value: LabelViewModel
    fun isOpen(): Publisher<Boolean>
}
