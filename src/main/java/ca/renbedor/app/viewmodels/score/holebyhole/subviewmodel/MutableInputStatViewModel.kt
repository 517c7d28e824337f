/*
 * Connects a stat input field to a callback. Each property starts as a fixed PropertyFactory
 * publisher, with number input and empty text, and setUserInput only passes the typed text on to
 * userInputChanged.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.InputTextEditorAction
import com.dralanor.trikot.viewmodels.properties.InputTextType

import org.reactivestreams.Publisher

class MutableInputStatViewModel(
    private val userInputChanged: (String) -> Unit,
) : MutableViewModel(), InputStatViewModel {
    /**
     * setUserInput never writes to this publisher, so the shown text changes only if a caller
     * assigns a new publisher.
     */
    override var userInput: Publisher<String> = PropertyFactory.create("")
    override var inputType: Publisher<InputTextType> = PropertyFactory.create(InputTextType.NUMBER)
    override var textColor: Publisher<Color> = PropertyFactory.create(Color.none)
    override var placeholderText: Publisher<String> = PropertyFactory.create("")
    override var unitLabel: Publisher<String> = PropertyFactory.create("")
    override val editorAction = PropertyFactory.never<InputTextEditorAction>()
    override val enabled = PropertyFactory.never<Boolean>()

    override fun setUserInput(value: String) = userInputChanged(value)
}
