/*
 * Lets layouts set viewModel and lifecycleOwnerWrapper on a StrokeSelectorView through data
 * binding, which passes both straight to the view's bind method.
 */
package ca.renbedor.app.common.view

import androidx.databinding.BindingAdapter
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.StrokeSelectorViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import kotlin.jvm.JvmStatic

object Binding {
    @BindingAdapter("viewModel", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindStrokeSelector(
        view: StrokeSelectorView,
        viewModel: StrokeSelectorViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        view.bind(viewModel, lifecycleOwnerWrapper)
    }
}
