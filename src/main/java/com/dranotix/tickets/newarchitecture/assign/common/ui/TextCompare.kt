package com.dranotix.tickets.newarchitecture.assign.common.ui

/**
 * Case-insensitive match of two contact values (e-mail or phone). Blank or missing values never
 * match, so two unknown contacts are not taken for the same person.
 */
fun isEqualsTo(value: String?, other: String?): Boolean {
    return !value.isNullOrBlank() && !other.isNullOrBlank() && value.trim().equals(other.trim(), ignoreCase = true)
}

/**
 * Receiver form of [isEqualsTo].
 */
@JvmName("isEqualsToReceiver")
fun String?.isEqualsTo(other: String?): Boolean = isEqualsTo(this, other)
