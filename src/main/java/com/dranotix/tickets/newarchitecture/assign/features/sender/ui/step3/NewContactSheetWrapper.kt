/*
 * Captures a sheet state, the current contact source and three callbacks, and on composition
 * passes all of them unchanged to NewContact.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

/**
 * SheetState belongs to Material3's experimental API, so the class must opt in.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class NewContactSheetWrapper(
    private val sheetState: SheetState,
    private val viewState: AssignSenderState.Step3.AssigneeSelection.SelectContact.Source,
    private val onChangeManualContactType: (Contact.Type) -> Unit,
    private val onCancel: () -> Unit,
    private val onConfirm: (Contact) -> Unit
) {

    @Composable
    fun Content() {
        // The arguments are fixed per wrapper instance, so a changed source or callback needs a
        // new wrapper.
        NewContact(
            sheetState = sheetState,
            viewState = viewState,
            onChangeManualContactType = onChangeManualContactType,
            onCancel = onCancel,
            onConfirm = onConfirm
        )
    }
}
