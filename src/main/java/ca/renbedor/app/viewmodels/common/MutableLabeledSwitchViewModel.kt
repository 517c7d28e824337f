/*
 * Labeled switch whose state is held in a private behavior subject seeded with the initial value.
 * Readers see it only as a plain publisher, and every change goes through setOn.
 */
package ca.renbedor.app.viewmodels.common

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class MutableLabeledSwitchViewModel(
    name: String,
    initialValue: Boolean,
    private val valueChanged: ((Boolean) -> Unit)? = null
) : MutableViewModel(), LabeledSwitchViewModel {

    override val name: MutableLabelViewModel = label {
        text = just(name)
    }

    private val internalValue: BehaviorSubject<Boolean> = Publishers.behaviorSubject(initialValue)
    override val on: Publisher<Boolean> = internalValue

    /**
     * The subject is written before the callback runs, so a callback that reads the publisher sees
     * the new value. It fires even when the value is unchanged.
     */
    override fun setOn(on: Boolean) {
        internalValue.value = on
        valueChanged?.invoke(on)
    }
}
