/*
 * Declares where the courses tab can navigate. Facility details take their navigation data as a
 * string.
 */
package ca.renbedor.app.viewmodels.tab.courses

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate

interface CoursesNavigationDelegate : BaseNavigationDelegate {

    fun navigateToFacilityDetails(navigationData: String)

    fun navigateToOSApplicationSettings()

    fun navigateToSearch()

    fun navigateToSearchMap()
}
