/*
 * Extends an input text view model with a capitalization mode, an optional end icon, a
 * visibility-toggle flag, and a published icon, title and error state.
 */
package ca.renbedor.app.viewmodels.common

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

interface GolfInputTextFieldViewModel : InputTextViewModel {
    val autoCapitalizationType: AutoCapitalizationType
    val endIcon: ImageViewModel?
    val hasToggleVisibility: Boolean
    val icon: Publisher<TrikotImageResource>
    val titleText: Publisher<String>
    val isInError: Publisher<Boolean>

    fun setInError(inError: Boolean)
}
