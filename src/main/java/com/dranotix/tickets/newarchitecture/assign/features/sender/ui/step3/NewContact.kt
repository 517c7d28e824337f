/*
 * Shows a modal bottom sheet for typing a contact by hand. It remembers the three typed values and
 * one focus requester per field. It hands these, with the callbacks, to NewContactSheetContent and
 * renders that object's Content inside the sheet.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectContact.Source

/**
 * Bottom sheet to type a new contact. The typed names and value live as long as the sheet; a
 * dismissal runs [onCancel].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewContact(
    sheetState: SheetState,
    viewState: Source,
    onChangeManualContactType: (Contact.Type) -> Unit,
    onCancel: () -> Unit,
    onConfirm: (Contact) -> Unit
) {
    // Kept with remember, not rememberSaveable, so the text survives recomposition but is lost on
    // a configuration change or when the sheet leaves composition.
    val firstName = remember { mutableStateOf("") }
    val lastName = remember { mutableStateOf("") }
    val value = remember { mutableStateOf("") }
    // One requester per field lets a keyboard action move the focus from one field to the next.
    val firstNameFocusRequester = remember { FocusRequester() }
    val lastNameFocusRequester = remember { FocusRequester() }
    val valueFocusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // The content object is rebuilt on every recomposition, but it is given the same remembered
    // states, so edits made through it are kept.
    val content = NewContactSheetContent(
        firstName = firstName,
        viewState = viewState,
        lastNameFocusRequester = lastNameFocusRequester,
        firstNameFocusRequester = firstNameFocusRequester,
        lastName = lastName,
        valueFocusRequester = valueFocusRequester,
        value = value,
        onChangeManualContactType = onChangeManualContactType,
        focusManager = focusManager,
        onConfirm = onConfirm,
        onCancel = onCancel
    )
    // Any dismissal of the sheet runs onCancel, and the typed text is not passed on along that
    // path.
    ModalBottomSheet(onDismissRequest = onCancel, sheetState = sheetState) {
        with(content) { Content() }
    }
}
