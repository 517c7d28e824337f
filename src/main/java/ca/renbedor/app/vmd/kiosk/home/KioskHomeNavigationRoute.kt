/*
 * Defines the closed set of destinations the kiosk home screen can navigate to. Each route carries
 * the view model of its section and a reset callback, and reports a fixed name taken from its
 * companion constant.
 */
package ca.renbedor.app.vmd.kiosk.home

import ca.renbedor.app.vmd.kiosk.leaderboard.KioskLeaderboardViewModel
import ca.renbedor.app.vmd.kiosk.map.KioskStaticMapViewModel
import ca.renbedor.app.vmd.kiosk.teetimes.KioskTeeTimesViewModel
import ca.renbedor.app.vmd.navigation.VMDNavigationRoute

sealed interface KioskHomeNavigationRoute : VMDNavigationRoute {

    data class KioskTeeTimesSection(
        val viewModel: KioskTeeTimesViewModel,
        override val resetRoute: () -> Unit,
    ) : KioskHomeNavigationRoute {
        /**
         * The name comes from a compile-time constant, so it can be compared against NAME without
         * an instance; because it is declared in the body, data class equals and toString leave it
         * out.
         */
        override val name: String = NAME

        companion object Companion {
            const val NAME = "KioskTeeTimesSection"
        }
    }

    data class KioskMapSection(
        val viewModel: KioskStaticMapViewModel,
        override val resetRoute: () -> Unit,
    ) : KioskHomeNavigationRoute {
        override val name: String = NAME

        companion object Companion {
            const val NAME = "KioskMapSection"
        }
    }

    data class KioskLeaderboardSection(
        val viewModel: KioskLeaderboardViewModel,
        override val resetRoute: () -> Unit,
    ) : KioskHomeNavigationRoute {
        override val name: String = NAME

        companion object Companion {
            const val NAME = "KioskLeaderboardSection"
        }
    }
}
