/*
 * Describes everything the membership card screen binds: a header with a close button, two logos,
 * the member's identity and handicap labels, and the score history list. The history area also has
 * two alternative views, one for an empty history and one for a failed load. The screen can
 * therefore switch between the list, the empty view and the error view using the same model.
 */
package ca.renbedor.app.viewmodels.profile.membershipcard

import ca.renbedor.app.viewmodels.common.EmptyViewViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface MembershipCardViewModel : ViewModel {
    val title: LabelViewModel

    val closeButton: ButtonViewModel

    val renbeDorLogo: ImageViewModel
    val managementGroupLogo: ImageViewModel

    val name: LabelViewModel
    val clubName: LabelViewModel
    val membershipNumber: LabelViewModel

    val expirationDate: LabelViewModel

    val handicapTitle: LabelViewModel
    val handicap: LabelViewModel

    val effectiveDateTitle: LabelViewModel
    val effectiveDate: LabelViewModel

    val lowestHandicapTitle: LabelViewModel
    val lowestHandicap: LabelViewModel

    val scoreHistoryTitle: LabelViewModel
    val scoreHistory: ListViewModel<MembershipCardScoreHistoryItemViewModel>

    val scoreHistoryEmptyViewModel: EmptyViewViewModel
    val scoreHistoryErrorViewModel: EmptyViewViewModel
}
