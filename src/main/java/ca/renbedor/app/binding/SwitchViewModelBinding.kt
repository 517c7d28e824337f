/*
 * Two-way binding between a SwitchCompat and a switch view model: user toggles go to setOn, and
 * values from the model's on stream set the switch's checked state.
 */
package ca.renbedor.app.binding

import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.BindingAdapter
import ca.renbedor.app.viewmodels.common.SwitchViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

object SwitchViewModelBinding {

    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindSwitch(
        compat: SwitchCompat,
        switchViewModel: SwitchViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        compat.setOnCheckedChangeListener { _, isChecked ->
            switchViewModel.setOn(isChecked)
        }

        switchViewModel.on
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) {
                // Setting isChecked to a new value fires the listener above, so setOn is called
                // back with that value; distinctUntilChanged keeps repeated values from reaching
                // here.
                compat.isChecked = it
            }
    }
}
