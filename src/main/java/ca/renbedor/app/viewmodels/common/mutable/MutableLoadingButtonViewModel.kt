/*
 * Button view model that turns its tap action into a no-op while loading. The loading stream is
 * shared, and each loading state switches the action between the real tap action and
 * ViewModelAction.none.
 */
package ca.renbedor.app.viewmodels.common.mutable

import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class MutableLoadingButtonViewModel(
    loadingPublisher: Publisher<Boolean>,
    tapAction: Publisher<ViewModelAction>
) : MutableButtonViewModel(), LoadingButtonViewModel {
    /**
     * Shared so the exposed isLoading and the action below subscribe to one upstream source.
     */
    override var isLoading: Publisher<Boolean> = loadingPublisher.shared()
    /**
     * When loading is true, the action becomes a single none. When it is false, the action
     * resubscribes to tapAction.
     */
    override var action: Publisher<ViewModelAction> = isLoading.switchMap {
        if (it) {
            just(ViewModelAction.none)
        } else {
            tapAction
        }
    }
}
