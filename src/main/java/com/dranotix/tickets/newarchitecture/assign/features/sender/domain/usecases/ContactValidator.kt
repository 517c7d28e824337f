/*
 * Checks a contact field by field and returns the first error met. The order is fixed: first name,
 * then last name, then the e-mail or phone branch that the contact's type picks. Blank means empty
 * or whitespace only. The format check runs on the trimmed info against the injected pattern. The
 * last check compares the info with the member's own e-mail or phone through isEqualsTo.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import java.util.regex.Pattern

/**
 * Checks a contact typed in by the member: both names, then the e-mail or phone, which must be
 * well formed and not the member's own.
 */
class ContactValidator(
    private val currentUserEmailOrPhone: String,
    private val emailPattern: Pattern,
    private val phonePattern: Pattern
) {
    enum class ContactErrorType {
        EMPTY_FIRST_NAME,
        EMPTY_LAST_NAME,
        MISSING_EMAIL,
        INVALID_EMAIL,
        SAME_EMAIL,
        MISSING_RECIPIENT_PHONE,
        INVALID_PHONE,
        SAME_PHONE
    }

    /** The first error found, or null for a valid contact. */
    fun validate(contact: Contact): ContactErrorType? = when {
        // A blank name wins over every later check. For example, first name " " together with a
        // malformed e-mail still gives EMPTY_FIRST_NAME. Any type other than MAIL takes the phone
        // branch.
        contact.firstName.isBlank() -> ContactErrorType.EMPTY_FIRST_NAME
        contact.lastName.isBlank() -> ContactErrorType.EMPTY_LAST_NAME
        contact.type == Contact.Type.MAIL -> when {
            contact.info.isBlank() -> ContactErrorType.MISSING_EMAIL
            !emailPattern.matcher(contact.info.trim()).matches() -> ContactErrorType.INVALID_EMAIL
            isEqualsTo(contact.info, currentUserEmailOrPhone) -> ContactErrorType.SAME_EMAIL
            else -> null
        }
        else -> when {
            contact.info.isBlank() -> ContactErrorType.MISSING_RECIPIENT_PHONE
            !phonePattern.matcher(contact.info.trim()).matches() -> ContactErrorType.INVALID_PHONE
            isEqualsTo(contact.info, currentUserEmailOrPhone) -> ContactErrorType.SAME_PHONE
            else -> null
        }
    }
}
