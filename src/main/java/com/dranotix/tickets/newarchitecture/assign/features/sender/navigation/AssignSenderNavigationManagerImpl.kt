/*
 * Keeps the pending NavigationType in one field that only its own methods can set. A later call
 * overwrites an earlier one: FAQ followed by TRANSFER leaves TRANSFER.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

class AssignSenderNavigationManagerImpl : AssignSenderNavigationManager {
    override var currentNavigationType: NavigationType? = null
        private set

    override fun navigateToFaq() {
        currentNavigationType = NavigationType.FAQ
    }

    override fun navigateToTransfer() {
        currentNavigationType = NavigationType.TRANSFER
    }

    override fun navigateToMyTickets() {
        currentNavigationType = NavigationType.MY_TICKETS
    }

    override fun resetNavigation() {
        currentNavigationType = null
    }
}
