/*
 * Extends the mutable button view model with a second text publisher that starts as an empty
 * string and can be reassigned.
 */
package ca.renbedor.app.viewmodels.common.mutable

import ca.renbedor.app.viewmodels.common.TwoTextButtonViewModel
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import org.reactivestreams.Publisher

class MutableTwoTextButtonViewModel : MutableButtonViewModel(), TwoTextButtonViewModel {

    override var secondText: Publisher<String> = PropertyFactory.create("")
}
