/*
 * Declares what a total-only score entry screen reads: close and done buttons, fixed titles and
 * one score text field, with no loading or error states.
 */
package ca.renbedor.app.viewmodels.score.createscore.input

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.PilotTextField
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface CreateScoreTotalInputViewModel : VMDViewModel {
    val closeButton: PilotButton<PilotImageResource>
    val doneButton: PilotButton<String>
    val title: String
    val scoreTitle: String
    val scoreInput: PilotTextField
}
