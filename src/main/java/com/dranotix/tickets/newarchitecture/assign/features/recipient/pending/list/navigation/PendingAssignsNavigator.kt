/*
 * Declares navigation to one pending assign's details or to the pending list.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.navigation

interface PendingAssignsNavigator {

    fun toPendingAssignDetails(eventId: String, assignId: String, source: String)
    fun toPendingAssignsListScreen()
}
