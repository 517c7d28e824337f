/*
 * Navigation actions the More screen can request: account information, handicap calculator, member
 * search, rules, membership benefits and card, and an SDK screen that takes a competition type.
 */
package ca.renbedor.app.vmd.more

import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface MoreNavigationDelegate : VMDBaseNavigationDelegate {
    fun navigateToAccountInformation()
    fun navigateToCourseHandicapCalculator()
    fun navigateToSearchMembers()
    fun navigateToRulesOfGolf()
    fun navigateToMembershipBenefits()
    fun navigateToMembershipCard()
    fun navigateToTicketmasterSDK(competitionType: CompetitionType)
}
