/*
 * Supplies the controller for a view model tied to one CompetitionType, with UI work handed to the
 * given dispatch queue through BaseViewModelController. Its view model is an anonymous empty
 * MutableViewModel that also implements TicketmasterViewModel, so it exposes no properties.
 */
package ca.renbedor.app.viewmodels.ticketmaster

import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class TicketmasterViewModelController(
    val competitionType: CompetitionType,
    uiQueue: TrikotDispatchQueue
) : BaseViewModelController<BaseNavigationDelegate, TicketmasterViewModel>(uiQueue) {
    /**
     * Constant screen name for analytics; it does not vary with competitionType.
     */
    override val analyticScreenName: String = "ticketmaster"

    override val viewModel: TicketmasterViewModel = object: MutableViewModel(), TicketmasterViewModel {

    }
}
