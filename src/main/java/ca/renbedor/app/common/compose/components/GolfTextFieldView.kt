/*
 * Adapts a GolfTextFieldContent to GolfPilotTextField and sets only the container colours and
 * focus handling. Text, placeholder and keyboard settings all come from the content, which is a
 * PilotTextField.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import ca.renbedor.app.common.compose.pilot.GolfPilotTextField
import ca.renbedor.app.viewmodels.common.GolfTextFieldContent

/**
 * The app's minimal text field: a GolfTextFieldContent with its background colours, focused through
 * the requester when one is given; without keyboard actions the return key calls the content's.
 */
@Composable
fun GolfTextFieldView(
    textFieldMinimal: GolfTextFieldContent,
    modifier: Modifier = Modifier,
    focusedBackgroundColor: Color = Color.Unspecified,
    unFocusedBackgroundColor: Color = Color.Unspecified,
    requester: FocusRequester? = null,
    keyboardActions: KeyboardActions? = null,
) {
    // The requester is attached only when given, so a caller can move focus here with
    // requestFocus. A null keyboardActions passes through, and GolfPilotTextField then sends the
    // return key to the content's onReturnKeyTap.
    GolfPilotTextField(
        data = textFieldMinimal,
        modifier = if (requester != null) modifier.focusRequester(requester) else modifier,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = focusedBackgroundColor,
            unfocusedContainerColor = unFocusedBackgroundColor,
        ),
        keyboardActions = keyboardActions
    )
}
