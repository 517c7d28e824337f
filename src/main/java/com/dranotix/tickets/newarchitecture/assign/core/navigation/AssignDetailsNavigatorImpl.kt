/*
 * Navigation calls from the details screen end either inside the graph or by finishing the
 * activity.
 */
package com.dranotix.tickets.newarchitecture.assign.core.navigation

import android.app.Activity
import androidx.navigation.NavHostController
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsNavigator

/**
 * Goes back in the assign screens' graph, or closes [activity] when the details are its first
 * screen. The event's tickets are opened by the host through [openTicketsScreen], and the assign
 * screens close.
 */
class AssignDetailsNavigatorImpl(
    private val activity: Activity,
    private val navHostController: NavHostController?,
    private val openTicketsScreen: (String) -> Unit
) : AssignDetailsNavigator {

    override fun toEventTickets(eventId: String) {
        openTicketsScreen(eventId)
        // The tickets screen is requested before finishing, so openTicketsScreen runs while this
        // activity is still alive.
        activity.finish()
    }

    override fun back() {
        // popBackStack returns false when nothing is left to pop, and a null controller gives
        // null. In both cases the activity finishes.
        if (navHostController?.popBackStack() != true) activity.finish()
    }
}
