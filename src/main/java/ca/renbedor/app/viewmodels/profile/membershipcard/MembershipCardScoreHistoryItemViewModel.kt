/*
 * Contract for one row of the membership card's score history list, exposing only its score label.
 */
package ca.renbedor.app.viewmodels.profile.membershipcard

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface MembershipCardScoreHistoryItemViewModel : ListItemViewModel {
    val score: LabelViewModel
}
