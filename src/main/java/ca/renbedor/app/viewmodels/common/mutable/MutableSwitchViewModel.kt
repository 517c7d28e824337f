/*
 * Keeps a switch's on/off state in a behavior subject that observers read through on, and can
 * report changes to an optional callback.
 */
package ca.renbedor.app.viewmodels.common.mutable

import ca.renbedor.app.viewmodels.common.SwitchViewModel
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

@Deprecated("")
class MutableSwitchViewModel(
    initialValue: Boolean,
    private val valueChanged: ((Boolean) -> Unit)? = null
) : MutableViewModel(), SwitchViewModel {

    private val internalValue: BehaviorSubject<Boolean> = Publishers.behaviorSubject(initialValue)
    override val on: Publisher<Boolean> = internalValue

    /**
     * The subject is set first, then valueChanged gets the same value; with no callback only the
     * subject changes.
     */
    override fun setOn(on: Boolean) {
        internalValue.value = on
        valueChanged?.invoke(on)
    }
}
