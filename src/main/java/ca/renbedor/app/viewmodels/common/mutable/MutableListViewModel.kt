/*
 * Helper that creates an empty MutableListViewModel, applies the configuration closure to it, then
 * returns it.
 */
package ca.renbedor.app.viewmodels.common.mutable

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel

fun <T : ListItemViewModel> list(closure: MutableListViewModel<T>.() -> Unit): MutableListViewModel<T> {
    return MutableListViewModel<T>().apply(closure)
}
