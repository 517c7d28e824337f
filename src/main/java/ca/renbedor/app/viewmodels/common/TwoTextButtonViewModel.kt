package ca.renbedor.app.viewmodels.common

import com.dralanor.trikot.viewmodels.ButtonViewModel
import org.reactivestreams.Publisher

/** 
 * A ViewModel with a button that has 2 lines of texts inside.
 */
interface TwoTextButtonViewModel: ButtonViewModel {
    /**
     * Text for the second line; the first line comes from ButtonViewModel.
     */
    val secondText: Publisher<String>
}
