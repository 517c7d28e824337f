/*
 * Read-only promotional page; DialogViewModelController builds one for each PromotionalPage, with
 * a button that advances or closes.
 */
package ca.renbedor.app.viewmodels.dialog

import ca.renbedor.app.resource.GolfImageResource
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface PromotionalPageViewModel : ViewModel {
    val image: GolfImageResource
    val title: String
    val message: String
    val button: ButtonViewModel
}
