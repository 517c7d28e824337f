/*
 * Shows the competition screens in a white, full-screen navigation host whose current screen
 * follows the view model's navigationRoute. The start destination shows the caller's content
 * inside VMDBaseView. Each other destination renders only while the current route is of its
 * matching subtype, and builds its view from that route's view model. When the route's name
 * changes, the host navigates to a destination with that name, and it pops back when the route
 * becomes null. System back is handed to the route's resetRoute, so the pop happens only once the
 * view model clears the route.
 */
package ca.renbedor.app.competition

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import ca.renbedor.app.common.compose.components.VMDBaseView
import ca.renbedor.app.competition.activitydetails.CompetitionActivityDetailsView
import ca.renbedor.app.competition.course.CompetitionCourseDetailsView
import ca.renbedor.app.competition.holedetails.CompetitionHoleDetailsView
import ca.renbedor.app.competition.orderfood.CompetitionOrderFoodView
import ca.renbedor.app.competition.playerdetails.CompetitionPlayerDetailsView
import ca.renbedor.app.competition.poidetails.CompetitionPoiDetailsView
import ca.renbedor.app.vmd.competition.navigation.CompetitionNavigationRoute
import ca.renbedor.app.vmd.competition.navigation.CompetitionNavigationViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

/**
 * The start destination stays at the bottom of the back stack, so popping after a cleared route
 * always lands back here.
 */
private const val ROOT_VIEW = "ROOT_VIEW"

@Composable
fun CompetitionNavigationView(commonViewModel: CompetitionNavigationViewModel, content: @Composable () -> Unit) {
    // Observed state, so a change to navigationRoute recomposes both the destination bodies and
    // the route check below.
    val value = commonViewModel.observeAsState()
    val navController = rememberNavController()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        NavHost(
            navController = navController,
            startDestination = ROOT_VIEW
        ) {
            composable(ROOT_VIEW) {
                VMDBaseView(value.value) {
                    content()
                }
            }

            composable("ActivityDetails") {
                // If the route has already changed, for instance cleared while this entry is still
                // on screen, the safe cast gives null and this destination draws nothing.
                value.value.navigationRoute.let { value ->
                    (value as? CompetitionNavigationRoute.ActivityDetails)?.viewModel?.let {
                        CompetitionActivityDetailsView(it)
                    }
                }
            }

            composable("CourseDetails") {
                value.value.navigationRoute.let { value ->
                    (value as? CompetitionNavigationRoute.CourseDetails)?.viewModel?.let {
                        CompetitionCourseDetailsView(it)
                    }
                }
            }

            composable("PlayerDetails") {
                value.value.navigationRoute.let { value ->
                    (value as? CompetitionNavigationRoute.PlayerDetails)?.viewModel?.let {
                        CompetitionPlayerDetailsView(it)
                    }
                }
            }

            composable("HoleDetails") {
                value.value.navigationRoute.let { value ->
                    (value as? CompetitionNavigationRoute.HoleDetails)?.viewModel?.let {
                        CompetitionHoleDetailsView(it)
                    }
                }
            }

            composable("PoiDetails") {
                value.value.navigationRoute.let { value ->
                    (value as? CompetitionNavigationRoute.PoiDetails)?.viewModel?.let {
                        CompetitionPoiDetailsView(it)
                    }
                }
            }

            composable("RootOrderFood") {
                value.value.navigationRoute.let { value ->
                    (value as? CompetitionNavigationRoute.RootOrderFood)?.viewModel?.let {
                        CompetitionOrderFoodView(it)
                    }
                }
            }
        }
    }

    // Navigate when the view model's route changes; pop back when the route is cleared
    var routeName by remember { mutableStateOf<String?>(null) }
    // A route's name must equal one of the destination strings above, because navigating to an
    // unknown route throws.
    val currentRoute = value.value.navigationRoute
    // The names are compared, not the route objects, so a new route with the same name does not
    // navigate again; for example null to "HoleDetails" navigates, and "HoleDetails" to null pops.
    if (routeName != currentRoute?.name) {
        routeName = currentRoute?.name
        currentRoute?.let { route ->
            navController.navigate(route.name) {
                // Keeps repeated navigation to the destination already on top from stacking a
                // duplicate entry.
                launchSingleTop = true
            }
        } ?: run {
            // Pops only when an entry lies below the current one, so the root view is never
            // popped.
            navController.previousBackStackEntry?.let {
                navController.popBackStack()
            }
        }
    }

    // Enabled only while a route is set; otherwise back goes to the host's default handling.
    BackHandler(
        enabled = value.value.navigationRoute != null,
        onBack = {
            value.value.navigationRoute?.resetRoute?.invoke()
        }
    )
}
