/*
 * A list-item button for one hole that adds a replaceable checked stream.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel

import org.reactivestreams.Publisher

class MutableHoleButtonViewModel(override var comparableId: String) : MutableButtonViewModel(), HoleButtonViewModel {
    /**
     * Starts unchecked. Because this is a var, a caller can swap in another stream.
     */
    override var checked: Publisher<Boolean> = PropertyFactory.create(false)

    /**
     * Always returns false, so any comparison through this method reports the content as changed.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return false
    }
}
