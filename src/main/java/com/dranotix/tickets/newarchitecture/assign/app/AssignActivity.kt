/*
 * Builds the navigation graph for the assign screens. On first composition it hands the nav
 * controller to AssignInjector, which creates the view models and navigators. The graph then
 * starts at the pending list, with the details route reachable from there. onDestroy clears the
 * controller so AssignInjector no longer holds this activity's one.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui.navigation.assignDetailsNavGraph
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.navigation.PENDING_ASSIGNS_ROUTE
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.navigation.pendingTransfersNavGraph

/**
 * Hosts the recipient's assign screens: the pending assigns list and one assign's details. The
 * events screen opens it from the pending assigns banner, after AssignInjector.init has run.
 */
class AssignActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // The navigators take the controller when they are built, so it is set first.
            remember(navController) {
                // The block runs only when the remembered controller changes, so recompositions
                // reuse the same view models and navigators.
                AssignInjector.navHostController = navController
                AssignInjector.initPendingAssigns(this)
                AssignInjector.initAssignDetails(this)
            }
            MaterialTheme {
                Surface(color = MaterialTheme.colorScheme.background) {
                    // The pending list is the start destination, so any details entry opened from
                    // it sits above it on the back stack.
                    NavHost(navController = navController, startDestination = PENDING_ASSIGNS_ROUTE) {
                        pendingTransfersNavGraph(
                            AssignInjector.pendingAssignViewModel,
                            AssignInjector.pendingAssignNavigator
                        )
                        assignDetailsNavGraph(
                            AssignInjector.assignDetailsViewModel,
                            AssignInjector.assignDetailsNavigator
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Navigators already built keep the controller they were given; only AssignInjector's
        // reference is cleared here.
        AssignInjector.navHostController = null
        super.onDestroy()
    }
}
