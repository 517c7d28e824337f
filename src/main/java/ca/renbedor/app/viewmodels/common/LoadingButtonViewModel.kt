/*
 * Declares a button view model that also publishes a loading flag.
 */
package ca.renbedor.app.viewmodels.common

import com.dralanor.trikot.viewmodels.ButtonViewModel
import org.reactivestreams.Publisher

interface LoadingButtonViewModel : ButtonViewModel {
    val isLoading: Publisher<Boolean>
}
