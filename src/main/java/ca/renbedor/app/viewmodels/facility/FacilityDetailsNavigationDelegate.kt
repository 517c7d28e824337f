/*
 * Declares where facility details can lead. Phone and address take plain values, while the other
 * four take a string, such as the toJson output of the navigation data classes.
 */
package ca.renbedor.app.viewmodels.facility

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.facility.subviewmodels.LocationInfo

/**
 * Screens the facility details open; each destination takes its data as one serialized string.
 */
interface FacilityDetailsNavigationDelegate : BaseNavigationDelegate {
    fun navigateToScorecard(scorecardNavigationData: String)
    fun navigateToPhone(phoneNumber: String)
    fun navigateToAddress(locationInfo: LocationInfo)
    fun navigateToStartRound(startRoundNavigationData: String)
    fun navigateToCourseHandicap(courseHandicapNavigationData: String)
    fun navigateToContinueRound(serializedData: String)
}
