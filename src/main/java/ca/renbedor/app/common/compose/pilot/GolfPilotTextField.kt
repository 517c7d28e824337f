/*
 * Renders a PilotTextField with a Material 3 TextField. It collects six StateFlows from the model
 * and translates the pilot keyboard enums into Compose KeyboardOptions. Edits flow back through
 * onValueChange, and the shown value is always formatText of the latest text, so the model's
 * formatting wins over raw keystrokes. The return key goes to the caller's KeyboardActions or, by
 * default, to onReturnKeyTap.
 */
package ca.renbedor.app.common.compose.pilot

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.dralanor.pilot.components.PilotTextField
import com.dralanor.pilot.components.type.PilotKeyboardAutoCapitalization
import com.dralanor.pilot.components.type.PilotKeyboardReturnKeyType
import com.dralanor.pilot.components.type.PilotKeyboardType

/**
 * One-line Material text field over a PilotTextField: shows its formatted text and placeholder,
 * hands edits back to it and takes its keyboard settings; the return key calls its onReturnKeyTap
 * unless the caller gives its own keyboard actions.
 */
@Composable
fun GolfPilotTextField(
    data: PilotTextField,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholderTextStyle: TextStyle = textStyle,
    shape: Shape = TextFieldDefaults.shape,
    colors: TextFieldColors = TextFieldDefaults.colors(),
    keyboardActions: KeyboardActions? = null,
) {
    // collectAsState turns each flow into state, so an update from the model, such as clearing the
    // text, recomposes the field.
    val text by data.text.collectAsState()
    val placeholder by data.placeholder.collectAsState()
    val keyboardType by data.keyboardType.collectAsState()
    val returnKey by data.keyboardReturnKeyType.collectAsState()
    val capitalization by data.autoCapitalization.collectAsState()
    val autoCorrect by data.autoCorrect.collectAsState()
    // onValueChange only passes the raw edit on. What is shown changes only when the model updates
    // text, so an edit the model ignores leaves the field as it was.
    TextField(
        value = data.formatText(text),
        onValueChange = { data.onValueChange(it) },
        modifier = modifier,
        textStyle = textStyle,
        placeholder = { Text(placeholder, style = placeholderTextStyle) },
        singleLine = true,
        shape = shape,
        colors = colors,
        keyboardOptions = KeyboardOptions(
            capitalization = when (capitalization) {
                // Each when lists every enum value with no else, so a value added to a pilot enum
                // fails compilation here until it is mapped.
                PilotKeyboardAutoCapitalization.None -> KeyboardCapitalization.None
                PilotKeyboardAutoCapitalization.Words -> KeyboardCapitalization.Words
                PilotKeyboardAutoCapitalization.Sentences -> KeyboardCapitalization.Sentences
                PilotKeyboardAutoCapitalization.Characters -> KeyboardCapitalization.Characters
            },
            autoCorrectEnabled = autoCorrect,
            keyboardType = when (keyboardType) {
                // Default and Text both give the plain text keyboard.
                PilotKeyboardType.Default, PilotKeyboardType.Text -> KeyboardType.Text
                PilotKeyboardType.Number -> KeyboardType.Number
                PilotKeyboardType.Decimal -> KeyboardType.Decimal
                PilotKeyboardType.Phone -> KeyboardType.Phone
                PilotKeyboardType.Email -> KeyboardType.Email
                PilotKeyboardType.Uri -> KeyboardType.Uri
                PilotKeyboardType.Password -> KeyboardType.Password
            },
            imeAction = when (returnKey) {
                // The return key type only sets the IME button. What a press does comes from
                // keyboardActions, whose default onAny catches Done, Next, Search and the rest
                // alike, so each one calls onReturnKeyTap.
                PilotKeyboardReturnKeyType.Default -> ImeAction.Default
                PilotKeyboardReturnKeyType.Done -> ImeAction.Done
                PilotKeyboardReturnKeyType.Next -> ImeAction.Next
                PilotKeyboardReturnKeyType.Search -> ImeAction.Search
                PilotKeyboardReturnKeyType.Send -> ImeAction.Send
                PilotKeyboardReturnKeyType.Go -> ImeAction.Go
            }
        ),
        keyboardActions = keyboardActions ?: KeyboardActions(onAny = { data.onReturnKeyTap() })
    )
}
