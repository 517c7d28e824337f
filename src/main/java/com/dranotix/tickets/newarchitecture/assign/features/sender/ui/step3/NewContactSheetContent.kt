/*
 * Renders the body of a new-contact form: a handle bar, a title, first-name, last-name and
 * contact-value fields, a link that switches between email and phone entry, and a cancel and a
 * confirm button. The text of the three fields lives in MutableState holders owned by the caller.
 * Each holder is handed to a change listener, and the confirm button, the keyboard Done action and
 * the switch link read or reset it. The Source view state picks labels, the keyboard type and
 * which ContactErrorType values appear under which field, while three caller-supplied
 * FocusRequesters chain the fields for keyboard navigation.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator.ContactErrorType
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectContact.Source

/**
 * Keeps no state of its own. Each value is read from the constructor's holders and callbacks when
 * Content composes, so a new view state needs a new instance. The three FocusRequesters should be
 * distinct, since each one is attached to exactly one field below.
 */
internal class NewContactSheetContent(
    private val firstName: MutableState<String>,
    private val viewState: Source,
    private val lastNameFocusRequester: FocusRequester,
    private val firstNameFocusRequester: FocusRequester,
    private val lastName: MutableState<String>,
    private val valueFocusRequester: FocusRequester,
    private val value: MutableState<String>,
    private val onChangeManualContactType: (Contact.Type) -> Unit,
    private val focusManager: FocusManager,
    private val onConfirm: (Contact) -> Unit,
    private val onCancel: () -> Unit
) {
    /**
     * Declared as a ColumnScope extension, so it can only be called with a ColumnScope receiver in
     * place, for example from inside a Column's content lambda.
     */
    @Composable
    fun ColumnScope.Content() {
        // A local copy of the property lets the is-checks below smart-cast it to Source.Mail or
        // Source.Phone and read its error field directly.
        val viewState = this@NewContactSheetContent.viewState

        // Remembered so the scroll position survives recomposition, for example when an error
        // message appears and the content grows.
        val scrollState = rememberScrollState()
        // verticalScroll lets the form scroll when it is taller than the space it gets. imePadding
        // comes last and adds bottom space while the on-screen keyboard is shown, so the lower
        // fields and buttons can still be scrolled into view.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(scrollState)
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Handle
            Box(
                modifier = Modifier
                    .size(width = 24.dp, height = 4.dp)
                    .background(Color(AndroidColor.parseColor("#121212")))
            )
            Spacer(Modifier.height(4.dp))

            // Title
            Text(
                text = stringResource(R.string.tickets_assign_new_contacts_recipient_details),
                color = Color(AndroidColor.parseColor("#121212")),
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(Modifier.height(16.dp))

            // && binds tighter than ||, so isError reads as (Mail and EMPTY_FIRST_NAME) or (Phone
            // and EMPTY_FIRST_NAME). Any other source, or any other error, leaves this field
            // without an error. The Next action is wired to the last-name requester, which starts
            // the chain first name, then last name, then value.
            LabeledTextFieldWithError(
                label = stringResource(R.string.tickets_assign_new_contacts_first_name),
                value = firstName.value,
                onValueChange = FirstNameChangeListener(firstName),
                placeholder = stringResource(R.string.tickets_assign_new_contacts_enter_first_name),
                isError = viewState is Source.Mail && viewState.error == ContactErrorType.EMPTY_FIRST_NAME || viewState is Source.Phone && viewState.error == ContactErrorType.EMPTY_FIRST_NAME,
                errorText = if (viewState is Source.Mail) {
                    // Mirrors isError: the message is non-null exactly when isError is true, and
                    // it is the same for both sources. For example, Mail with EMPTY_LAST_NAME
                    // gives null here.
                    if (viewState.error == ContactErrorType.EMPTY_FIRST_NAME) stringResource(R.string.tickets_assign_new_contact_error_empty_first_name) else null
                } else if (viewState is Source.Phone) {
                    if (viewState.error == ContactErrorType.EMPTY_FIRST_NAME) stringResource(R.string.tickets_assign_new_contact_error_empty_first_name) else null
                } else null,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = FocusNextAction(lastNameFocusRequester)),
                focusRequester = firstNameFocusRequester
            )
            Spacer(Modifier.height(16.dp))

            // Same pattern as the first-name field, matching only EMPTY_LAST_NAME. Its Next action
            // is wired to the value field's requester.
            LabeledTextFieldWithError(
                label = stringResource(R.string.tickets_assign_new_contacts_last_name),
                value = lastName.value,
                onValueChange = LastNameChangeListener(lastName),
                placeholder = stringResource(R.string.tickets_assign_new_contacts_enter_last_name),
                isError = viewState is Source.Mail && viewState.error == ContactErrorType.EMPTY_LAST_NAME || viewState is Source.Phone && viewState.error == ContactErrorType.EMPTY_LAST_NAME,
                errorText = if (viewState is Source.Mail) {
                    if (viewState.error == ContactErrorType.EMPTY_LAST_NAME) stringResource(R.string.tickets_assign_new_contact_error_empty_last_name) else null
                } else if (viewState is Source.Phone) {
                    if (viewState.error == ContactErrorType.EMPTY_LAST_NAME) stringResource(R.string.tickets_assign_new_contact_error_empty_last_name) else null
                } else null,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = FocusNextAction(valueFocusRequester)),
                focusRequester = lastNameFocusRequester
            )
            Spacer(Modifier.height(16.dp))

            // This field's meaning depends on the source. Mail uses the email label and
            // placeholder, Phone uses the mobile-number ones, and any other Source subtype falls
            // back to a literal "-". The keyboard type is Phone only for Source.Phone, so the
            // fallback also gets the Email keyboard. Done is the last IME action in the chain and
            // hands the same three holders and the current state to ContactSubmitAction.
            LabeledTextFieldWithError(
                label = if (viewState is Source.Mail) stringResource(R.string.tickets_assign_new_contacts_email) else if (viewState is Source.Phone) stringResource(
                    R.string.tickets_assign_new_contacts_mobile_number
                ) else "-",
                value = value.value,
                onValueChange = ValueChangeListener(value),
                placeholder = if (viewState is Source.Mail) stringResource(R.string.tickets_assign_new_contacts_enter_email) else if (viewState is Source.Phone) stringResource(
                    R.string.tickets_assign_new_contacts_enter_mobile
                ) else "-",
                isError = viewState is Source.Mail && (
                        viewState.error == ContactErrorType.MISSING_EMAIL ||
                                viewState.error == ContactErrorType.INVALID_EMAIL ||
                                viewState.error == ContactErrorType.SAME_EMAIL
                        ) || viewState is Source.Phone && (
                        viewState.error == ContactErrorType.MISSING_RECIPIENT_PHONE ||
                                viewState.error == ContactErrorType.INVALID_PHONE ||
                                viewState.error == ContactErrorType.SAME_PHONE
                        ),
                errorText = if (viewState is Source.Mail) {
                    // Only the three email errors are matched for Mail. Name errors map to null
                    // here because the name fields show them. A phone error under a Mail state
                    // shows nothing anywhere.
                    when (viewState.error) {
                        ContactErrorType.MISSING_EMAIL -> stringResource(R.string.tickets_assign_new_contact_error_missing_email)
                        ContactErrorType.INVALID_EMAIL -> stringResource(R.string.tickets_assign_new_contact_error_invalid_email)
                        ContactErrorType.SAME_EMAIL -> stringResource(R.string.tickets_assign_new_contact_error_same_email)
                        else -> null
                    }
                } else if (viewState is Source.Phone) {
                    // Phone mirrors the Mail branch with its three phone errors. For example,
                    // Phone with INVALID_PHONE shows the invalid-phone message, while Phone with
                    // INVALID_EMAIL shows nothing.
                    when (viewState.error) {
                        ContactErrorType.MISSING_RECIPIENT_PHONE -> stringResource(R.string.tickets_assign_new_contact_error_missing_recipient_phone)
                        ContactErrorType.INVALID_PHONE -> stringResource(R.string.tickets_assign_new_contact_error_invalid_phone)
                        ContactErrorType.SAME_PHONE -> stringResource(R.string.tickets_assign_new_contact_error_same_phone)
                        else -> null
                    }
                } else null,
                keyboardOptions = KeyboardOptions(
                    keyboardType = if (viewState is Source.Phone) KeyboardType.Phone else KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                focusRequester = valueFocusRequester,
                keyboardActions = KeyboardActions(
                    onDone = ContactSubmitAction(
                        focusManager = focusManager,
                        onConfirm = onConfirm,
                        state = viewState,
                        firstName = firstName,
                        lastName = lastName,
                        value = value
                    )
                )
            )
            Spacer(Modifier.height(16.dp))

            // The whole link text is one underlined span. Its wording names the other kind of
            // entry: the "use mobile" string while in Mail, and the "use email" string while in
            // Phone.
            val annotatedText = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        textDecoration = TextDecoration.Underline,
                    )
                ) {
                    append(
                        if (viewState is Source.Mail) stringResource(R.string.tickets_assign_new_contacts_use_mobile) else if (viewState is Source.Phone) {
                            stringResource(
                                R.string.tickets_assign_new_contacts_use_email
                            )
                        } else "-"
                    )
                }
            }
            // The link's visible text names the other kind, but the whole Text is the click
            // target.
            Text(
                text = annotatedText,
                modifier = Modifier.clickable {
                    // Passes the current kind, not the one named by the link text: MAIL for Mail,
                    // PHONE for Phone, and MAIL for any other source. The callback is expected to
                    // decide what to switch to.
                    onChangeManualContactType(
                        if (viewState is Source.Mail) {
                            Contact.Type.MAIL
                        } else if (viewState is Source.Phone) {
                            Contact.Type.PHONE
                        } else Contact.Type.MAIL
                    )
                    // Clears only the value field, so an email typed before switching is not left
                    // in the now phone-labelled field (or the reverse). The first and last names
                    // are kept.
                    value.value = ""
                },
                color = Color(AndroidColor.parseColor("#014ddf"))
            )
            Spacer(Modifier.height(16.dp))

            // Each button gets weight 1f, so the two split the row width equally. Cancel forwards
            // straight to onCancel. Confirm builds a Contact from the raw current holder values,
            // in the order first name, last name, value, type, without trimming or checking them
            // here. Its type is MAIL for Mail and PHONE for every other source. Its label is the
            // confirm string for Mail, the send string for Phone, and "-" otherwise.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel button
                TextButton(
                    onClick = NewContactCancelAction(onCancel),
                    modifier = Modifier.weight(1f),
                    content = NewContactCancel
                )

                // Confirm button
                Button(
                    onClick = {
                        onConfirm(
                            Contact(
                                firstName.value,
                                lastName.value,
                                value.value,
                                if (viewState is Source.Mail) Contact.Type.MAIL else Contact.Type.PHONE
                            )
                        )
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(AndroidColor.parseColor("#024DDF"))),
                    content = {
                        Text(
                            text = if (viewState is Source.Mail) stringResource(R.string.tickets_assign_confirm) else if (viewState is Source.Phone) {
                                stringResource(
                                    R.string.tickets_assign_send
                                )
                            } else {
                                "-"
                            },
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                )
            }

            // Extra bottom space below the buttons inside the scrolling column.
            Spacer(Modifier.height(32.dp))
        }
    }
}
