/*
 * Card id, membership status, renewal date and club-upgrade flag for display.
 */
package ca.renbedor.app.usecase.profile

class MembershipInformationViewData(
    val renbeDorCardId: String,
    val isMember: Boolean,
    val isClubManagingUpgrades: Boolean,
    val renewalDate: String?
)
