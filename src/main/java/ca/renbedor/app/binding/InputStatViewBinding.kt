/*
 * Data binding adapter that lets layouts bind an InputStatView by handing its view model and
 * lifecycle wrapper to the view's own bind method.
 */
package ca.renbedor.app.binding

import androidx.databinding.BindingAdapter
import ca.renbedor.app.common.view.InputStatView
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.InputStatViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

object InputStatViewBinding {

    @BindingAdapter("viewModel", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindInputStatView(
        view: InputStatView,
        viewModel: InputStatViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        view.bind(viewModel, lifecycleOwnerWrapper)
    }
}
