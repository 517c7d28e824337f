/*
 * Extends a text input view model with a published unit label string.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import com.dralanor.trikot.viewmodels.InputTextViewModel

import org.reactivestreams.Publisher

interface InputStatViewModel : InputTextViewModel {
    val unitLabel: Publisher<String>
}
