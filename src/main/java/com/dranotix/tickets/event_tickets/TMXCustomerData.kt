/*
 * Holds who a ticket is issued to. The display name is rebuilt on each read from the non-blank
 * parts joined by single spaces: title null, first "X", last "Y" gives "X Y", and all blank gives
 * "".
 */
package com.dranotix.tickets.event_tickets

/**
 * The fan a ticket is issued to: reference number and name shown on the barcode.
 */
class TMXCustomerData(
    val customerReferenceNumber: String?,
    val customerDisplayName: CustomerDisplayName?
) {
    class CustomerDisplayName(
        private val title: String?,
        private val firstName: String?,
        private val lastName: String?
    ) {
        /** Title, first and last name, leaving out the blank ones. */
        val displayName: String
            get() = listOf(title, firstName, lastName).filterNot { it.isNullOrBlank() }.joinToString(" ")
    }
}
