/*
 * Navigation for the advanced facility search: the shared search navigation plus opening a
 * facility's details.
 */
package ca.renbedor.app.viewmodels.searchmap.advanced

import ca.renbedor.app.viewmodels.search.SearchNavigationDelegate

interface SearchMapAdvancedNavigationDelegate : SearchNavigationDelegate {
    /**
     * @param navigationData serialized FacilityDetailsNavigationData
     */
    fun navigateToFacilityDetails(navigationData: String)
}
