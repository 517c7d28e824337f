/*
 * Settings rows; Toggle wraps a PilotSwitch and forwards its state, label and callback.
 */
package ca.renbedor.app.model

import com.dralanor.pilot.components.PilotSwitch
import kotlinx.coroutines.flow.StateFlow

interface Setting {
    data class Toggle<T>(val pilotSwitch: PilotSwitch<T>) : Setting {
        /**
         * Builds the PilotSwitch from parts; the default callback ignores changes.
         */
        constructor(
            isOn: StateFlow<Boolean>,
            label: T,
            onCheckedChange: (Boolean) -> Unit = { _ -> },
        ) : this(PilotSwitch(isOn, label, onCheckedChange))

        fun isOn() = pilotSwitch.isOn
        val label get() = pilotSwitch.label
        val onCheckedChange get() = pilotSwitch.onCheckedChange
    }
}
