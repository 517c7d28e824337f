/*
 * Wraps an outlined text field so that the contact form can give each field its label,
 * placeholder, error text, keyboard behaviour and focus target in one call.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

/**
 * One-line text field with its label above and, when [isError], the [errorText] under it.
 */
@Composable
internal fun LabeledTextFieldWithError(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    isError: Boolean,
    errorText: String?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    focusRequester: FocusRequester
) {
    // The field is controlled: it shows value and reports edits through onValueChange, so the text
    // only changes when the caller writes the edit back. The error text appears only when isError
    // is true and errorText is non-null. With isError set and a null text, the field is still
    // marked as in error but shows no message. Each field needs its own FocusRequester.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester),
        label = { Text(text = label) },
        placeholder = { Text(text = placeholder) },
        isError = isError,
        supportingText = if (isError && errorText != null) {
            { Text(text = errorText) }
        } else null,
        singleLine = true,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions
    )
}
