/*
 * Text-field view model that keeps an error flag in a behavior subject. Callers set the flag
 * through setInError, and any user input clears it again. The cancellable manager passed to the
 * constructor owns the input subscription, so cancelling it stops the automatic clearing.
 */
package ca.renbedor.app.viewmodels.common.mutable

import ca.renbedor.app.viewmodels.common.AutoCapitalizationType
import ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class MutableGolfInputTextFieldViewModel(cancellableManager: CancellableManager) : MutableInputTextViewModel(),
    GolfInputTextFieldViewModel {

    override var autoCapitalizationType: AutoCapitalizationType = AutoCapitalizationType.NONE
    override var endIcon: ImageViewModel? = null
    override var hasToggleVisibility: Boolean = false
    override var titleText: Publisher<String> = PropertyFactory.create("")
    override var icon: Publisher<TrikotImageResource> = PropertyFactory.create(TrikotImageResource.none)
    /**
     * Starts at false, and as a behavior subject it gives new subscribers the latest value.
     */
    override var isInError: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    init {
        // Each emission of userInput resets the error, so an error flagged after validation goes
        // away as soon as input arrives.
        userInput.subscribe(cancellableManager) { setInError(false) }
    }

    /**
     * Pushes the new state to every subscriber of isInError.
     */
    override fun setInError(inError: Boolean) {
        isInError.value = inError
    }
}
