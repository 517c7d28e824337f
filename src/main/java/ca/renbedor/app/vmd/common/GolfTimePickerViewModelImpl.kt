/*
 * The shown time starts empty and comes only from selectedTime, which is bound in init. setTime
 * never writes time itself; it passes hours and minutes to timeUpdated, so the view changes only
 * if selectedTime emits.
 */
package ca.renbedor.app.vmd.common

import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher

class GolfTimePickerViewModelImpl(
    override val label: String,
    override val longLabel: String,
    selectedTime: Publisher<String>,
    cancellableManager: CancellableManager,
    private val timeUpdated: (Int, Int) -> Unit,
) : BaseGolfTimePickerViewModelImpl("", false, cancellableManager), GolfTimePickerViewModel {

    init {
        bindTime(selectedTime)
    }

    override fun setTime(hours: Int, minutes: Int) {
        timeUpdated(hours, minutes)
    }
}
