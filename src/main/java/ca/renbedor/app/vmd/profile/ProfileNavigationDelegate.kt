/*
 * Navigation callbacks for the profile screen; three destinations take a serialized string payload
 * and the other three take nothing.
 */
package ca.renbedor.app.vmd.profile

import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface ProfileNavigationDelegate : VMDBaseNavigationDelegate {
  fun navigateToHandicapHistory(serializedData: String)
  fun navigateToMembershipBenefits()
  fun navigateToEditProfile()
  fun navigateToScoreSummary()
  fun navigateToFollowings(serializedData: String)
  fun navigateToRoundSocials(serializedData: String)
}
