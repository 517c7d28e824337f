/*
 * Truncates every entry with take before the parent stores it, so with a limit of 3, typing 12345
 * keeps 123; a negative limit makes take throw.
 */
package ca.renbedor.app.viewmodels.handicap.subviewmodels

import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel

/**
 * Input of one calculator value; text longer than maxNumberOfCharacters is cut to that length.
 */
class MutableHandicapStatInputField(private val maxNumberOfCharacters: Int) : MutableInputTextViewModel() {
    override fun setUserInput(value: String) {
        super.setUserInput(value.take(maxNumberOfCharacters))
    }
}
