/*
 * Contact keeps one info string, and only type decides whether it is read as an e-mail address or
 * a phone number.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * Person tickets are assigned to; [info] is the e-mail address or the phone number, as [type]
 * says.
 */
data class Contact(
    val firstName: String,
    val lastName: String,
    val info: String,
    val type: Type
) {
    enum class Type {
        PHONE,
        MAIL
    }
}
