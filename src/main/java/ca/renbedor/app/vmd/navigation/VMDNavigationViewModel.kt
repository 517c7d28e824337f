/*
 * A screen view model exposing its current navigation route, null when none is set.
 */
package ca.renbedor.app.vmd.navigation

import ca.renbedor.app.vmd.common.VMDBaseViewModel

interface VMDNavigationViewModel<ROUTE : VMDNavigationRoute> : VMDBaseViewModel {
    val navigationRoute: ROUTE?
}
