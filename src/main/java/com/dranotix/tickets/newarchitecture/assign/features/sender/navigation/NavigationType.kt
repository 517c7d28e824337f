/*
 * One value for each request that AssignSenderNavigationManager can hold.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

/**
 * Where the tickets screen goes once the assign screen closes.
 */
enum class NavigationType {
    FAQ,
    TRANSFER,
    MY_TICKETS
}
