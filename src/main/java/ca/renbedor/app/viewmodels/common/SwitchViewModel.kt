/*
 * Switch contract: state is read as a publisher and changed through setOn.
 */
package ca.renbedor.app.viewmodels.common

import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface SwitchViewModel : ViewModel {
    val on: Publisher<Boolean>
    fun setOn(on: Boolean)
}
