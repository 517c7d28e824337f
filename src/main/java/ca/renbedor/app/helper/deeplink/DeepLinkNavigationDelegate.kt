/*
 * Lists the screens a deep link can open, for the deep-link helper to call. Most targets take
 * their navigation data as a serialized string, which the helper builds with toJson. An external
 * URL is passed as is, and the Ticketmaster target gets the competition type of the next
 * tournament.
 */
package ca.renbedor.app.helper.deeplink

import ca.renbedor.app.model.competition.CompetitionType

interface DeepLinkNavigationDelegate {
    fun navigateToHome()
    fun navigateToFacilityDetails(serializedFacilityDetailsNavigationData: String)
    fun navigateToCompetition(serializedCompetitionNavigationData: String)
    fun navigateToMyProfile()
    fun navigateToMemberProfile(serializedProfileNavigationData: String)
    fun navigateToSearchMembers()
    fun navigateToFollowingsFollowers(serializedFollowingsNavigationData: String)
    fun navigateToRoundSocials(serializedRoundSocialsNavigationData: String)
    fun navigateToUrl(url: String)
    fun navigateToTicketmasterSDK(type: CompetitionType)
}
