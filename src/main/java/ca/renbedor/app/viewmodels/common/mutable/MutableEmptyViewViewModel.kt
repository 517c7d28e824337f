/*
 * Builds an empty-state model from publishers for its icon, title and message, plus a primary
 * button. Its visibility is the inverse of the isDisplayed stream, and the message label hides
 * itself whenever its text is blank.
 */
package ca.renbedor.app.viewmodels.common.mutable

import ca.renbedor.app.viewmodels.common.EmptyViewViewModel
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class MutableEmptyViewViewModel(
    icon: Publisher<TrikotImageResource>,
    title: Publisher<String>,
    message: Publisher<String>,
    buttonViewModel: ButtonViewModel,
    isDisplayed: Publisher<Boolean>,
    override var textButton: ButtonViewModel = button {
        /**
         * By default the secondary text button is emitted as hidden, so callers must pass their
         * own button to show one.
         */
        hidden = just(true)
    }
) : MutableViewModel(), EmptyViewViewModel {
    // Inverts the input: when isDisplayed emits true, hidden emits false, and the reverse.
    override var hidden: Publisher<Boolean> = isDisplayed.map { !it }
    // Each emitted resource is wrapped in a SimpleImageFlow, and the provider's two arguments are
    // ignored.
    override val icon: MutableImageViewModel = MutableImageViewModel { _, _ -> icon.map { SimpleImageFlow(it) } }
    override val title: MutableLabelViewModel = label { text = title }
    override val message: MutableLabelViewModel = label {
        text = message
        // An empty or whitespace-only message hides the label. For example, "  " makes hidden emit
        // true.
        hidden = message.map { it.isBlank() }
    }
    override var button: ButtonViewModel = buttonViewModel
}
