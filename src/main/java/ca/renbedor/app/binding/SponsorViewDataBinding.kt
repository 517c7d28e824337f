/*
 * Data binding adapter that lets layouts bind a SponsorView by passing its view model and
 * lifecycle wrapper to the view's bind method.
 */
package ca.renbedor.app.binding

import androidx.databinding.BindingAdapter
import ca.renbedor.app.common.view.SponsorView
import ca.renbedor.app.viewmodels.common.SponsorViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

object SponsorViewDataBinding {

    @BindingAdapter("viewModel", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindSponsor(
        view: SponsorView,
        viewModel: SponsorViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        view.bind(viewModel, lifecycleOwnerWrapper)
    }
}
