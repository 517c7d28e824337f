/*
 * Extends the Pilot text field with optional leading and trailing icons and a trailing button, and
 * passes every other argument straight to the PilotTextField constructor. Only textFlow, the
 * mutable state that holds the text, must be supplied. The other settings default to the default
 * keyboard and return key, content type NotSet, autocorrect on, sentence capitalization, a no-op
 * return-key action, and identity format, unformat and transform functions. The MutableStateFlow
 * defaults are created on each call, so instances do not share them.
 */
package ca.renbedor.app.viewmodels.common

import ca.renbedor.app.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotTextField
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.type.PilotKeyboardAutoCapitalization
import com.dralanor.pilot.components.type.PilotKeyboardReturnKeyType
import com.dralanor.pilot.components.type.PilotKeyboardType
import com.dralanor.pilot.components.type.PilotTextContentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class GolfTextFieldContent(
    textFlow: MutableStateFlow<String>,
    placeholder: StateFlow<String> = stateFlowOf(""),
    keyboardType: StateFlow<PilotKeyboardType> = MutableStateFlow(PilotKeyboardType.Default),
    keyboardReturnKeyType: StateFlow<PilotKeyboardReturnKeyType> = MutableStateFlow(PilotKeyboardReturnKeyType.Default),
    contentType: StateFlow<PilotTextContentType> = MutableStateFlow(PilotTextContentType.NotSet),
    autoCorrect: StateFlow<Boolean> = MutableStateFlow(true),
    autoCapitalization: StateFlow<PilotKeyboardAutoCapitalization> = MutableStateFlow(PilotKeyboardAutoCapitalization.Sentences),
    onReturnKeyTap: () -> Unit = {},
    formatText: (text: String) -> String = { it },
    unformatText: (text: String) -> String = { it },
    transformText: (text: String) -> String = { it },
    leadingIcon: PilotLocalImageContent? = null,
    trailingIcon: PilotLocalImageContent? = null,
    trailingButton: PilotButton<PilotLocalImageContent>? = null,
) : PilotTextField(
    textFlow = textFlow,
    placeholder = placeholder,
    keyboardType = keyboardType,
    keyboardReturnKeyType = keyboardReturnKeyType,
    contentType = contentType,
    autoCorrect = autoCorrect,
    autoCapitalization = autoCapitalization,
    onReturnKeyTap = onReturnKeyTap,
    formatText = formatText,
    unformatText = unformatText,
    transformText = transformText
) {
    // The icons and the button are kept only on this class and are not passed to the superclass,
    // so code that reads them must use this type.
    val leadingIcon = leadingIcon
    val trailingIcon = trailingIcon
    val trailingButton = trailingButton
}
