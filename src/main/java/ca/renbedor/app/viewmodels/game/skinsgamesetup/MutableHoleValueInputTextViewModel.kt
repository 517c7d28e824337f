/*
 * Builds one hole value row whose two labels show whatever the given publishers emit. Beside them
 * sits an empty input set to numeric entry.
 */
package ca.renbedor.app.viewmodels.game.skinsgamesetup

import ca.renbedor.app.viewmodels.common.label

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.InputTextType

import org.reactivestreams.Publisher

internal class MutableHoleValueInputTextViewModel(
    hole: Publisher<String>,
    description: Publisher<String>
) : MutableViewModel(), HoleValueInputTextViewModel {
    /**
     * In these initializers, hole and description refer to the constructor parameters. Each label
     * therefore uses the caller's stream directly and changes whenever that stream emits.
     */
    override val hole: MutableLabelViewModel = label {
        text = hole
    }
    override val description: MutableLabelViewModel = label {
        text = description
    }
    override val input: MutableInputTextViewModel = MutableInputTextViewModel().apply {
        inputType = just(InputTextType.NUMBER)
    }
    override var comparableId: String = "$hole$description"
}
