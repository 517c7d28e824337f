/*
 * The pending list screen calls these methods to move inside the graph, using the routes defined
 * by the list and details navigation.
 */
package com.dranotix.tickets.newarchitecture.assign.core.navigation

import androidx.navigation.NavHostController
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui.navigation.assignDetailsRoute
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.navigation.PendingAssignsNavigator
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.navigation.PENDING_ASSIGNS_ROUTE

/**
 * Moves between the pending assigns list and one assign's details in the assign screens' graph;
 * does nothing while no graph is shown.
 */
class PendingAssignsNavigatorImpl(
    private val navHostController: NavHostController?
) : PendingAssignsNavigator {

    override fun toPendingAssignDetails(eventId: String, assignId: String, source: String) {
        // With a null controller the call is ignored rather than failing.
        navHostController?.navigate(assignDetailsRoute(eventId, assignId, source))
    }

    override fun toPendingAssignsListScreen() {
        // navigate pushes a new list entry; it does not pop back to an existing one.
        navHostController?.navigate(PENDING_ASSIGNS_ROUTE)
    }
}
