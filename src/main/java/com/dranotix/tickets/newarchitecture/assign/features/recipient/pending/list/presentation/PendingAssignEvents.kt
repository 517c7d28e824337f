/*
 * Requests that PendingAssignsViewModel.onEvent handles: loading pending assigns for the banner or
 * the screen.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

sealed class PendingAssignEvents {
    object GetPendingAssignsForBanner : PendingAssignEvents()
    object GetPendingAssignsForScreen : PendingAssignEvents()
    object ViewClicked : PendingAssignEvents()
}
