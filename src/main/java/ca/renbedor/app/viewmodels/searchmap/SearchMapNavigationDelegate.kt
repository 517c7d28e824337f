/*
 * Navigation targets the search map can open: filters, search, an address or facility details, the
 * last taking the JSON string that FacilityDetailsNavigationData produces.
 */
package ca.renbedor.app.viewmodels.searchmap

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.facility.subviewmodels.LocationInfo

interface SearchMapNavigationDelegate : BaseNavigationDelegate {
    fun navigateToFilters(navigationData: String)
    fun navigateToSearch()
    fun navigateToAddress(locationInfo: LocationInfo)
    fun navigateToFacilityDetails(navigationData: String)
}
