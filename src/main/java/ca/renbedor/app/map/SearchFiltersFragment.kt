/*
 * Shows the search filters screen. Its view comes from a binding that is inflated once, on first
 * access. In onCreate, the footer gets a custom outline provider. Once the view exists, the
 * section list gets its adapter.
 */
package ca.renbedor.app.map

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import ca.renbedor.app.common.OutlineProvider
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.databinding.SearchFiltersFragmentBinding
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.searchfilters.SearchFiltersViewModel
import ca.renbedor.app.viewmodels.searchfilters.SearchFiltersViewModelController

class SearchFiltersFragment: BaseViewModelFragment<BaseNavigationDelegate, SearchFiltersViewModel>(), BaseNavigationDelegate {

    /**
     * Because the binding is created lazily, the first access, in onCreate, inflates it. Every
     * later access returns that same instance.
     */
    override val binding by lazy {
        SearchFiltersFragmentBinding.inflate(layoutInflater)
    }

    override val viewModelController by lazy {
        getViewModelController(SearchFiltersViewModelController::class)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reaching `binding` here inflates the layout before onViewCreated runs. The footer's
        // outline provider is therefore set before the view is shown.
        binding.footer.outlineProvider = OutlineProvider(
            1f,
            1f,
            -15,
            Rect()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter receives viewLifecycleOwner, not the fragment, so its observations are tied
        // to the view's lifecycle.
        binding.items.adapter = SearchFiltersSectionAdapter(viewLifecycleOwner)
    }

    companion object {
        private const val SHADOW_Y_SHIFT = -15
    }
}
