/*
 * Checkbox view model built on a mutable button. Its tap action flips a boolean subject, so the
 * checked state lives in that one subject, which views observe. Both images start as the empty
 * resource.
 */
package ca.renbedor.app.viewmodels.common

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class MutableCheckBoxViewModel : MutableButtonViewModel(), CheckBoxViewModel {
    override var isChecked: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    override var image: Publisher<TrikotImageResource> =
        PropertyFactory.create(TrikotImageResource.none)
    override var checkImage: Publisher<TrikotImageResource> =
        PropertyFactory.create(TrikotImageResource.none)

    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction {
            // A null value counts as unchecked, so a tap on a cleared subject sets it to true;
            // otherwise the value is negated.
            isChecked.value = isChecked.value?.let { !it } ?: true
        }
    )
}
