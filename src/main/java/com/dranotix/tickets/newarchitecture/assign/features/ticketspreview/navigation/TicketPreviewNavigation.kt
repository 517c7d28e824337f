/*
 * Callback interface that the ticket preview calls to leave for the details screen, the barcode
 * screen or the assign flow.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation

/**
 * Where the buttons of a ticket's assign preview lead.
 */
interface TicketPreviewNavigation {
    fun openTicketDetailsScreen()
    fun openBarcodeScreen()
    fun openAssignFlow()
}
