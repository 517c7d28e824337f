/*
 * Declares an empty view-model type that adds nothing to ViewModel.
 */
package ca.renbedor.app.viewmodels.ticketmaster

import com.dralanor.trikot.viewmodels.ViewModel

interface TicketmasterViewModel : ViewModel {

}
