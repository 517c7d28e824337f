/*
 * Defines the closed set of competition screens that navigation can target. Each route carries the
 * view model for its screen plus a resetRoute callback, and reports a fixed name taken from its
 * companion constant. Because the interface is sealed, a when over CompetitionNavigationRoute can
 * cover every case without an else branch.
 */
package ca.renbedor.app.vmd.competition.navigation

import ca.renbedor.app.vmd.competition.activitydetails.CompetitionActivityDetailsViewModel
import ca.renbedor.app.vmd.competition.coursedetails.CompetitionCourseDetailsViewModel
import ca.renbedor.app.vmd.competition.holedetails.CompetitionHoleDetailsViewModel
import ca.renbedor.app.vmd.competition.orderfood.CompetitionRootOrderFoodViewModel
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsViewModel
import ca.renbedor.app.vmd.competition.poidetails.CompetitionPOIDetailsViewModel
import ca.renbedor.app.vmd.navigation.VMDNavigationRoute

/**
 * Sealed, so all six route types are known here, and any exhaustive when over this type must
 * handle a newly added one.
 */
sealed interface CompetitionNavigationRoute: VMDNavigationRoute {

    data class ActivityDetails(
        val viewModel: CompetitionActivityDetailsViewModel,
        override val resetRoute: () -> Unit,
    ): CompetitionNavigationRoute {

        /**
         * Declared in the body, so name is left out of the generated equals, hashCode and copy,
         * and equality compares only viewModel and resetRoute.
         */
        override val name: String = NAME

        companion object {
            /**
             * A const lets callers match a route by name without building an instance.
             */
            const val NAME = "ActivityDetails"
        }
    }

    data class RootOrderFood(
        val viewModel: CompetitionRootOrderFoodViewModel,
        override val resetRoute: () -> Unit,
    ): CompetitionNavigationRoute {
        override val name: String = NAME

        companion object {
            const val NAME = "RootOrderFood"
        }
    }

    data class HoleDetails(
        val viewModel: CompetitionHoleDetailsViewModel,
        override val resetRoute: () -> Unit,
    ): CompetitionNavigationRoute {
        override val name: String = NAME

        companion object {
            const val NAME = "HoleDetails"
        }

    }

    data class PlayerDetails(
        val viewModel: CompetitionPlayerDetailsViewModel,
        override val resetRoute: () -> Unit,
    ): CompetitionNavigationRoute {
        override val name: String = NAME

        companion object {
            const val NAME = "PlayerDetails"
        }
    }

    data class CourseDetails(
        val viewModel: CompetitionCourseDetailsViewModel,
        override val resetRoute: () -> Unit,
    ): CompetitionNavigationRoute {
        override val name: String = NAME

        companion object {
            const val NAME = "CourseDetails"
        }
    }

    data class PoiDetails(
        val viewModel: CompetitionPOIDetailsViewModel,
        override val resetRoute: () -> Unit,
    ): CompetitionNavigationRoute {
        override val name: String = NAME

        companion object {
            const val NAME = "PoiDetails"
        }
    }
}
