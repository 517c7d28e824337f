/*
 * The handicap screen adds one destination: member search, for picking a golfer.
 */
package ca.renbedor.app.viewmodels.facility.handicap

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate

interface CourseHandicapNavigationDelegate : BaseNavigationDelegate {
    fun navigateToSearchMembers()
}
