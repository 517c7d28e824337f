/*
 * Wraps one score string as a score history item, showing it through a label view model.
 */
package ca.renbedor.app.viewmodels.profile.membershipcard

import ca.renbedor.app.viewmodels.common.mutable.MutableLabelRawValuesViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class MutableMembershipCardScoreHistoryItemViewModel(
    score : String
) : MutableViewModel(), MembershipCardScoreHistoryItemViewModel {
    override val score = MutableLabelRawValuesViewModel(score)
    /**
     * The raw score also serves as the id, so equal scores give equal ids.
     */
    override var comparableId: String = score
}
