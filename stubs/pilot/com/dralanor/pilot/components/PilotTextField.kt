// Stand-in for the missing pilot components library (written from this project's callers).
package com.dralanor.pilot.components

import com.dralanor.pilot.components.type.PilotKeyboardAutoCapitalization
import com.dralanor.pilot.components.type.PilotKeyboardReturnKeyType
import com.dralanor.pilot.components.type.PilotKeyboardType
import com.dralanor.pilot.components.type.PilotTextContentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A text field's model. [textFlow] holds the text; the view shows it through [formatText], and
 * each edit goes through [transformText] then [unformatText] before it is stored.
 */
open class PilotTextField(
    val textFlow: MutableStateFlow<String>,
    val placeholder: StateFlow<String> = MutableStateFlow(""),
    val keyboardType: StateFlow<PilotKeyboardType> = MutableStateFlow(PilotKeyboardType.Default),
    val keyboardReturnKeyType: StateFlow<PilotKeyboardReturnKeyType> = MutableStateFlow(PilotKeyboardReturnKeyType.Default),
    val contentType: StateFlow<PilotTextContentType> = MutableStateFlow(PilotTextContentType.NotSet),
    val autoCorrect: StateFlow<Boolean> = MutableStateFlow(true),
    val autoCapitalization: StateFlow<PilotKeyboardAutoCapitalization> = MutableStateFlow(PilotKeyboardAutoCapitalization.Sentences),
    val onReturnKeyTap: () -> Unit = {},
    val formatText: (text: String) -> String = { it },
    val unformatText: (text: String) -> String = { it },
    val transformText: (text: String) -> String = { it }
) {
    /**
     * The stored text.
     */
    val text: StateFlow<String> get() = textFlow

    /**
     * Called by the view when the user edits the text.
     */
    fun onValueChange(value: String) {
        textFlow.value = unformatText(transformText(value))
    }
}
