/*
 * Gives the new-contact form its callbacks as small function-object classes. Three write field
 * edits into the MutableState they were built with, one moves focus and one submits. The states
 * are shared with the composable that remembered them, so a write here recomposes the fields. The
 * submit action reads the latest values at the moment it runs.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectContact.Source

/**
 * Function object writing each edit of the first-name field into the caller's state.
 */
internal class FirstNameChangeListener(private val firstName: MutableState<String>) : (String) -> Unit {
    /**
     * Stores the text exactly as typed, without trimming or checking it.
     */
    override fun invoke(text: String) {
        firstName.value = text
    }
}

/**
 * Function object writing each edit of the last-name field into the caller's state.
 */
internal class LastNameChangeListener(private val lastName: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        lastName.value = text
    }
}

/**
 * Function object writing each edit of the e-mail or phone field into the caller's state.
 */
internal class ValueChangeListener(private val value: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        value.value = text
    }
}

/**
 * Keyboard "next" action moving the focus to [next].
 */
internal class FocusNextAction(private val next: FocusRequester) : (KeyboardActionScope) -> Unit {
    /**
     * The scope is unused. requestFocus only works when next is attached to a field that is on
     * screen at the time the action runs.
     */
    override fun invoke(scope: KeyboardActionScope) {
        next.requestFocus()
    }
}

/**
 * Keyboard "done" action of the last field: closes the keyboard and confirms the contact as typed,
 * as the confirm button does.
 */
internal class ContactSubmitAction(
    private val focusManager: FocusManager,
    private val onConfirm: (Contact) -> Unit,
    private val state: Source,
    private val firstName: MutableState<String>,
    private val lastName: MutableState<String>,
    private val value: MutableState<String>
) : (KeyboardActionScope) -> Unit {
    /**
     * Focus is cleared before onConfirm so that the keyboard closes first. The values are sent as
     * typed, even when empty. The type is MAIL only for a Source.Mail state, and every other
     * source gives PHONE. The arguments are passed by position, so they must follow Contact's
     * parameter order of first name, last name, info and type.
     */
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
        onConfirm(
            Contact(
                firstName.value,
                lastName.value,
                value.value,
                if (state is Source.Mail) Contact.Type.MAIL else Contact.Type.PHONE
            )
        )
    }
}
