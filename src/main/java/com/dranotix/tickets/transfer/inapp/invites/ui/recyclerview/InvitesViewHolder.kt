/*
 * Builds a sender label from first and last name, falls back to the email when both are blank, and
 * otherwise returns null.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

fun buildSenderInfo(senderName: String?, senderLastName: String?, senderEmail: String?): String? {
    // A missing first name leaves a leading space: null and "Lee" give " Lee".
    val senderInfo = "${senderName?.takeIf { it.isNotBlank() } ?: ""} ${senderLastName?.takeIf { it.isNotBlank() } ?: ""}"
        .takeIf { it.isNotBlank() } ?: senderEmail?.takeIf { it.isNotBlank() }
    return senderInfo
}
