/*
 * Declares a button view model that also publishes a check image, an image and the current checked
 * state.
 */
package ca.renbedor.app.viewmodels.common

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

interface CheckBoxViewModel : ButtonViewModel {
    val checkImage: Publisher<TrikotImageResource>
    val image: Publisher<TrikotImageResource>
    val isChecked: Publisher<Boolean>
}
