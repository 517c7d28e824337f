/*
 * Contract for a time picker with two labels, a time text, an error flag and a setter for hour and
 * minute.
 */
package ca.renbedor.app.vmd.common

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface GolfTimePickerViewModel : VMDViewModel {
    val label: String
    val longLabel: String
    val time: String
    val isInError: Boolean

    fun setTime(hours: Int, minutes: Int)
}
