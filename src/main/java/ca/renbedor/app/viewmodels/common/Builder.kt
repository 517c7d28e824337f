/*
 * Builds a mutable label or button view model, runs the given closure with that model as its
 * receiver to configure it, and returns the configured model.
 */
package ca.renbedor.app.viewmodels.common

import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

fun label(closure: MutableLabelViewModel.() -> Unit): MutableLabelViewModel {
    val model = MutableLabelViewModel()
    closure.invoke(model)
    return model
}

fun button(closure: MutableButtonViewModel.() -> Unit): MutableButtonViewModel {
    val model = MutableButtonViewModel()
    closure.invoke(model)
    return model
}
