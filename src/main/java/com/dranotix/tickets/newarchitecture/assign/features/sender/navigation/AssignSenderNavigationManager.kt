/*
 * Holds one pending navigation request at a time. Each navigate call replaces the previous
 * request, and resetNavigation clears it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

/**
 * Remembers where the assign screen asked to go, for the tickets screen to act on when it shows
 * again; null when nothing is asked.
 */
interface AssignSenderNavigationManager {
    val currentNavigationType: NavigationType?
    fun navigateToFaq()
    fun navigateToTransfer()
    fun navigateToMyTickets()
    fun resetNavigation()
}
