/*
 * Defines the three kiosk root routes, each carrying a resetRoute callback and a fixed name.
 */
package ca.renbedor.app.vmd.kiosk

import ca.renbedor.app.vmd.navigation.VMDNavigationRoute

sealed interface KioskRootNavigationRoute : VMDNavigationRoute {
    /**
     * Equality uses only resetRoute, the sole constructor property; name is declared in the body
     * and is ignored.
     */
    data class KioskHome(override val resetRoute: () -> Unit) : KioskRootNavigationRoute {
        override val name = NAME

        companion object {
            const val NAME = "KioskHome"
        }
    }

    data class KioskScreenSaver(override val resetRoute: () -> Unit) : KioskRootNavigationRoute {
        override val name = NAME

        companion object {
            const val NAME = "KioskScreenSaver"
        }
    }

    data class KioskSettings(override val resetRoute: () -> Unit) : KioskRootNavigationRoute {
        override val name = NAME

        companion object {
            const val NAME = "KioskSettings"
        }
    }
}
